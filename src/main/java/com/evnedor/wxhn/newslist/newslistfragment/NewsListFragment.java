/*
 * Displays one news list under an MVP split with NewsListPresenter. The presenter comes from an
 * activity-scoped ViewModelProvider keyed by the parameters' JSON, so fragments with identical
 * parameters in one activity share it. onViewCreated wires pull-to-refresh, load more, the
 * RecyclerView, the back-to-top fab and the tips helper; the presenter then drives the view
 * through onDataLoaded, finishLoadMore and the error callbacks. Visible items are reported as read
 * on resume, when scrolling goes idle and 1200 ms after each data load, with readNewsIds removing
 * repeats until the next load. RxBus is bound in onResume and unbound in onPause; its events track
 * the playing video and AI refresh requests.
 */
package com.evnedor.wxhn.newslist.newslistfragment;

import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.util.Pair;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.fragment.app.Fragment;
import androidx.lifecycle.ViewModelProviders;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import cn.com.elrotor.mobile.base.application.BaseApplication;
import cn.com.elrotor.mobile.base.fragment.BaseMvpFragment;
import cn.com.elrotor.mobile.base.router.BaseRouter;
import cn.com.elrotor.mobile.base.rxbus.RxBus;
import cn.com.elrotor.mobile.base.rxbus.Subscribe;
import cn.com.elrotor.mobile.base.tips.DefaultTipsHelper;
import cn.com.elrotor.mobile.base.tips.TipsHelper;
import cn.com.elrotor.mobile.base.umeng.Monitor;
import cn.com.elrotor.mobile.base.util.GsonUtils;
import cn.com.elrotor.mobile.base.util.Logcat;
import cn.com.elrotor.mobile.base.widget.MyToast;
import cn.com.elrotor.mobile.common.basicdata.welcome.WelcomeInstance;
import cn.com.elrotor.mobile.common.router.RouteServiceManager;
import cn.com.elrotor.mobile.common.router.newslist.NewsListParams;
import cn.com.elrotor.mobile.common.router.newslist.NewsListType;
import cn.com.elrotor.mobile.common.router.video.IVideoManagerService;
import cn.com.elrotor.mobile.common.rxbusevent.AiRefreshButtonUpdateEvent;
import cn.com.elrotor.mobile.common.rxbusevent.AiRefreshEvent;
import cn.com.elrotor.mobile.common.rxbusevent.VideoPlayEvent;
import cn.com.elrotor.mobile.common.rxbusevent.video.VideoHideEvent;
import cn.com.elrotor.mobile.common.rxbusevent.video.VideoViewPlayEvent;
import cn.com.elrotor.mobile.common.utils.MyCircleHeader;
import cn.com.elrotor.mobile.common.views.fab.IAutoHideCallback;

import com.evnedor.wxhn.newslist.R;
import com.evnedor.wxhn.newslist.databinding.FragmentMvpNewsListBinding;
import com.evnedor.wxhn.newslist.newslistfragment.adapter.NewsListRecyclerViewAdapter;
import com.evnedor.wxhn.newslist.newslistfragment.presenter.NewsListPresenter;
import com.evnedor.wxhn.newslist.newslistfragment.utils.AiRefreshReadDidUtil;
import com.scwang.smartrefresh.layout.constant.RefreshState;
import com.scwang.smartrefresh.layout.footer.ClassicsFooter;

import java.util.ArrayList;

public class NewsListFragment extends BaseMvpFragment<NewsListPresenter> implements NewsListPresenter.INewsListView, IAutoHideCallback {
    protected FragmentMvpNewsListBinding binding;
    protected NewsListRecyclerViewAdapter adapter;
    protected TipsHelper tipsHelper;

    private LinearLayoutManager layoutManager;
    private NewsListParams params;
    private final String logTag = "NewsListFragment";
    private IVideoManagerService videoManagerService;
    private ArrayList<String> readNewsIds;
    /**
     * A value of -1 means no video in this list is playing. It is set from VideoViewPlayEvent and
     * reset to -1 in onPause.
     */
    public int playingVideoPosition;

    public NewsListFragment() {
        // Obtained once at construction and used across the lifecycle: init in onResume,
        // openManager in onPause, closeManager in onDestroy.
        videoManagerService = RouteServiceManager.provide(IVideoManagerService.class, "/video_manager/service");
        readNewsIds = new ArrayList<>();
        playingVideoPosition = -1;
    }

