package cn.com.elrotor.mobile.common.rxbusevent;

/**
 * The device was located; the address is in the location preferences.
 */
public class LocationSuccessEvent {
}
