package cn.com.elrotor.mobile.common.rxbusevent;

/**
 * The page's title.
 */
public class SetWebTitleEvent {
    public String title;

    public SetWebTitleEvent(String title) {
        this.title = title;
    }
}