    /**
     * Walks up the parent chain, requiring each fragment to be both visible and resumed; reaching
     * a fragment with no parent returns true. For example, a resumed child inside a parent page
     * that is not resumed yields false.
     */
    private boolean isVisibleToUser() {
        Fragment fragment = this;
        while (fragment.isVisible() && fragment.isResumed() ) {
            Fragment parentFragment = fragment.getParentFragment();
            if(null == parentFragment){
                return true;
            }
            fragment = parentFragment;
        }
        return false;
    }

    private void updateAfterRefresh() {
        // Runs 1200 ms after the data is handed over. It reports visible items and, in AI refresh
        // mode once refreshing has ended, scrolls so the last data item sits at the top.
        binding.getRoot().postDelayed(new Runnable() {
            @Override
            public void run() {
                Log.d("readdid", "updateDidAfterRefresh" + getArguments().getString("TITLE", ""));
                reportReadNews();
                if (presenter.isAiRefreshMode() && !presenter.isRefreshing()) {
                    LinearLayoutManager layoutManager = (LinearLayoutManager) binding.newsListRecyclerview.getLayoutManager();
                    layoutManager.scrollToPositionWithOffset(presenter.getData().size() - 1, 0);
                }
            }
        }, 1200);

        // Posts a button update only for a visible robot channel. The second flag is true when AI
        // refresh mode is on and more data remains.
        if(isVisibleToUser()) {
            if (WelcomeInstance.getInstance(getContext()).isRobot(params.classId))
                RxBus.getDefault().post(new AiRefreshButtonUpdateEvent(WelcomeInstance.getInstance(getContext()).isRobot(params.classId), presenter.isAiRefreshMode() && !presenter.isNoMoreData()));
        }

        if (binding.newsListSmartLayout.getRefreshHeader() instanceof MyCircleHeader) {
            ((MyCircleHeader) binding.newsListSmartLayout.getRefreshHeader()).setShowResult(presenter.isAiRefreshMode());
        }

        // In AI mode, running out of data calls finishLoadMore(false), which disables load more
        // without a toast, and the header shows the refresh count. Outside AI mode the fab is
        // hidden.
        if (presenter.isAiRefreshMode()) {
            if (presenter.isNoMoreData()) {
                finishLoadMore(false);
            }

            if (binding.newsListSmartLayout.getRefreshHeader() instanceof MyCircleHeader)
                ((MyCircleHeader) binding.newsListSmartLayout.getRefreshHeader()).setShowResultSize(presenter.getRefreshCount());
        } else {
            binding.fab.setVisibility(View.GONE);
        }
    }

    private void reportReadNews() {
        if(isVisibleToUser()) {
            Log.d("readdid", "updateReaddid" + getArguments().getString("TITLE", ""));

            ArrayList<String> aiRefreshDidIds = new ArrayList<>();

            // Covers the inclusive range of visible positions. When nothing is laid out, both ends
            // are RecyclerView.NO_POSITION (-1), so the loop runs once with i = -1.
            for (int i = layoutManager.findFirstVisibleItemPosition(); i <= layoutManager.findLastVisibleItemPosition(); i++) {
                // AI read ids are not de-duplicated here; the ids of every visible item are
                // collected on each pass and handed to AiRefreshReadDidUtil.
                if (WelcomeInstance.getInstance(getContext()).hasRobots() && !TextUtils.isEmpty(presenter.getAiReadDid(i))) {
                    aiRefreshDidIds.add(presenter.getAiReadDid(i));
                }

                BaseRouter router = presenter.getRouter(i);

                // Each newsId is reported at most once per data load, because onDataLoaded clears
                // readNewsIds.
                if (router != null && !TextUtils.isEmpty(router.newsId) && !this.readNewsIds.contains(router.newsId)) {
                    this.readNewsIds.add(router.newsId);

                    // Local POI lists log a store-view event; all other list types log a news-view
                    // event.
                    if (params.listType == NewsListType.LocalPoi.getCode()) {
                        Monitor.instance().onEvent("life_service_view", Monitor.getParamMap(new Pair<>("title", params.title),
                                new Pair<>("store_id", router.newsId), new Pair<>("store_name", router.title)));
                    } else {
                        Monitor.instance().onEvent("news_view", Monitor.getParamMap(new Pair<>("title", params.title),
                                new Pair<>("news_id", router.newsId), new Pair<>("class_id", router.classId)));
                    }


                }
            }
            AiRefreshReadDidUtil.addReadDids(aiRefreshDidIds, true);


        }

    }

