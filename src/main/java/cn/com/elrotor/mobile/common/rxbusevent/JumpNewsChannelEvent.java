package cn.com.elrotor.mobile.common.rxbusevent;

/**
 * Go to the news tab, on the given channel.
 */
public class JumpNewsChannelEvent {
    private final String channelId;

    public JumpNewsChannelEvent(String channelId) {
        this.channelId = channelId;
    }

    public String getChannelId() {
        return channelId;
    }
}
