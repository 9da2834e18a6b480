package com.evnedor.wxhn.newslist.newslistfragment.presenter;

import android.text.TextUtils;

import androidx.annotation.NonNull;
import androidx.lifecycle.DefaultLifecycleObserver;
import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.ViewModel;

import cn.com.elrotor.mobile.base.application.BaseApplication;
import cn.com.elrotor.mobile.base.customview.BaseViewModel;
import cn.com.elrotor.mobile.base.modelv2.IBaseModelListener;
import cn.com.elrotor.mobile.base.modelv2.MvvmBaseModel;
import cn.com.elrotor.mobile.base.modelv2.PagingResult;
import cn.com.elrotor.mobile.base.presenter.BasePresenterInterface;
import cn.com.elrotor.mobile.base.router.BaseRouter;
import cn.com.elrotor.mobile.common.basicdata.welcome.WelcomeInstance;
import cn.com.elrotor.mobile.common.db.tables.News_list;
import cn.com.elrotor.mobile.common.router.newslist.NewsListType;

import com.evnedor.wxhn.newslist.newslistfragment.model.NewsListModel;
import com.evnedor.wxhn.newslist.newslistfragment.utils.AiRefreshReadDidUtil;
import com.evnedor.wxhn.newslist.newslistfragment.utils.NewsListConverterUtil;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Set;

/**
 * The data of one news list (NewsListFragment). A ViewModel, so it outlives its fragment: fragments are given the one
 * of their activity keyed by their params, and the one made last is its view.
 * <p>
 * init starts the load: the cached first page first (when there is one), then the first page from the network.
 * refresh(false) loads the first page again and replaces the list; loadMore appends the next page until the backend
 * has no more. The list type picks what is loaded: the push list for NewsListType.PushList (as ReWenViewModels,
 * grouped by day), a channel's news otherwise (NewsListConverterUtil.newsListToViewModels).
 * <p>
 * AI refresh: in a robot channel (WelcomeInstance.isRobot(classId)) of type News, refresh(true) asks the robot for
 * recommendations, leaving out the news in the list and the news already read (AiRefreshReadDidUtil), and appends
 * them: the list is then in AI refresh mode, where loadMore asks the robot again, until it has nothing more. A
 * refresh(false) goes back to the channel's first page.
 * <p>
 * The view hears of every change through INewsListView, once it is started (a fragment: after its view exists); a
 * view attached later is first brought up to the state.
 */
