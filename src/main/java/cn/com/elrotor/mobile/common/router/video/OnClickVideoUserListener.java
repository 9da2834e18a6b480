package cn.com.elrotor.mobile.common.router.video;

public interface OnClickVideoUserListener {
    void onUserClick();
}
