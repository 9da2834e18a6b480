package cn.com.elrotor.mobile.common.rxbusevent.video;

/**
 * The player went full screen (true) or back (false).
 */
public class VideoSwitchEvent {
    public boolean isFullScreen;

    public VideoSwitchEvent(boolean isFullScreen) {
        this.isFullScreen = isFullScreen;
    }
}
