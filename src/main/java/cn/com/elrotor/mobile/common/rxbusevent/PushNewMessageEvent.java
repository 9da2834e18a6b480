package cn.com.elrotor.mobile.common.rxbusevent;

/**
 * A new message-centre push arrived; the unread count is refreshed.
 */
public class PushNewMessageEvent {
}