public class NewsListPresenter extends ViewModel implements BasePresenterInterface<NewsListPresenter.INewsListView>,
        IBaseModelListener<NewsListModel.Result> {
    /** a list older than this is loaded again when it is shown, unless the user has scrolled down in it */
    public static final long AUTO_REFRESH_INTERVAL_MS = 10 * 60 * 1000L;

    /** The list screen, as the presenter speaks to it. */
    public interface INewsListView {
        /** The data changed: show getData(). Ends a running pull to refresh or load more. */
        void onDataLoaded();

        /** The list is loaded and has nothing. */
        void showEmptyState();

        /** The first load failed with nothing to show. */
        void showErrorView(String errorMsg);

        /** A refresh failed; the list shown stays. */
        void onRefreshFailed(String errorMsg);

        /** Loading the next page failed. */
        void showLoadMoreError(String errorMsg);

        /**
         * There is nothing more to load: stop offering it. isLocalEnded: the user asked for more and nothing came
         * (tell them so).
         */
        void finishLoadMore(boolean isLocalEnded);
    }

    /**
     * A call on the view. It waits in pending until the view is started.
     */
    private interface ViewCall {
        void run(INewsListView view);
    }

    private boolean initialized;
    private int listType;
    private int classType;
    private String classId;
    private int classStyle;
    private int listOption;
    private int listMode;
    private int listFlag;
    private String classExtra;

    private NewsListModel listModel;
    private NewsListModel aiModel;

    /**
     * news and data grow together in append. newsIds always holds exactly the newsIDs in news and
     * is what keeps duplicates out.
     */
    private final List<News_list> news = new ArrayList<>();
    private final List<BaseViewModel> data = new ArrayList<>();
    private final Set<String> newsIds = new HashSet<>();

    /** the first page is being loaded from the network */
    private boolean refreshing;
    /** the next page is being loaded */
    private boolean loadingMore;
    /** the robot is being asked (as a refresh, or for more when aiAsLoadMore) */
    private boolean aiRunning;
    /**
     * The running robot request came from loadMore. This decides whether its failure is a
     * load-more error or a refresh failure, and whether isRefreshing counts it.
     */
    private boolean aiAsLoadMore;
    /**
     * Set by every robot answer; cleared only by a first page from the network.
     */
    private boolean aiRefreshMode;
    private boolean noMoreData;
    /** the view was told there is no more (once per list) */
    private boolean endTold;
    /** a first page came from the network at least once */
    private boolean loadedOnce;
    /** why the first load failed while the list is empty; null otherwise */
    private String lastError;
    private int refreshCount;
    /**
     * Stays 0 until the first network page, and reloadIfStale never reloads while it is 0.
     */
    private long lastRefreshTime;
    private boolean scrolledDown;
    private boolean listVisible;

    private INewsListView view;
    private LifecycleOwner viewOwner;
    private boolean viewReady;
    private final List<ViewCall> pending = new ArrayList<>();
    private final DefaultLifecycleObserver viewLifecycle = new DefaultLifecycleObserver() {
        @Override
        public void onStart(@NonNull LifecycleOwner owner) {
            // One observer is shared by every owner ever attached, so events from an owner no
            // longer attached are ignored.
            if (owner == viewOwner && !viewReady) {
                viewReady = true;
                flush();
            }
        }

        @Override
        public void onDestroy(@NonNull LifecycleOwner owner) {
            if (owner == viewOwner) {
                detachView();
            }
        }
    };

    public NewsListPresenter() {
    }

    /**
     * Sets what this presenter lists and starts loading it. Only the first call counts: a presenter found again by a
     * new fragment keeps its list.
     */
    public NewsListPresenter init(int listType, int classType, String classId, int classStyle, int listOption,
                                  int listMode, int listFlag, String classExtra) {
        if (initialized) {
            return this;
        }
        initialized = true;
        this.listType = listType;
        this.classType = classType;
        this.classId = classId == null ? "" : classId;
        this.classStyle = classStyle;
        this.listOption = listOption;
        this.listMode = listMode;
        this.listFlag = listFlag;
        this.classExtra = classExtra;
        listModel = new NewsListModel(listType == NewsListType.PushList.getCode()
                ? NewsListModel.Kind.PUSH : NewsListModel.Kind.CHANNEL, this.classId);
        listModel.register(this);
        // Set before loading so isLoading holds through the cached page and the network page.
        // loadMore and reloadIfStale wait until then.
        refreshing = true;
        listModel.getCachedDataAndLoad();
        return this;
    }

    // ----- the view -----

    /**
     * Makes view the one told of changes (replacing the one before), and tells it the state so far once it is
     * started. A LifecycleOwner view is let go when it is destroyed.
     */
    @Override
    public void attachView(INewsListView view) {
        // Attaching the same view again does nothing, so its queued calls are neither dropped nor
        // replayed twice.
        if (view == this.view) {
            return;
        }
        // Detaching drops the calls queued for the view before.
        detachView();
        if (view == null) {
            return;
        }
        this.view = view;
        if (view instanceof LifecycleOwner) {
            viewOwner = (LifecycleOwner) view;
            // A view that is already started is told now; any other view is told at its onStart.
            viewReady = viewOwner.getLifecycle().getCurrentState().isAtLeast(Lifecycle.State.STARTED);
            viewOwner.getLifecycle().addObserver(viewLifecycle);
        } else {
            viewReady = true;
        }
        // replayState clears pending, so the new view gets only the current state, not the old
        // view's backlog.
        replayState();
        if (viewReady) {
            flush();
        }
    }

    public void detachView() {
        if (viewOwner != null) {
            viewOwner.getLifecycle().removeObserver(viewLifecycle);
        }
        viewOwner = null;
        view = null;
        viewReady = false;
        pending.clear();
    }

    public INewsListView getView() {
        return view;
    }

    /**
     * Rebuilds the calls that bring a fresh view up to date: the list (and its end), or the
     * first-load error, or the empty state. Nothing is queued while the first load runs with
     * nothing to show.
     */
    private void replayState() {
        pending.clear();
        if (!news.isEmpty()) {
            pending.add(INewsListView::onDataLoaded);
            // In AI refresh mode the view ends loading more by itself.
            if (noMoreData && !aiRefreshMode) {
                pending.add(v -> v.finishLoadMore(false));
            }
        } else if (lastError != null) {
            String error = lastError;
            pending.add(v -> v.showErrorView(error));
        } else if (loadedOnce && !isLoading()) {
            pending.add(INewsListView::onDataLoaded);
            pending.add(INewsListView::showEmptyState);
        }
    }

    private void notifyView(ViewCall call) {
        if (view == null) {
            return;
        }
        if (viewReady) {
            call.run(view);
        } else {
            pending.add(call);
        }
    }

    private void flush() {
        // The view and its state are checked before each call, because a call may detach the view,
        // and detachView clears pending.
        while (view != null && viewReady && !pending.isEmpty()) {
            pending.remove(0).run(view);
        }
    }

    // ----- state -----

    public boolean isAiRefreshMode() {
        return aiRefreshMode;
    }

    /** A first page or an AI refresh is being loaded. */
    public boolean isRefreshing() {
        // A robot request made by loadMore counts as loading more, not as refreshing.
        return refreshing || (aiRunning && !aiAsLoadMore);
    }

    /** Anything is being loaded. */
    public boolean isLoading() {
        return refreshing || loadingMore || aiRunning;
    }

    /** The backend has nothing after the list (in AI refresh mode: the robot has nothing more). */
    public boolean isNoMoreData() {
        return noMoreData;
    }

    /** The list's items, a copy. */
    public List<BaseViewModel> getData() {
        return new ArrayList<>(data);
    }

    /** The news in the list, a copy. */
    public List<News_list> getNews() {
        return new ArrayList<>(news);
    }

    /** How many items the last refresh brought that were not in the list (for an AI refresh: how many it appended). */
    public int getRefreshCount() {
        return refreshCount;
    }

    public BaseRouter getRouter(int position) {
        if (position < 0 || position >= data.size() || data.get(position) == null) {
            return null;
        }
        return data.get(position).router;
    }

    /** The did of the item at position when this is a robot channel (the robot's "read" mark); null otherwise. */
    public String getAiReadDid(int position) {
        if (!isRobotChannel()) {
            return null;
        }
        BaseRouter router = getRouter(position);
        return router == null || TextUtils.isEmpty(router.didForAiRefresh) ? null : router.didForAiRefresh;
    }

    public int getListType() {
        return listType;
    }

    public String getClassId() {
        return classId;
    }

    public int getClassType() {
        return classType;
    }

    public int getClassStyle() {
        return classStyle;
    }

    public int getListOption() {
        return listOption;
    }

    public int getListMode() {
        return listMode;
    }

    public int getListFlag() {
        return listFlag;
    }

    public String getClassExtra() {
        return classExtra;
    }

    /** The list is of type News in a channel the welcome settings name as a robot channel. */
    public boolean isRobotChannel() {
        // False before the application exists or before init.
        return initialized && listType == NewsListType.News.getCode() && BaseApplication.INSTANCE != null
                && WelcomeInstance.getInstance(BaseApplication.INSTANCE).isRobot(classId);
    }

    // ----- what the view asks -----

    /**
     * Loads the list again. With aiRefresh, in a robot channel whose list is not empty, asks the robot for more news
     * instead (see the class comment).
     */
    public void refresh(boolean aiRefresh) {
        if (!initialized) {
            return;
        }
        // With an empty list there is nothing for the robot to add to, so this falls through to a
        // normal refresh.
        if (aiRefresh && isRobotChannel() && !news.isEmpty()) {
            askRobot(false);
            return;
        }
        // A normal refresh supersedes a running robot request and any next-page load.
        cancelAi();
        loadingMore = false;
        refreshing = true;
        lastError = null;
        listModel.refresh();
    }

    /** Loads the next page (in AI refresh mode: asks the robot for more), unless the end is reached or a load runs. */
    public void loadMore() {
        if (!initialized || isLoading()) {
            return;
        }
        // The view is told at most once per list that the user reached the end. endTold is reset
        // by a network first page.
        if (noMoreData) {
            if (!endTold) {
                endTold = true;
                notifyView(v -> v.finishLoadMore(true));
            }
            return;
        }
        // With no list yet there is no page to follow it.
        if (news.isEmpty()) {
            notifyView(v -> v.finishLoadMore(false));
            return;
        }
        if (aiRefreshMode) {
            askRobot(true);
            return;
        }
        loadingMore = true;
        listModel.loadNextPage();
    }

    /**
     * The list is shown again (its page selected): loads the first page again when the list is older than
     * AUTO_REFRESH_INTERVAL_MS and the user has not scrolled down in it.
     */
    public void onResume() {
        listVisible = true;
        reloadIfStale();
    }

    /** The view showed new data while on screen (same as onResume). */
    public void onListVisible() {
        listVisible = true;
        reloadIfStale();
    }

    /** The view showed new data while not on screen. */
    public void onListInvisible() {
        listVisible = false;
    }

    public boolean isListVisible() {
        return listVisible;
    }

    /** The user has scrolled past the first item (a list the user is reading is not reloaded by itself). */
    public void setScrolledDown(boolean scrolledDown) {
        this.scrolledDown = scrolledDown;
    }

    public boolean isScrolledDown() {
        return scrolledDown;
    }

    /** Back pressed: stops a running AI refresh (true); otherwise leaves it to the page (false). */
    public boolean handleBackPressed() {
        // Only a robot refresh is stopped here; a robot load more keeps running.
        if (aiRunning && !aiAsLoadMore) {
            cancelAi();
            // A null message ends the view's pull to refresh without an error text.
            notifyView(v -> v.onRefreshFailed(null));
            return true;
        }
        return false;
    }

    private void reloadIfStale() {
        if (!initialized || isLoading()) {
            return;
        }
        // an empty or failed list is left to the view (its retry and pull); its tips stay until then
        if (!news.isEmpty() && !scrolledDown && lastRefreshTime > 0
                && System.currentTimeMillis() - lastRefreshTime > AUTO_REFRESH_INTERVAL_MS) {
            refresh(false);
        }
    }

    private void askRobot(boolean asLoadMore) {
        // Only one robot request runs at a time.
        if (aiRunning) {
            return;
        }
        if (aiModel == null) {
            aiModel = new NewsListModel(NewsListModel.Kind.AI, classId);
            aiModel.register(this);
        }
        // The robot request replaces any running page load. After this only aiRunning counts as
        // loading.
        listModel.cancel();
        refreshing = false;
        loadingMore = false;
        aiRunning = true;
        aiAsLoadMore = asLoadMore;
        // Read dids (oldest first) come first, then the dids in the list, without duplicates.
        // Empty dids are left out.
        LinkedHashSet<String> excluded = new LinkedHashSet<>(AiRefreshReadDidUtil.getReadDids());
        for (News_list item : news) {
            if (!TextUtils.isEmpty(item.didForAiRefresh)) {
                excluded.add(item.didForAiRefresh);
            }
        }
        aiModel.setExcludedDids(excluded);
        aiModel.load();
    }

    private void cancelAi() {
        if (aiModel != null) {
            aiModel.cancel();
        }
        aiRunning = false;
    }

    // ----- what the models answer -----

    @Override
    public void onLoadFinish(MvvmBaseModel model, NewsListModel.Result result, PagingResult... pagingResult) {
        if (result == null) {
            return;
        }
        // Answers are matched to models by identity. Answers from any other model are ignored.
        if (model == aiModel && aiModel != null) {
            onRobotAnswered(result);
        } else if (model == listModel) {
            if (result.firstPage) {
                onFirstPage(result);
            } else {
                onNextPage(result);
            }
        }
    }

    @Override
    public void onLoadFail(MvvmBaseModel model, String prompt, PagingResult... pagingResult) {
        if (model == aiModel && aiModel != null) {
            boolean asLoadMore = aiAsLoadMore;
            aiRunning = false;
            notifyView(asLoadMore ? v -> v.showLoadMoreError(prompt) : v -> v.onRefreshFailed(prompt));
        } else if (model == listModel) {
            // A failure that carries no PagingResult counts as a first-page failure.
            boolean firstPage = pagingResult == null || pagingResult.length == 0 || pagingResult[0].isFirstPage;
            if (firstPage) {
                refreshing = false;
                if (news.isEmpty()) {
                    // A null prompt becomes "", so lastError still marks the error state for
                    // replayState.
                    lastError = prompt == null ? "" : prompt;
                    notifyView(v -> v.showErrorView(prompt));
                } else {
                    notifyView(v -> v.onRefreshFailed(prompt));
                }
            } else {
                loadingMore = false;
                notifyView(v -> v.showLoadMoreError(prompt));
            }
        }
    }

    private void onFirstPage(NewsListModel.Result result) {
        if (result.fromCache) {
            // the cached page stands in until the network answers, unless something is already shown
            if (news.isEmpty() && !result.isEmpty()) {
                replaceAll(result);
                notifyView(INewsListView::onDataLoaded);
            }
            return;
        }
        // Counted against the old list before it is replaced. For example, a list of A, B with a
        // new page of B, C, D gives 2.
        int fresh = 0;
        for (News_list item : result) {
            if (!newsIds.contains(item.newsID)) {
                fresh++;
            }
        }
        refreshing = false;
        loadedOnce = true;
        lastRefreshTime = System.currentTimeMillis();
        // A network first page starts the list over: scroll position, end notice, error and AI
        // refresh mode are all reset.
        scrolledDown = false;
        endTold = false;
        lastError = null;
        aiRefreshMode = false;
        replaceAll(result);
        refreshCount = fresh;
        noMoreData = !result.hasNextPage;
        if (news.isEmpty()) {
            notifyView(INewsListView::onDataLoaded);
            notifyView(INewsListView::showEmptyState);
        } else {
            notifyView(INewsListView::onDataLoaded);
            if (noMoreData) {
                // Set so a later loadMore does not tell the view about the end again.
                endTold = true;
                notifyView(v -> v.finishLoadMore(false));
            }
        }
    }

    private void onNextPage(NewsListModel.Result result) {
        loadingMore = false;
        append(result);
        noMoreData = !result.hasNextPage;
        notifyView(INewsListView::onDataLoaded);
        if (noMoreData) {
            endTold = true;
            // When the final page brought nothing, the user is told so.
            boolean nothingCame = result.isEmpty();
            notifyView(v -> v.finishLoadMore(nothingCame));
        }
    }

    private void onRobotAnswered(NewsListModel.Result result) {
        aiRunning = false;
        int added = append(result);
        aiRefreshMode = true;
        refreshCount = added;
        // A robot answer that adds nothing, because every item is already listed, also ends the
        // list.
        noMoreData = added == 0 || !result.hasNextPage;
        endTold = noMoreData;
        // Only a robot refresh restarts the staleness clock; a robot load more does not.
        if (!aiAsLoadMore) {
            lastRefreshTime = System.currentTimeMillis();
        }
        // in AI refresh mode the view ends loading more itself when there is no more
        notifyView(INewsListView::onDataLoaded);
    }

    private void replaceAll(List<News_list> items) {
        news.clear();
        data.clear();
        newsIds.clear();
        append(items);
    }

    /** Appends the items not in the list yet; returns how many. */
    private int append(List<News_list> items) {
        List<News_list> added = new ArrayList<>();
        for (News_list item : items) {
            // Null items are skipped. Duplicates by newsID, including duplicates within one page,
            // are skipped and the first one is kept.
            if (item != null && newsIds.add(item.newsID)) {
                added.add(item);
            }
        }
        if (!added.isEmpty()) {
            news.addAll(added);
            // the push list's items are grouped by day under sticky headers (PushListFragment)
            List<BaseViewModel> viewModels = listType == NewsListType.PushList.getCode()
                    ? NewsListConverterUtil.newsListToReWenViewModels(added)
                    : NewsListConverterUtil.newsListToViewModels(added);
            // If the converter returns null, news gains items that data does not, and getData is
            // then shorter than getNews.
            if (viewModels != null) {
                data.addAll(viewModels);
            }
        }
        return added.size();
    }

    @Override
    protected void onCleared() {
        super.onCleared();
        if (listModel != null) {
            listModel.cancel();
        }
        cancelAi();
        // Stops both models so no answer comes after the ViewModel is cleared.
        detachView();
    }
}
