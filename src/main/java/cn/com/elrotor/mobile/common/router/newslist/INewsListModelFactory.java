/*
 * Toggles refresh and load-more on a news list model.
 */
package cn.com.elrotor.mobile.common.router.newslist;

public interface INewsListModelFactory {
    void setRefreshEnabled(boolean ...enabled);

    void setLoadMoreEnabled(boolean ...enabled);
}
