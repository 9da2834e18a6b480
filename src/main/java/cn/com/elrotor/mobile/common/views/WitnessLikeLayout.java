package cn.com.elrotor.mobile.common.views;

import android.annotation.SuppressLint;
import android.content.Context;
import android.util.AttributeSet;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.widget.FrameLayout;

/**
 * Tap area of the short-video player. A single tap is reported only after the double-tap timeout
 * has passed without a second tap; a double tap is reported instead of it.
 */
public class WitnessLikeLayout extends FrameLayout {

    public interface LikeClickListener {
        void onSingleClick();

        void onDoubleClick();
    }

    private LikeClickListener likeClickListener;
    private final GestureDetector gestureDetector;

    public WitnessLikeLayout(Context context) {
        this(context, null);
    }

    public WitnessLikeLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        gestureDetector = new GestureDetector(context, new GestureDetector.SimpleOnGestureListener() {
            @Override
            public boolean onDown(MotionEvent e) {
                return true;
            }

            @Override
            public boolean onSingleTapConfirmed(MotionEvent e) {
                if (likeClickListener != null)
                    likeClickListener.onSingleClick();
                return true;
            }

            @Override
            public boolean onDoubleTap(MotionEvent e) {
                if (likeClickListener != null)
                    likeClickListener.onDoubleClick();
                return true;
            }
        });
    }

    public void setLikeClickListener(LikeClickListener listener) {
        likeClickListener = listener;
    }

    @SuppressLint("ClickableViewAccessibility")
    @Override
    public boolean onTouchEvent(MotionEvent event) {
        gestureDetector.onTouchEvent(event);
        return true;
    }
}
