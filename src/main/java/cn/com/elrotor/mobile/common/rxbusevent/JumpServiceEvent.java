package cn.com.elrotor.mobile.common.rxbusevent;

/**
 * Go to the service tab.
 */
public class JumpServiceEvent {
    public String type;

    public JumpServiceEvent(String type) {
        this.type = type;
    }
}
