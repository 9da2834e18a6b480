package cn.com.elrotor.mobile.common.rxbusevent;

/**
 * The page shows ("1") or hides its top bar.
 */
public class WebEnableTopbarEvent {
    public String enable;

    public WebEnableTopbarEvent(String enable) {
        this.enable = enable;
    }
}
