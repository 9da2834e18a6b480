/*
 * Watches raw touches before they reach the views. A gesture that starts within EDGE_DP of the
 * left edge and is released more than a third of the window width to the right finishes the
 * activity. downX holds the start point, and -1 means no edge gesture is being tracked.
 */
package cn.com.elrotor.mobile.base.activity.swipeback.app;

import android.view.MotionEvent;

import androidx.appcompat.app.AppCompatActivity;

/**
 * Closes the activity when the user swipes from the left edge across a third of the screen.
 */
public class SwipeBackActivity extends AppCompatActivity {
    private static final int EDGE_DP = 20;
    private boolean swipeBackEnable = true;
    private float downX = -1;

    public void setSwipeBackEnable(boolean enable) {
        swipeBackEnable = enable;
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        if (swipeBackEnable) {
            if (ev.getActionMasked() == MotionEvent.ACTION_DOWN) {
                // The edge is EDGE_DP converted to pixels. At density 3.0 that is 60 px, so a
                // touch at x=50 is tracked and one at x=80 is not.
                downX = ev.getX() <= EDGE_DP * getResources().getDisplayMetrics().density ? ev.getX() : -1;
            } else if (ev.getActionMasked() == MotionEvent.ACTION_UP && downX >= 0) {
                // With a window 1080 px wide, the release must be more than 360 px right of the
                // start point.
                boolean swiped = ev.getX() - downX > getWindow().getDecorView().getWidth() / 3f;
                downX = -1;
                if (swiped) {
                    finish();
                    // The ending touch is consumed, so the views underneath do not also take it as
                    // a tap.
                    return true;
                }
            }
        }
        return super.dispatchTouchEvent(ev);
    }
}
