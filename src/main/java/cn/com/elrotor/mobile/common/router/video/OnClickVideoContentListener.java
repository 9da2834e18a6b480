package cn.com.elrotor.mobile.common.router.video;

public interface OnClickVideoContentListener {
    void onContentClick();
}
