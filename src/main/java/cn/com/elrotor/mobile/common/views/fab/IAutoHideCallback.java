package cn.com.elrotor.mobile.common.views.fab;

/**
 * What a BackToTopFab asks the page that holds its list (NewsListFragment) before it shows itself.
 */
public interface IAutoHideCallback {
    /** True while the list has no items: there is nothing to go back up through. */
    boolean isListEmpty();

    /** True while the list is being refreshed: the list is about to change, so the button stays as it is. */
    boolean isRefreshing();

    /**
     * Called when the list has been scrolled down while the button is hidden; the page shows the button (and
     * plays its show animation) in its own way.
     */
    void showBackToTop();
}
