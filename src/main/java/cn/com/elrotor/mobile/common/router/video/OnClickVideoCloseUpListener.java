package cn.com.elrotor.mobile.common.router.video;

public interface OnClickVideoCloseUpListener {
    void onCloseUpClick();
}
