package cn.com.elrotor.mobile.xhnmedia.witness.views;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import androidx.appcompat.widget.AppCompatImageView;

/**
 * The floating upload button of the witness home: it goes out of the way while the content it is attached to scrolls
 * on (the finger moves up) and comes back when it scrolls back.
 */
public class WitnessUploadButton extends AppCompatImageView {
    private View content;

    /** Told how far the content moves: positive when the finger moves up. */
    public interface ScrollDetector {
        void onScroll(float dy);
    }

    /**
     * The detector to hand to WitnessContentLayout.setScrollDetector.
     */
    private final ScrollDetector scrollDetector = dy -> {
        // Nothing changes before attachTo, and a zero step keeps the current state.
        if (content != null && dy != 0) {
            // INVISIBLE rather than GONE, so the button keeps its space and the layout does not
            // shift.
            setVisibility(dy > 0 ? View.INVISIBLE : View.VISIBLE);
        }
    };

    public WitnessUploadButton(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void attachTo(View content) {
        this.content = content;
    }

    public ScrollDetector getScrollDetector() {
        return scrollDetector;
    }
}
