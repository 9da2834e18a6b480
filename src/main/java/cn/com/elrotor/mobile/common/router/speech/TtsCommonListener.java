package cn.com.elrotor.mobile.common.router.speech;

/**
 * Callback type of the speech service (the service itself is not part of this app).
 */
public interface TtsCommonListener {
}