    @Override
    public boolean isListEmpty() {
        // Before onViewCreated creates the adapter, the list counts as empty.
        return adapter == null || adapter.getDataCount() == 0;
    }

    public void resumePresenter() {
        presenter.onResume();
    }

    @Override
    public void showEmptyState() {
        // The read history shows its own empty-state image.
        if (params.listType == NewsListType.ReadHistory.getCode()) {
            tipsHelper.showEmpty(R.mipmap.no_read_history_bg);
        } else {
            tipsHelper.showEmpty();
        }
    }

    @Override
    public boolean isRefreshing() {
        return presenter.isRefreshing();
    }

    @Override
    public View getDataBindingView(ViewGroup container) {
        // Inflates through the context's LayoutInflater system service and keeps the binding for
        // every later view access.
        binding = DataBindingUtil.inflate((LayoutInflater) getContext().getSystemService(Context.LAYOUT_INFLATER_SERVICE),
                R.layout.fragment_mvp_news_list, container, false);

        return binding.getRoot();
    }

    @Override
    protected int setContentView() {
        return 0;
    }


    @Override
    public void init() {
    }

    /**
     * Posts true when the playing position lies outside the first-to-last visible range. For
     * example, with items 3 to 8 visible, a video at position 10 gives true and one at 5 gives
     * false. It runs on every scroll.
     */
    public synchronized void hideVideoIfOffscreen() {
        if (playingVideoPosition >= 0) {
            RxBus.getDefault().post(new VideoHideEvent(playingVideoPosition > layoutManager.findLastVisibleItemPosition() || playingVideoPosition < layoutManager.findFirstVisibleItemPosition()));
        }
    }

    @Override
    public boolean isUserDataBinding() {
        return true;
    }

    @Override
    public boolean interceptBackPressed() {
        return presenter.handleBackPressed();
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // Parses a JSON string, unlike the serialized form NewsCategoryFragment reads; nearly
        // every method here dereferences params.
        params = GsonUtils.fromLocalJson(getArguments().getString("NewsListFragmentParams"), NewsListParams.class);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        videoManagerService.closeManager(getContext());
    }

    @Override
    public void onPause() {
        super.onPause();
        // The bus is unbound first, so no video or AI refresh events are handled while paused; the
        // video is then stopped and the position cleared.
        unBindRxBus();
        RxBus.getDefault().post(new VideoPlayEvent(false));
        playingVideoPosition = -1;
        videoManagerService.openManager(getContext());
        Log.d(logTag, "onPause:::" + params.title);
    }

    @Override
    public void onResume() {
        super.onResume();
        // Binding happens before reportReadNews, so read reporting also runs when the fragment
        // comes back into view.
        bindRxBus();

        reportReadNews();

        videoManagerService.init(getContext());
        if(isVisibleToUser()) {
            // Posts only when this list is configured to show the AI refresh button; the second
            // flag reflects whether the presenter is refreshing at this moment.
            if (params.showAiRefreshButton)
                RxBus.getDefault().post(new AiRefreshButtonUpdateEvent(WelcomeInstance.getInstance(getContext()).isRobot(params.classId), presenter != null && presenter.isRefreshing()));
        }
        Log.d(logTag, "onResume:::" + params.title);
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);


        binding.newsListSmartLayout.setOnLoadMoreListener(refreshLayout -> {
            presenter.loadMore();
            Monitor.instance().onEvent("news_list_loadmore", Monitor.getParamMap(new Pair<>("title", params.title),
                    new Pair<>("class_id", params.classId)));

        });

        binding.newsListSmartLayout.setOnRefreshListener(refreshLayout -> {
            // In AI refresh mode, unless load more is enabled, a pull delegates to the fab click
            // so both paths share one refresh routine.
            if (presenter.isAiRefreshMode() && !binding.newsListSmartLayout.isEnableLoadMore()) {
                binding.fab.performClick();
            } else {
                // Load more is enabled before refreshing, and refresh is passed the robot flag,
                // whereas the fab path always passes false.
                binding.newsListSmartLayout.setEnableLoadMore(true);
                presenter.refresh(WelcomeInstance.getInstance(getContext()).isRobot(params.classId));
                Monitor.instance().onEvent("news_list_refresh", Monitor.getParamMap(new Pair<>("title", params.title),
                        new Pair<>("class_id", params.classId)));
            }
        });

