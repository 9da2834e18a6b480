/*
 * Reports each finger move over the layout to the scroll detector as the change in y since the
 * previous touch event, so a move upwards gives a positive value. Every event is still passed on
 * to the children.
 */
package cn.com.elrotor.mobile.xhnmedia.witness.views;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.FrameLayout;

/**
 * The witness home's content: tells its scroll detector how far the finger moves over it.
 */
public class WitnessContentLayout extends FrameLayout {
    private WitnessUploadButton.ScrollDetector scrollDetector;
    private float lastY;

    public WitnessContentLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setScrollDetector(WitnessUploadButton.ScrollDetector scrollDetector) {
        this.scrollDetector = scrollDetector;
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        if (ev.getActionMasked() == MotionEvent.ACTION_MOVE && scrollDetector != null) {
            scrollDetector.onScroll(lastY - ev.getY());
        }
        // This is stored for every action, so the first move of a gesture is measured from the
        // point where the finger went down.
        lastY = ev.getY();
        return super.dispatchTouchEvent(ev);
    }
}
