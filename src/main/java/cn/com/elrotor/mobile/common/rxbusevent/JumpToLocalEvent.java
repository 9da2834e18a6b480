package cn.com.elrotor.mobile.common.rxbusevent;

/**
 * Asks the main screen to switch to the local tab.
 */
public class JumpToLocalEvent {
}
