package cn.com.elrotor.mobile.common.rxbusevent;

/**
 * 允许使用移动网络播放视频
 */
public class AllowMobileNetworkEvent {
    public boolean allowed;

    public AllowMobileNetworkEvent(boolean allowed) {
        this.allowed = allowed;
    }
}
