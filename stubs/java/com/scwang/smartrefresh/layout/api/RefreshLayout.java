/*
 * Stand-in for SmartRefreshLayout 1.x (com.scwang.smartrefresh.layout, not served by any registry): the refresh
 * layout as its listeners and creators see it (implemented by SmartRefreshLayout). Only the members the app calls.
 */
package com.scwang.smartrefresh.layout.api;

import android.view.ViewGroup;

import com.scwang.smartrefresh.layout.constant.RefreshState;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

public interface RefreshLayout {
    /** The layout as a view. */
    ViewGroup getLayout();

    RefreshHeader getRefreshHeader();

    RefreshFooter getRefreshFooter();

    RefreshState getState();

    /** True while a refresh runs (state Refreshing). */
    boolean isRefreshing();

    boolean isEnableLoadMore();

    RefreshLayout setEnableLoadMore(boolean enabled);

    RefreshLayout setOnRefreshListener(OnRefreshListener listener);

    RefreshLayout setOnLoadMoreListener(OnLoadMoreListener listener);

    /** Starts a refresh without a drag, when idle; true if it started. */
    boolean autoRefresh();

    /** Ends a running refresh (state back to None). */
    RefreshLayout finishRefresh();

    /** Ends a running load (state back to None); success is passed on to the footer. */
    RefreshLayout finishLoadMore(boolean success);

    /** Ends a running load, successfully, after the given milliseconds (0 or less: now). */
    RefreshLayout finishLoadMore(int delayed);
}
