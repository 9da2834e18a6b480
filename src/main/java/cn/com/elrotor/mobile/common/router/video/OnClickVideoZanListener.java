package cn.com.elrotor.mobile.common.router.video;

public interface OnClickVideoZanListener {
    void onZanClick();
}
