package cn.com.elrotor.mobile.common.views.fab;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.view.animation.AnimationSet;
import android.view.animation.ScaleAnimation;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

/**
 * Round "back to top" button over a list. Attached to a RecyclerView it shows when the list has been scrolled down
 * (past its first item) and hides again (GONE) when the list is back at its top. With an IAutoHideCallback set it
 * does not show over an empty or refreshing list, and leaves the showing to the callback's showBackToTop(); without
 * one it shows itself with playShowAnimation(). What a tap does is the owner's click listener.
 */
public class BackToTopFab extends ImageView {
    private static final long SHOW_DURATION_MS = 200L;

    @Nullable
    private IAutoHideCallback autoHideCallback;
    @Nullable
    private RecyclerView recyclerView;

    /**
     * Kept in a field so the same listener instance can be removed when another list is attached.
     */
    private final RecyclerView.OnScrollListener scrollListener = new RecyclerView.OnScrollListener() {
        @Override
        public void onScrolled(@NonNull RecyclerView view, int dx, int dy) {
            update(view);
        }

        @Override
        public void onScrollStateChanged(@NonNull RecyclerView view, int newState) {
            // Checked again when scrolling stops, so the state matches where a fling or drag
            // ended.
            if (newState == RecyclerView.SCROLL_STATE_IDLE) {
                update(view);
            }
        }
    };

    public BackToTopFab(Context context) {
        this(context, null);
    }

    public BackToTopFab(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public BackToTopFab(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        setClickable(true);
    }

    /** Follows the scrolling of list (and stops following the list attached before, if any). Null only detaches. */
    public void attachToRecyclerView(@Nullable RecyclerView list) {
        // Same list again: return, so the listener is never added twice.
        if (recyclerView == list) {
            return;
        }
        if (recyclerView != null) {
            recyclerView.removeOnScrollListener(scrollListener);
        }
        recyclerView = list;
        if (list != null) {
            list.addOnScrollListener(scrollListener);
        }
    }

    @Nullable
    public RecyclerView getRecyclerView() {
        return recyclerView;
    }

    public void setAutoHideCallback(@Nullable IAutoHideCallback callback) {
        autoHideCallback = callback;
    }

    @Nullable
    public IAutoHideCallback getAutoHideCallback() {
        return autoHideCallback;
    }

    /** Grows and fades the button in; the visibility is the caller's. */
    public void playShowAnimation() {
        clearAnimation();
        AnimationSet set = new AnimationSet(true);
        set.addAnimation(new ScaleAnimation(0f, 1f, 0f, 1f,
                Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f));
        set.addAnimation(new AlphaAnimation(0f, 1f));
        set.setDuration(SHOW_DURATION_MS);
        startAnimation(set);
    }

    /** Hides the button at once (GONE). */
    public void hide() {
        clearAnimation();
        setVisibility(View.GONE);
    }

    /** Shows or hides the button for where list is now. */
    void update(RecyclerView list) {
        // canScrollVertically(-1) is false when nothing is above, meaning the list is at its top.
        // Hiding does not ask the callback.
        if (!list.canScrollVertically(-1)) {
            // Back at the top.
            if (getVisibility() != View.GONE) {
                hide();
            }
            return;
        }
        // INVISIBLE still goes on. Only GONE counts as hidden.
        if (getVisibility() == View.VISIBLE || !isScrolledDown(list)) {
            return;
        }
        IAutoHideCallback callback = autoHideCallback;
        if (callback == null) {
            setVisibility(View.VISIBLE);
            playShowAnimation();
        } else if (!callback.isListEmpty() && !callback.isRefreshing()) {
            callback.showBackToTop();
        }
    }

    /** Scrolled past the first item (for a linear list); any scroll away from the top for other layouts. */
    private static boolean isScrolledDown(RecyclerView list) {
        RecyclerView.LayoutManager layoutManager = list.getLayoutManager();
        if (layoutManager instanceof LinearLayoutManager) {
            // GridLayoutManager is covered too, as a subclass. With no items this gives
            // NO_POSITION (-1), so false. With item 0 still partly shown it gives 0, so the button
            // waits.
            return ((LinearLayoutManager) layoutManager).findFirstVisibleItemPosition() >= 1;
        }
        // The top check above already showed the list has left its top.
        return true;
    }

    @Override
    protected void onDetachedFromWindow() {
        // Stops a running show animation once the view leaves the window.
        clearAnimation();
        super.onDetachedFromWindow();
    }
}
