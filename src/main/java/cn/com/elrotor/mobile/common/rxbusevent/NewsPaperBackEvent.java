package cn.com.elrotor.mobile.common.rxbusevent;

/**
 * The e-paper page's back button was tapped.
 */
public class NewsPaperBackEvent {
}
