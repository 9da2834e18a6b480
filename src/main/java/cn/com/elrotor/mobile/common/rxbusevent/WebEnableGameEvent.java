package cn.com.elrotor.mobile.common.rxbusevent;

/**
 * The page runs a game (landscape, screen kept on).
 */
public class WebEnableGameEvent {
    public boolean enable;

    public WebEnableGameEvent(boolean enable) {
        this.enable = enable;
    }
}
