package cn.com.elrotor.mobile.common.rxbusevent;

/**
 * The user turned push on or off.
 */
public class JpushEvent {
    public boolean enabled;

    public JpushEvent(boolean enabled) {
        this.enabled = enabled;
    }
}
