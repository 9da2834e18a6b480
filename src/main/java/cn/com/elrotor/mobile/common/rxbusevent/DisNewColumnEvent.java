package cn.com.elrotor.mobile.common.rxbusevent;

/**
 * The new columns have been seen: the new-column note goes.
 */
public class DisNewColumnEvent {
}
