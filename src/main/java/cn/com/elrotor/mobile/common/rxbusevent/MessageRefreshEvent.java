package cn.com.elrotor.mobile.common.rxbusevent;

/**
 * Asks the main screen to check the system messages for new ones.
 */
public class MessageRefreshEvent {
}
