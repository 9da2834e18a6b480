/*
 * Shows or hides a view by animating layoutParams.height over DURATION ms. visible makes the view
 * VISIBLE first and grows it from 0 to the given pixel height. gone shrinks it from its current
 * measured height to 0 and sets GONE only when the animation ends. Both paths share animateHeight.
 */
package cn.com.elrotor.mobile.base.animation;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ValueAnimator;
import android.view.View;
import android.view.ViewGroup;

/**
 * Shows or hides a view by animating its height.
 */
public class ViewVisibleGoneAnimation {
    private static final long DURATION = 200;

    public static void visible(final View view, int height) {
        // The view is made visible before the animation starts, so the growing height is drawn
        // from the first frame.
        view.setVisibility(View.VISIBLE);
        // The view ends at this fixed pixel height, not wrap_content, so the caller must supply
        // the final size.
        animateHeight(view, 0, height, null);
    }

    public static void gone(final View view) {
        // Starts from the measured height, which is 0 if the view has not been laid out yet.
        animateHeight(view, view.getHeight(), 0, new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                // GONE is applied only at the end; until then the view keeps its space and shrinks
                // down to 0.
                view.setVisibility(View.GONE);
            }
        });
    }

    private static void animateHeight(final View view, int from, int to, AnimatorListenerAdapter listener) {
        ValueAnimator animator = ValueAnimator.ofInt(from, to);
        animator.setDuration(DURATION);
        animator.addUpdateListener(animation -> {
            ViewGroup.LayoutParams params = view.getLayoutParams();
            params.height = (int) animation.getAnimatedValue();
            // setLayoutParams is called again on each frame so the new height triggers a layout
            // pass.
            view.setLayoutParams(params);
        });
        if (listener != null) {
            animator.addListener(listener);
        }
        animator.start();
    }
}
