package cn.com.elrotor.mobile.base.util;

/**
 * What the comment input gives back: the text to send, or that it was closed.
 */
public interface ICommentCallback {
    void dismiss();

    /**
     * Receives the text the user chose to send.
     */
    void addComment(String commentContent);
}
