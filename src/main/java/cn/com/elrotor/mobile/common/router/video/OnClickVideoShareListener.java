package cn.com.elrotor.mobile.common.router.video;

public interface OnClickVideoShareListener {
    void onShareClick();
}
