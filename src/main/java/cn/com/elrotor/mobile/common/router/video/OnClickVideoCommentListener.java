package cn.com.elrotor.mobile.common.router.video;

public interface OnClickVideoCommentListener {
    void onCommentClick();
}
