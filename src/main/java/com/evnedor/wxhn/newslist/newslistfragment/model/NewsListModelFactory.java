package com.evnedor.wxhn.newslist.newslistfragment.model;

import cn.com.elrotor.mobile.base.customview.BaseViewModel;
import cn.com.elrotor.mobile.base.modelv2.IBaseModelListener;
import cn.com.elrotor.mobile.base.modelv2.MvvmBaseModel;
import cn.com.elrotor.mobile.base.modelv2.PagingResult;
import cn.com.elrotor.mobile.common.router.newslist.INewsListModelFactory;
import cn.com.elrotor.mobile.common.router.newslist.NewsListType;

import com.evnedor.wxhn.newslist.newslistfragment.utils.NewsListConverterUtil;

import java.util.ArrayList;
import java.util.List;

/**
 * A news list for screens outside the news-list fragment (the message check in MainFragment, other modules through
 * INewsListFragmentService.createModelFactory): loads as soon as it is made — the cached first page (when there is
 * one), then the first page from the network — and hands each page to the listener as list-item view models, with a
 * PagingResult (isEmpty, isFirstPage, hasNextPage).
 * <p>
 * type is a NewsListType code: PushList loads the push list (as ReWenViewModels), any other type the news of the
 * channel columnId. url and plus are kept for list kinds that are loaded from them; neither the channel nor the push
 * list needs them.
 */
public class NewsListModelFactory implements INewsListModelFactory, IBaseModelListener<NewsListModel.Result> {
    private final int type;
    private final String columnId;
    private final String url;
    private final String plus;
    private final NewsListModel model;
    private final IBaseModelListener<List<BaseViewModel>> listener;
    private boolean refreshEnabled = true;
    private boolean loadMoreEnabled = true;
    private boolean hasNextPage;

    public NewsListModelFactory(int type, String unused, String columnId, String url, String plus,
                                IBaseModelListener<List<BaseViewModel>> listener) {
        this.type = type;
        // A null columnId is kept as "", so getColumnId and the model never see null.
        this.columnId = columnId == null ? "" : columnId;
        this.url = url;
        this.plus = plus;
        this.listener = listener;
        model = new NewsListModel(type == NewsListType.PushList.getCode()
                ? NewsListModel.Kind.PUSH : NewsListModel.Kind.CHANNEL, this.columnId);
        model.register(this);
        model.getCachedDataAndLoad();
    }

    /**
     * With no argument or true: loads the first page again now. With false: no more refreshes (later results of
     * the first page are not handed on).
     */
    @Override
    public void setRefreshEnabled(boolean... enabled) {
        // No argument, or a null array, counts as true.
        refreshEnabled = enabled == null || enabled.length == 0 || enabled[0];
        if (refreshEnabled) {
            model.refresh();
        }
    }

    /**
     * With no argument or true: loads the next page now, when the backend has one and nothing is loading. With
     * false: no more pages (a page still loading is not handed on).
     */
    @Override
    public void setLoadMoreEnabled(boolean... enabled) {
        loadMoreEnabled = enabled == null || enabled.length == 0 || enabled[0];
        if (loadMoreEnabled && hasNextPage && !model.isLoading()) {
            model.loadNextPage();
        }
    }

    public int getType() {
        return type;
    }

    public String getColumnId() {
        return columnId;
    }

    public String getUrl() {
        return url;
    }

    public String getPlus() {
        return plus;
    }

    public boolean hasNextPage() {
        return hasNextPage;
    }

    /** Stops the load still running. */
    public void cancel() {
        model.cancel();
    }

    @Override
    public void onLoadFinish(MvvmBaseModel mvvmModel, NewsListModel.Result result, PagingResult... pagingResult) {
        // A cached first page is always handed on, even after refreshes are turned off. A network
        // first page is dropped when refreshes are off, and any later page when more pages are
        // off.
        if (result == null || (result.firstPage ? !refreshEnabled && !result.fromCache : !loadMoreEnabled)) {
            return;
        }
        // Only a network page sets hasNextPage. A cached page leaves it as the network last
        // reported it, which is false before any network page.
        if (!result.fromCache) {
            hasNextPage = result.hasNextPage;
        }
        List<BaseViewModel> viewModels = type == NewsListType.PushList.getCode()
                ? NewsListConverterUtil.newsListToReWenViewModels(result)
                : NewsListConverterUtil.newsListToViewModels(result);
        // The listener always gets a list, never null.
        if (viewModels == null) {
            viewModels = new ArrayList<>();
        }
        if (listener != null) {
            // The PagingResult carries the result's own hasNextPage, including a cached page's,
            // while the field above ignores cached pages.
            listener.onLoadFinish(mvvmModel, viewModels,
                    new PagingResult(result.isEmpty(), result.firstPage, result.hasNextPage));
        }
    }

    @Override
    public void onLoadFail(MvvmBaseModel mvvmModel, String prompt, PagingResult... pagingResult) {
        if (listener != null) {
            listener.onLoadFail(mvvmModel, prompt, pagingResult);
        }
    }
}
