package cn.com.elrotor.mobile.common.rxbusevent;

/**
 * A share ended: 1 done, -1 failed, 2 cancelled.
 */
public class ShareResultEvent {
    public int result;

    public ShareResultEvent(int result) {
        this.result = result;
    }
}
