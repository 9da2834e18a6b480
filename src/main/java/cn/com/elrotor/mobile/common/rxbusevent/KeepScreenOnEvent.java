package cn.com.elrotor.mobile.common.rxbusevent;

/**
 * 视频播放时保持屏幕常亮
 */
public class KeepScreenOnEvent {
    public boolean keepOn;

    public KeepScreenOnEvent(boolean keepOn) {
        this.keepOn = keepOn;
    }
}
