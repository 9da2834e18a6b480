package cn.com.elrotor.mobile.common.rxbusevent;

/**
 * The push service registered this device; the token is stored before this is posted.
 */
public class UPushStateEvent {
    public String deviceToken;

    public UPushStateEvent(String deviceToken) {
        this.deviceToken = deviceToken;
    }
}
