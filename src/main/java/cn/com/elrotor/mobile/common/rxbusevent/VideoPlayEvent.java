package cn.com.elrotor.mobile.common.rxbusevent;

/**
 * 视频开始或停止播放
 */
public class VideoPlayEvent {
    public boolean isPlay;

    public VideoPlayEvent(boolean isPlay) {
        this.isPlay = isPlay;
    }
}
