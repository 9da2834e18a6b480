package cn.com.elrotor.mobile.common.rxbusevent;

/**
 * The page turns its share button on ("1") or off.
 */
public class SetEnableShareEvent {
    public String enable;

    public SetEnableShareEvent(String enable) {
        this.enable = enable;
    }
}
