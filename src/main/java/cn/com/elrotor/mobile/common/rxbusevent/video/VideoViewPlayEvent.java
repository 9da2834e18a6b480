package cn.com.elrotor.mobile.common.rxbusevent.video;

/**
 * A video started playing inside a news list, in the item at this adapter position.
 */
public class VideoViewPlayEvent {
    public int position;

    public VideoViewPlayEvent(int position) {
        this.position = position;
    }
}