        // Stored in a field because reportReadNews and hideVideoIfOffscreen read visible positions
        // from it.
        layoutManager = new LinearLayoutManager(getContext());
        adapter = new NewsListRecyclerViewAdapter(new ArrayList<>(), params.itemStyle);
        binding.newsListRecyclerview.setAdapter(adapter);
        binding.newsListRecyclerview.setLayoutManager(layoutManager);

        // The retry action on the tips views re-runs refresh with the robot flag.
        tipsHelper = new DefaultTipsHelper(mContext, binding.linearNewsListContent, () -> {
            presenter.refresh(WelcomeInstance.getInstance(getContext()).isRobot(params.classId));
        }, true);

        tipsHelper.setPaddingBottom(params.tipsPaddingBottom);
        // The loading state stays up until onDataLoaded hides it.
        tipsHelper.showLoading(true);

        binding.newsListRecyclerview.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(@NonNull RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
                if (newState == RecyclerView.SCROLL_STATE_IDLE) {
                    Log.d("readdid", "scroll stopped.");
                    reportReadNews();
                }

                // The flag is set once the first visible item is past position 0 and is never
                // cleared here.
                if (layoutManager.findFirstVisibleItemPosition() >= 1) {
                    presenter.setScrolledDown(true);
                }
            }

            @Override
            public void onScrolled(@NonNull RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);

                // Passes the vertical delta to a parent that implements the listener, such as
                // NewsCategoryFragment, for its tag strip.
                if (getParentFragment() instanceof INewsListScrollListener) {
                    ((INewsListScrollListener) getParentFragment()).onListScrolled(dy);
                }

                // Prefetches outside AI mode when scrolling down within 7 items of the end, with
                // no load running and load more enabled. For example, with 30 items a last visible
                // position of 23 triggers a load, since 23 ≥ 30 - 7.
                if (!presenter.isAiRefreshMode() && layoutManager.findLastVisibleItemPosition() >= layoutManager.getItemCount() - 7 && dy > 0 && !presenter.isLoading() && binding.newsListSmartLayout.isEnableLoadMore()) {
                    presenter.loadMore();
                }

