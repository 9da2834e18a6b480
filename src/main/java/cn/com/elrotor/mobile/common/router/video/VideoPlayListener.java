/*
 * Callback a video player calls when playback pauses or starts.
 */
package cn.com.elrotor.mobile.common.router.video;

public interface VideoPlayListener {
    /**
     * 播放暂停时
     */
    void onPause();

    /**
     * 播放时
     */
    void onPlay();
}
