/*
 * Stand-in for the LikeButton library (com.like, not served by any registry): the listener told when a click toggles
 * a LikeButton. Only the members the app calls.
 */
package com.like;

public interface OnLikeListener {
    /** The button has just been liked by a click. */
    void liked(LikeButton likeButton);

    /** The button has just been un-liked by a click. */
    void unLiked(LikeButton likeButton);
}
