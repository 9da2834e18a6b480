package cn.com.elrotor.mobile.common.rxbusevent;

/**
 * The page turns web debugging on or off.
 */
public class WebEnableDebugMode {
    public boolean enable;

    public WebEnableDebugMode(boolean enable) {
        this.enable = enable;
    }
}
