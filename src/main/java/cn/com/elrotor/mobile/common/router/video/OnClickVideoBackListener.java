package cn.com.elrotor.mobile.common.router.video;

public interface OnClickVideoBackListener {
    void onBackClick();
}
