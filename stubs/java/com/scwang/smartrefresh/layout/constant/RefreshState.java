/*
 * Stand-in for SmartRefreshLayout 1.x (com.scwang.smartrefresh.layout, not served by any registry): the state of a
 * SmartRefreshLayout. Only the states the stand-in goes through.
 */
package com.scwang.smartrefresh.layout.constant;

public enum RefreshState {
    /** Idle: nothing pulled, nothing running. */
    None,
    /** Pulled down, not yet far enough to refresh on release. */
    PullDownToRefresh,
    /** Pulled down far enough: releasing starts a refresh. */
    ReleaseToRefresh,
    /** A refresh is running (until finishRefresh). */
    Refreshing,
    /** Pulled up at the bottom, not yet far enough to load on release. */
    PullUpToLoad,
    /** Pulled up far enough: releasing starts loading more. */
    ReleaseToLoad,
    /** Loading more is running (until finishLoadMore). */
    Loading
}
