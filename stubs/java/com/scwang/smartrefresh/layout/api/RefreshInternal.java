/*
 * Stand-in for SmartRefreshLayout 1.x (com.scwang.smartrefresh.layout, not served by any registry): what a
 * SmartRefreshLayout header and footer have in common. Only what the app and the stand-in layout use.
 */
package com.scwang.smartrefresh.layout.api;

import android.view.View;

import com.scwang.smartrefresh.layout.constant.RefreshState;

public interface RefreshInternal {
    /** The view the layout shows above (header) or below (footer) its content. */
    View getView();

    /** Colours for the view: the first is the background, the second (if given) the foreground such as text. */
    void setPrimaryColors(int... colors);

    /** Told each time the layout's state changes. */
    default void onStateChanged(RefreshLayout layout, RefreshState oldState, RefreshState newState) {
    }

    /**
     * Told when a refresh (header) or a load (footer) has ended; the layout's state is already None. Returns how
     * many milliseconds the view should stay shown before the layout closes it (0: close at once).
     */
    default int onFinish(RefreshLayout layout, boolean success) {
        return 0;
    }
}
