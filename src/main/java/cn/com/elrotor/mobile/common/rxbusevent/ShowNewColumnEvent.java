package cn.com.elrotor.mobile.common.rxbusevent;

/**
 * The column sync found columns that are new to this device.
 */
public class ShowNewColumnEvent {
}
