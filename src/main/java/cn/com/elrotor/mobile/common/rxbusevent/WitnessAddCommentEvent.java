package cn.com.elrotor.mobile.common.rxbusevent;

/**
 * A comment or reply was added to the witness video.
 */
public class WitnessAddCommentEvent {
    public String witnessId;

    public WitnessAddCommentEvent(String witnessId) {
        this.witnessId = witnessId;
    }
}
