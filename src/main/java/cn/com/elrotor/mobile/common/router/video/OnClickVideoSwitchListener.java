package cn.com.elrotor.mobile.common.router.video;

public interface OnClickVideoSwitchListener {
    void onEnterFullScreen();

    void onExitFullScreen();
}
