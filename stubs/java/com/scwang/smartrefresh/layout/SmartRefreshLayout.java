/*
 * Stand-in for SmartRefreshLayout 1.x (com.scwang.smartrefresh.layout, not served by any registry): a layout around
 * one content view, with a header above it and a footer below it, made by the default creators (ClassicsHeader and
 * ClassicsFooter when none are set; a RefreshHeader or RefreshFooter view given as a child replaces them).
 * A downward drag while the content cannot scroll up moves the content down by half the finger travel; released
 * past the header's height (60 dp before it is measured) it starts a refresh: state Refreshing and
 * OnRefreshListener.onRefresh, until finishRefresh (with no listener it ends at once). With load more enabled, an
 * upward drag while the content cannot scroll down does the same with the footer: state Loading and
 * OnLoadMoreListener.onLoadMore, until finishLoadMore. A drag starts only when the state is None; a gesture that first
 * scrolls the content to its end pulls only with the travel left after that. autoRefresh starts a
 * refresh at once, without a drag. Load more is off until setEnableLoadMore(true), or until a load-more listener is
 * set if setEnableLoadMore was never called. No animations: the views jump to their places. Only the members the app
 * calls.
 */
package com.scwang.smartrefresh.layout;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;

import com.scwang.smartrefresh.layout.api.DefaultRefreshFooterCreator;
import com.scwang.smartrefresh.layout.api.DefaultRefreshHeaderCreator;
import com.scwang.smartrefresh.layout.api.RefreshFooter;
import com.scwang.smartrefresh.layout.api.RefreshHeader;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.constant.RefreshState;
import com.scwang.smartrefresh.layout.footer.ClassicsFooter;
import com.scwang.smartrefresh.layout.header.ClassicsHeader;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

public class SmartRefreshLayout extends ViewGroup implements RefreshLayout {
    private static final float DRAG_RATE = 0.5f;
    private static final int DEFAULT_EDGE_DP = 60;
    private static final int DRAG_NONE = 0;
    private static final int DRAG_DOWN = 1;
    private static final int DRAG_UP = -1;

    private static DefaultRefreshHeaderCreator headerCreator;
    private static DefaultRefreshFooterCreator footerCreator;

    private RefreshHeader header;
    private RefreshFooter footer;
    private RefreshState state = RefreshState.None;
    private OnRefreshListener refreshListener;
    private OnLoadMoreListener loadMoreListener;
    private boolean enableLoadMore;
    private boolean loadMoreSetByCaller;

    private final int touchSlop;
    private float touchStartY;
    private int dragging = DRAG_NONE;
    private final Runnable closeRunnable = new Runnable() {
        @Override
        public void run() {
            setSpinner(0);
        }
    };

    public SmartRefreshLayout(Context context) {
        this(context, null);
    }