                hideVideoIfOffscreen();
            }
        });

        binding.fab.attachToRecyclerView(binding.newsListRecyclerview);
        binding.fab.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Re-enabling load more before scrolling to the top makes a later pull in AI mode
                // take the plain refresh branch.
                binding.newsListSmartLayout.setEnableLoadMore(true);
                LinearLayoutManager layoutManager = (LinearLayoutManager) binding.newsListRecyclerview.getLayoutManager();
                layoutManager.scrollToPositionWithOffset(0, 0);

                if (!presenter.isLoading()) {
                    presenter.refresh(false);
                } else {
                    Toast.makeText(getContext(), R.string.refreshing_please_wait, Toast.LENGTH_SHORT).show();
                }
            }
        });

        binding.fab.setAutoHideCallback(this);

        // Keeps up to 20 off-screen item views cached, beyond the recycler pool.
        binding.newsListRecyclerview.setItemViewCacheSize(20);
        binding.newsListRecyclerview.setDrawingCacheEnabled(true);
        binding.newsListRecyclerview.setDrawingCacheQuality(View.DRAWING_CACHE_QUALITY_HIGH);

        //换底色
        if (BaseApplication.sIsXinhunan && binding.newsListSmartLayout.getRefreshHeader() instanceof MyCircleHeader) {
            ((MyCircleHeader) binding.newsListSmartLayout.getRefreshHeader()).setBackgroundColor(getResources().getColor(R.color.red));
        }

        // Assumes any footer is a ClassicsFooter; a finish duration of 0 makes the footer finish
        // without delay.
        if (binding.newsListSmartLayout.getRefreshFooter() != null) {
            ((ClassicsFooter) binding.newsListSmartLayout.getRefreshFooter()).setFinishDuration(0);
        }
    }

    @Override
    public void showBackToTop() {
        // Shows the fab and plays the animation only when it is hidden, so repeated calls do not
        // replay the animation.
        if (binding.fab.getVisibility() == View.GONE) {
            binding.fab.setVisibility(View.VISIBLE);
            binding.fab.playShowAnimation();
        }
    }

    @Override
    public void onDataLoaded() {
        this.adapter.setData(presenter.getData());
        tipsHelper.hideLoading();

        // A refresh that arrives while a video is playing and the fragment is resumed stops the
        // video.
        if (binding.newsListSmartLayout.isRefreshing() && playingVideoPosition >= 0 && isResumed()) {
            RxBus.getDefault().post(new VideoPlayEvent(false));
        }
        binding.newsListSmartLayout.finishRefresh();
        binding.newsListSmartLayout.finishLoadMore(0);

        // Tells the presenter whether the list is currently on screen after each load.
        if (isResumed()) {
            presenter.onListVisible();
        } else {
            presenter.onListInvisible();
        }

        // Clearing before updateAfterRefresh lets items in newly loaded data be reported again.
        readNewsIds.clear();
        updateAfterRefresh();
    }

    @Override
    public void finishLoadMore(boolean isLocalEnded) {
        // Marks the load as successful and then disables load more; a toast appears only when
        // isLocalEnded is true.
        binding.newsListSmartLayout.finishLoadMore(true);
        binding.newsListSmartLayout.setEnableLoadMore(false);

        if (isLocalEnded) {
            MyToast.show(getContext(), getString(R.string.no_more_data));
        }
    }

    @Override
    public NewsListPresenter createPresenter() {

        // Keying by the parameters' JSON within the activity's ViewModel store means identical
        // parameters return the same presenter, and the presenter outlives this fragment. init
        // configures it and returns it.
        NewsListPresenter presenter = ViewModelProviders.of(getActivity()).get(GsonUtils.toJson(params), NewsListPresenter.class);
        return presenter.init(params.listType, params.classType, params.classId, params.classStyle, params.listOption, params.listMode, params.listFlag, params.classExtra);
    }

    @Override
    public void showLoadMoreError(String errorMsg) {
        binding.newsListSmartLayout.finishLoadMore(false);
        if (!TextUtils.isEmpty(errorMsg)) {
            MyToast.show(getContext(), errorMsg);
        }
    }

    @Override
    public void onRefreshFailed(String errorMsg) {
        // Turns off the result display on the refresh header so a failed refresh shows no result
        // count.
        if (binding.newsListSmartLayout.getRefreshHeader() instanceof MyCircleHeader) {
            ((MyCircleHeader) binding.newsListSmartLayout.getRefreshHeader()).setShowResult(false);
        }

        binding.newsListSmartLayout.finishRefresh();
        if (!TextUtils.isEmpty(errorMsg)) {
            MyToast.show(getContext(), errorMsg);
        }
    }

    @Override
    public void showErrorView(String errorMsg) {
        binding.newsListSmartLayout.finishRefresh();
        tipsHelper.showError(true, errorMsg);
    }

    @Subscribe
    public void onVideoViewPlay(VideoViewPlayEvent event) {
        // Records the position only when both this fragment and its parent are resumed. A fragment
        // with no parent, or one that is paused, stores -1.
        if (isResumed() && getParentFragment() != null && getParentFragment().isResumed()) {
            playingVideoPosition = event.position;
        } else {
            playingVideoPosition = -1;
        }
        Logcat.D(videoManagerService.getServiceName(), params.title + " - Visible:" + isResumed() + " - Received video view play event " + event.position + ":::" + this);
    }

    @Subscribe
    public void onAiRefresh(AiRefreshEvent event) {
        // Ignored unless this list is visible and belongs to a robot channel.
        if (!isVisibleToUser() || !WelcomeInstance.getInstance(getContext()).isRobot(params.classId))
            return;

        LinearLayoutManager layoutManager = (LinearLayoutManager) binding.newsListRecyclerview.getLayoutManager();
        layoutManager.scrollToPositionWithOffset(0, 0);
        // In AI mode without load more, the request goes through the fab. If the refresh layout is
        // busy, the user gets a toast and the button is told a refresh is running. Otherwise
        // autoRefresh triggers the refresh listener set up in onViewCreated.
        if (presenter.isAiRefreshMode() && !binding.newsListSmartLayout.isEnableLoadMore()) {
            binding.fab.performClick();
        } else if (binding.newsListSmartLayout.getState() != RefreshState.None) {
            Toast.makeText(getContext(), R.string.refreshing_please_wait, Toast.LENGTH_SHORT).show();
            RxBus.getDefault().post(new AiRefreshButtonUpdateEvent(true));
        } else {
            binding.newsListSmartLayout.autoRefresh();
        }
    }

    /**
     * Implemented by a parent fragment that wants to receive this list's vertical scroll deltas.
     */
    public interface INewsListScrollListener {
        void onListScrolled(int dy);
    }
}
