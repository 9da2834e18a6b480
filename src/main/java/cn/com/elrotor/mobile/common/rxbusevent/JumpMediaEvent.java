package cn.com.elrotor.mobile.common.rxbusevent;

/**
 * Go to the media tab, on the given sub-tab.
 */
public class JumpMediaEvent {
    private final int tabIndex;

    public JumpMediaEvent(int tabIndex) {
        this.tabIndex = tabIndex;
    }

    public int getTabIndex() {
        return tabIndex;
    }
}