    public SmartRefreshLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
        RefreshHeader madeHeader = headerCreator != null ? headerCreator.createRefreshHeader(context, this) : null;
        header = madeHeader != null ? madeHeader : new ClassicsHeader(context);
        RefreshFooter madeFooter = footerCreator != null ? footerCreator.createRefreshFooter(context, this) : null;
        footer = madeFooter != null ? madeFooter : new ClassicsFooter(context);
        addEdgeView(header.getView());
        addEdgeView(footer.getView());
    }

    public static void setDefaultRefreshHeaderCreator(DefaultRefreshHeaderCreator creator) {
        headerCreator = creator;
    }

    public static void setDefaultRefreshFooterCreator(DefaultRefreshFooterCreator creator) {
        footerCreator = creator;
    }

    // ----- RefreshLayout -----

    @Override
    public ViewGroup getLayout() {
        return this;
    }

    @Override
    public RefreshHeader getRefreshHeader() {
        return header;
    }

    @Override
    public RefreshFooter getRefreshFooter() {
        return footer;
    }

    @Override
    public RefreshState getState() {
        return state;
    }

    @Override
    public boolean isRefreshing() {
        return state == RefreshState.Refreshing;
    }

    @Override
    public boolean isEnableLoadMore() {
        return enableLoadMore;
    }

    @Override
    public SmartRefreshLayout setEnableLoadMore(boolean enabled) {
        enableLoadMore = enabled;
        loadMoreSetByCaller = true;
        return this;
    }

    @Override
    public SmartRefreshLayout setOnRefreshListener(OnRefreshListener listener) {
        refreshListener = listener;
        return this;
    }

    @Override
    public SmartRefreshLayout setOnLoadMoreListener(OnLoadMoreListener listener) {
        loadMoreListener = listener;
        if (!loadMoreSetByCaller) {
            // The library only ever turns load more on here. In this stub, a null listener turns
            // it off while setEnableLoadMore was never called.
            enableLoadMore = listener != null;
        }
        return this;
    }

    @Override
    public boolean autoRefresh() {
        if (state != RefreshState.None) {
            return false;
        }
        // The listener runs synchronously inside autoRefresh here, while the library calls it
        // after its opening animation.
        startRefresh();
        return true;
    }

    @Override
    public SmartRefreshLayout finishRefresh() {
        if (state == RefreshState.Refreshing) {
            setState(RefreshState.None);
            close(header.onFinish(this, true));
        }
        return this;
    }

    @Override
    public SmartRefreshLayout finishLoadMore(boolean success) {
        if (state == RefreshState.Loading) {
            setState(RefreshState.None);
            close(footer.onFinish(this, success));
        }
        return this;
    }

    @Override
    public SmartRefreshLayout finishLoadMore(int delayed) {
        if (delayed <= 0) {
            return finishLoadMore(true);
        }
        postDelayed(new Runnable() {
            @Override
            public void run() {
                finishLoadMore(true);
            }
        }, delayed);
        return this;
    }

    // ----- states -----

    private void startRefresh() {
        removeCallbacks(closeRunnable);
        setSpinner(edgeHeight(header.getView()));
        setState(RefreshState.Refreshing);
        if (refreshListener != null) {
            refreshListener.onRefresh(this);
        } else {
            finishRefresh();
        }
    }

    private void startLoadMore() {
        removeCallbacks(closeRunnable);
        setSpinner(-edgeHeight(footer.getView()));
        setState(RefreshState.Loading);
        if (loadMoreListener != null) {
            loadMoreListener.onLoadMore(this);
        } else {
            finishLoadMore(true);
        }
    }

    private void setState(RefreshState newState) {
        RefreshState oldState = state;
        if (oldState == newState) {
            return;
        }
        state = newState;
        header.onStateChanged(this, oldState, newState);
        footer.onStateChanged(this, oldState, newState);
    }

    private void close(int holdMillis) {
        removeCallbacks(closeRunnable);
        if (holdMillis > 0) {
            postDelayed(closeRunnable, holdMillis);
        } else {
            setSpinner(0);
        }
    }

    /** Moves header, content and footer by the given pixels (down when positive). */
    private void setSpinner(float offset) {
        for (int i = 0; i < getChildCount(); i++) {
            getChildAt(i).setTranslationY(offset);
        }
    }

    private int edgeHeight(View edge) {
        int height = edge.getMeasuredHeight();
        return height > 0 ? height : (int) (DEFAULT_EDGE_DP * getResources().getDisplayMetrics().density + 0.5f);
    }

    // ----- touch -----

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        if (!isEnabled()) {
            return super.dispatchTouchEvent(ev);
        }
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                touchStartY = ev.getY();
                dragging = DRAG_NONE;
                super.dispatchTouchEvent(ev);
                return true;
            case MotionEvent.ACTION_MOVE:
                if (dragging == DRAG_NONE && !startDrag(ev.getY())) {
                    return super.dispatchTouchEvent(ev);
                }
                if (dragging == DRAG_NONE) {
                    // The drag has just begun: the content loses the gesture.
                    MotionEvent cancel = MotionEvent.obtain(ev);
                    cancel.setAction(MotionEvent.ACTION_CANCEL);
                    super.dispatchTouchEvent(cancel);
                    cancel.recycle();
                    dragging = ev.getY() > touchStartY ? DRAG_DOWN : DRAG_UP;
                    touchStartY += dragging * touchSlop;
                }
                moveDrag(ev.getY() - touchStartY);
                return true;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                if (dragging != DRAG_NONE) {
                    dragging = DRAG_NONE;
                    releaseDrag();
                    return true;
                }
                return super.dispatchTouchEvent(ev);
            default:
                return dragging != DRAG_NONE || super.dispatchTouchEvent(ev);
        }
    }

    /**
     * Whether a move of the finger to y starts a pull. While the content scrolls with the finger the start point
     * follows it, so a pull begins only from where the content reached its end.
     */
    private boolean startDrag(float y) {
        if (state != RefreshState.None) {
            return false;
        }
        float travel = y - touchStartY;
        View content = getContentView();
        int direction;
        if (travel > touchSlop) {
            direction = -1;
        } else if (travel < -touchSlop && enableLoadMore) {
            direction = 1;
        } else {
            return false;
        }
        if (content != null && content.canScrollVertically(direction)) {
            touchStartY = y;
            return false;
        }
        return true;
    }

    private void moveDrag(float travel) {
        removeCallbacks(closeRunnable);
        if (dragging == DRAG_DOWN) {
            // The pull is linear and unbounded in this stub, while the library damps it past the
            // header height and caps it.
            float offset = Math.max(0f, travel) * DRAG_RATE;
            setSpinner(offset);
            setState(offset >= edgeHeight(header.getView()) ? RefreshState.ReleaseToRefresh : RefreshState.PullDownToRefresh);
        } else {
            float offset = Math.min(0f, travel) * DRAG_RATE;
            setSpinner(offset);
            setState(-offset >= edgeHeight(footer.getView()) ? RefreshState.ReleaseToLoad : RefreshState.PullUpToLoad);
        }
    }

    private void releaseDrag() {
        if (state == RefreshState.ReleaseToRefresh) {
            startRefresh();
        } else if (state == RefreshState.ReleaseToLoad) {
            startLoadMore();
        } else {
            setSpinner(0);
            setState(RefreshState.None);
        }
    }

    // ----- children and layout -----

    private void addEdgeView(View view) {
        LayoutParams params = view.getLayoutParams();
        addView(view, params != null ? params : new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
    }

    /** A RefreshHeader or RefreshFooter view added as a child (as in a layout file) replaces the created one. */
    @Override
    public void onViewAdded(View child) {
        super.onViewAdded(child);
        if (header != null && child instanceof RefreshHeader && child != header.getView()) {
            View old = header.getView();
            header = (RefreshHeader) child;
            removeView(old);
        } else if (footer != null && child instanceof RefreshFooter && child != footer.getView()) {
            View old = footer.getView();
            footer = (RefreshFooter) child;
            removeView(old);
        }
    }

    /** The first child that is neither the header nor the footer. */
    private View getContentView() {
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            if (child != header.getView() && child != footer.getView()) {
                return child;
            }
        }
        return null;
    }

    @Override
    protected LayoutParams generateDefaultLayoutParams() {
        return new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int horizontalPadding = getPaddingLeft() + getPaddingRight();
        int verticalPadding = getPaddingTop() + getPaddingBottom();
        int width = 0;
        int height = 0;
        View content = getContentView();
        if (content != null && content.getVisibility() != GONE) {
            measureChild(content, widthMeasureSpec, heightMeasureSpec);
            width = content.getMeasuredWidth();
            height = content.getMeasuredHeight();
        }
        width = resolveSize(Math.max(width + horizontalPadding, getSuggestedMinimumWidth()), widthMeasureSpec);
        height = resolveSize(Math.max(height + verticalPadding, getSuggestedMinimumHeight()), heightMeasureSpec);
        setMeasuredDimension(width, height);

        int edgeWidthSpec = MeasureSpec.makeMeasureSpec(Math.max(0, width - horizontalPadding), MeasureSpec.EXACTLY);
        int unspecified = MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED);
        for (View edge : new View[]{header.getView(), footer.getView()}) {
            edge.measure(edgeWidthSpec, getChildMeasureSpec(unspecified, 0, edge.getLayoutParams().height));
        }
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        int left = getPaddingLeft();
        int top = getPaddingTop();
        int bottom = getHeight() - getPaddingBottom();
        View content = getContentView();
        if (content != null) {
            content.layout(left, top, left + content.getMeasuredWidth(), top + content.getMeasuredHeight());
        }
        View headerView = header.getView();
        headerView.layout(left, top - headerView.getMeasuredHeight(), left + headerView.getMeasuredWidth(), top);
        View footerView = footer.getView();
        footerView.layout(left, bottom, left + footerView.getMeasuredWidth(), bottom + footerView.getMeasuredHeight());
    }
}
