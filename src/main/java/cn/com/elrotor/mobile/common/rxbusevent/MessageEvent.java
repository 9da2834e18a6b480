package cn.com.elrotor.mobile.common.rxbusevent;

/**
 * The unread messages changed.
 */
public class MessageEvent {
    public boolean hasNewNotify;
    public int unreadCount;

    public MessageEvent(boolean hasNewNotify) {
        this.hasNewNotify = hasNewNotify;
    }
}
