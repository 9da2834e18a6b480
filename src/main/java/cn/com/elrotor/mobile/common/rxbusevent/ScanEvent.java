package cn.com.elrotor.mobile.common.rxbusevent;

/**
 * A code was scanned.
 */
public class ScanEvent {
    private final String result;

    public ScanEvent(String result) {
        this.result = result;
    }

    public String getResult() {
        return result;
    }
}
