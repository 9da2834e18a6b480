package cn.com.elrotor.mobile.common.rxbusevent;

/**
 * Go to the main tab of the given type.
 */
public class JumpTabMsgEvent {
    private final int tabType;

    public JumpTabMsgEvent(int tabType) {
        this.tabType = tabType;
    }

    public int getTabType() {
        return tabType;
    }
}
