package cn.com.elrotor.mobile.common.rxbusevent;

/**
 * 播放器播放状态改变
 */
public class VideoPlayStatusEvent {
    public boolean isPlaying;

    public VideoPlayStatusEvent(boolean isPlaying) {
        this.isPlaying = isPlaying;
    }
}
