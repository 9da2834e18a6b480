package cn.com.elrotor.mobile.common.rxbusevent.video;

/**
 * The list item whose video is playing has scrolled off screen (true) or is still on screen (false).
 */
public class VideoHideEvent {
    public boolean hide;

    public VideoHideEvent(boolean hide) {
        this.hide = hide;
    }
}
