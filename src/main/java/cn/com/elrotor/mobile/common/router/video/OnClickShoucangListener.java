package cn.com.elrotor.mobile.common.router.video;

public interface OnClickShoucangListener {
    void onShoucangClick();
}
