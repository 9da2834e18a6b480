/*
 * Shows and removes overlay layouts such as loading, empty and error on top of any view. Each tip
 * is found by the TipsType stored as its tag, so showTips puts at most one tip of each type in a
 * container. When the target cannot stack children, the first showTips wraps it in a TipsFrame
 * inside its parent, and later calls reuse that frame. hideTips never creates the frame.
 */
package cn.com.elrotor.mobile.base.tips;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;

/**
 * Lays a tip over a view: the tip is added to the view itself when it can stack children, otherwise to a frame that
 * takes the view's place in its parent.
 */
public class TipsUtils {

    public static View showTips(View target, TipsType type) {
        ViewGroup container = container(target, true);
        View tips = findTips(container, type);
        if (tips == null) {
            // Inflated against the container for its layout params, then added with MATCH_PARENT
            // so the tip covers the whole target.
            tips = LayoutInflater.from(target.getContext()).inflate(type.layoutRes, container, false);
            tips.setTag(type);
            container.addView(tips, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.MATCH_PARENT));
        }
        // Raises the tip, new or reused, above the target and any other tips.
        tips.bringToFront();
        return tips;
    }

    public static void hideTips(View target, TipsType type) {
        ViewGroup container = container(target, false);
        View tips = findTips(container, type);
        if (tips != null) {
            container.removeView(tips);
        }
    }

    private static View findTips(ViewGroup container, TipsType type) {
        if (container != null) {
            for (int i = 0; i < container.getChildCount(); i++) {
                // An identity comparison works because the tag is the enum constant itself.
                if (container.getChildAt(i).getTag() == type) {
                    return container.getChildAt(i);
                }
            }
        }
        return null;
    }

    private static ViewGroup container(View target, boolean create) {
        // FrameLayout and RelativeLayout can overlap their children, so the tip goes straight into
        // the target.
        if (target instanceof FrameLayout || target instanceof RelativeLayout) {
            return (ViewGroup) target;
        }
        // The target was already wrapped by an earlier showTips call.
        if (target.getParent() instanceof TipsFrame) {
            return (ViewGroup) target.getParent();
        }
        if (target.getParent() instanceof ViewGroup) {
            // hideTips does not reshape the layout when there can be no tip to find.
            if (!create) {
                return null;
            }
            ViewGroup parent = (ViewGroup) target.getParent();
            int index = parent.indexOfChild(target);
            ViewGroup.LayoutParams params = target.getLayoutParams();
            // The target leaves its parent and goes into the frame, filling it; the frame takes
            // the target's old index and original layout params, so the siblings and the layout
            // are unchanged.
            parent.removeViewAt(index);
            TipsFrame frame = new TipsFrame(target);
            frame.addView(target, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.MATCH_PARENT));
            parent.addView(frame, index, params);
            return frame;
        }
        // When the target has no parent, a ViewGroup of another kind is used as it is, and any
        // other view gives null.
        return target instanceof ViewGroup ? (ViewGroup) target : null;
    }

    private static class TipsFrame extends FrameLayout {
        TipsFrame(View target) {
            super(target.getContext());
        }
    }
}
