/*
 * Stand-in for the LikeButton library (com.like, not served by any registry): a like toggle, drawn as a plain shape
 * instead of the library's animated icon: a filled circle when liked, a ring when not (faded while disabled). A click
 * (a touch, performClick or callOnClick) on an enabled button toggles it and tells the OnLikeListener; on a disabled
 * button it does nothing. setLiked changes the state without telling the listener. Only the members the app calls.
 */
package com.like;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

public class LikeButton extends View {
    private static final int LIKED_COLOR = 0xFFE53935;
    private static final int UNLIKED_COLOR = 0xFF9E9E9E;
    private static final int DEFAULT_SIZE_DP = 24;

    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private boolean liked;
    private OnLikeListener onLikeListener;

    public LikeButton(Context context) {
        this(context, null);
    }

    public LikeButton(Context context, AttributeSet attrs) {
        super(context, attrs);
        setClickable(true);
        // The toggle sits in the click listener, so callOnClick (which skips performClick) toggles too.
        setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                toggle();
            }
        });
    }

    public void setOnLikeListener(OnLikeListener listener) {
        onLikeListener = listener;
    }

    /** Sets the state without calling the listener; null counts as not liked. */
    public void setLiked(Boolean liked) {
        this.liked = liked != null && liked;
        invalidate();
    }

    public boolean isLiked() {
        return liked;
    }

    private void toggle() {
        // callOnClick and performClick reach the listener even when the view is disabled.
        if (!isEnabled()) {
            return;
        }
        liked = !liked;
        invalidate();
        if (onLikeListener != null) {
            if (liked) {
                onLikeListener.liked(this);
            } else {
                onLikeListener.unLiked(this);
            }
        }
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int size = Math.round(DEFAULT_SIZE_DP * getResources().getDisplayMetrics().density);
        setMeasuredDimension(resolveSize(size, widthMeasureSpec), resolveSize(size, heightMeasureSpec));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        int w = getWidth() - getPaddingLeft() - getPaddingRight();
        int h = getHeight() - getPaddingTop() - getPaddingBottom();
        if (w <= 0 || h <= 0) {
            return;
        }
        float stroke = Math.max(2f, Math.min(w, h) / 10f);
        float radius = Math.min(w, h) / 2f - stroke / 2f;
        float cx = getPaddingLeft() + w / 2f;
        float cy = getPaddingTop() + h / 2f;
        paint.setColor(liked ? LIKED_COLOR : UNLIKED_COLOR);
        paint.setAlpha(isEnabled() ? 255 : 128);
        paint.setStrokeWidth(stroke);
        paint.setStyle(liked ? Paint.Style.FILL_AND_STROKE : Paint.Style.STROKE);
        canvas.drawCircle(cx, cy, radius, paint);
    }
}
