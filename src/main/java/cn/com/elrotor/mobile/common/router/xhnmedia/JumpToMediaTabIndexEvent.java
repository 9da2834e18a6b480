package cn.com.elrotor.mobile.common.router.xhnmedia;

/**
 * Asks the media tab to show its sub-tab at position.
 */
public class JumpToMediaTabIndexEvent {
    public int position;

    public JumpToMediaTabIndexEvent(int position) {
        this.position = position;
    }
}
