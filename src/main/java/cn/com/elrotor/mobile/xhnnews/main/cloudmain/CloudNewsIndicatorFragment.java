/*
 * Sets up the cloud top bar: the paper and publish buttons are hidden, search opens through the
 * router, the store opens through an intent, and theme observers are attached to the bar's views.
 * Columns are then loaded. DingyueListModel.requestColumns returns a list that is shown at once
 * and reports through a callback when its request ends. On success or no-refresh the stored
 * visible columns are shown again; on failure the error view appears only if nothing is shown yet.
 * RxBus events from the store and the city dialog rebuild the columns, jump to a column by
 * classid, or show and hide the new-column mark.
 */
package cn.com.elrotor.mobile.xhnnews.main.cloudmain;

import android.content.Intent;
import android.view.View;

import androidx.viewpager.widget.ViewPager;

import cn.com.elrotor.mobile.base.model.NoRefreshCallbackInterface;
import cn.com.elrotor.mobile.base.rxbus.Subscribe;
import cn.com.elrotor.mobile.base.util.ImmersedStatusbarUtils;
import cn.com.elrotor.mobile.base.widget.smarttablayout.MySmartTabLayout;
import cn.com.elrotor.mobile.common.basicdata.theme.ThemeManager;
import cn.com.elrotor.mobile.common.db.tables.Dingyue_list;
import cn.com.elrotor.mobile.common.rxbusevent.DingyueChangeEvent;
import cn.com.elrotor.mobile.common.rxbusevent.DisNewColumnEvent;
import cn.com.elrotor.mobile.common.rxbusevent.JumpColumnEvent;
import cn.com.elrotor.mobile.common.rxbusevent.ShowNewColumnEvent;
import cn.com.elrotor.mobile.network.beans.BaseBean;
import cn.com.elrotor.mobile.xhnnews.R;
import cn.com.elrotor.mobile.xhnnews.dingyue.DingyueListModel;
import cn.com.elrotor.mobile.xhnnews.dingyue.NewsIndicatorAdapter;
import cn.com.elrotor.mobile.xhnnews.dingyue.clouddingyue.DingyueActivity;
import cn.com.elrotor.mobile.xhnnews.main.NewsPresenter;
import cn.com.elrotor.mobile.xhnnews.main.widget.BaseNewsIndicatorFragment;

import com.alibaba.android.arouter.launcher.ARouter;

import java.util.ArrayList;

/**
 * The home news tab of the cloud build: the column tabs and pages, under the cloud theme's top bar with search and
 * the channel store.
 */
public class CloudNewsIndicatorFragment extends BaseNewsIndicatorFragment<NewsPresenter> {
    private ViewPager viewPager;
    private MySmartTabLayout tabLayout;
    private NewsIndicatorAdapter adapter;

    @Override
    protected int setContentView() {
        return R.layout.fragment_news_indicator;
    }

    @Override
    public void init() {
        ImmersedStatusbarUtils.initAfterSetContentViewForFragment(getActivity(), findViewById(R.id.top_bar));
        viewPager = (ViewPager) findViewById(R.id.mViewPager);
        tabLayout = (MySmartTabLayout) findViewById(R.id.mTabLayout);
        tabLayout.setCustomTabView(R.layout.custom_tab_layout, R.id.custom_tab_title);
        findViewById(R.id.btnPaper).setVisibility(View.GONE);
        findViewById(R.id.btnPublish).setVisibility(View.GONE);
        findViewById(R.id.btnSearch).setOnClickListener(v -> ARouter.getInstance().build("/xhnsearch/search").navigation());
        // This listener is shared by the plus button and the new-column mark. Opening the store
        // hides the mark at once, before DisNewColumnEvent arrives on leaving the store.
        View.OnClickListener openStore = v -> {
            startActivity(new Intent(mContext, DingyueActivity.class));
            getActivity().overridePendingTransition(R.anim.slide_in_top, R.anim.scale_out);
            findViewById(R.id.iv_new_column_note).setVisibility(View.GONE);
        };
        findViewById(R.id.btnSubscribe).setOnClickListener(openStore);
        findViewById(R.id.iv_new_column_note).setOnClickListener(openStore);
        ThemeManager theme = ThemeManager.getInstance();
        theme.observeNavBg(this, (android.view.ViewGroup) findViewById(R.id.news_top_bar));
        theme.observeHeadNameImage(this, (android.widget.ImageView) findViewById(R.id.iv_top_title));
        theme.observeSearchIcon(this, (android.widget.ImageView) findViewById(R.id.btnSearch));
        theme.observePlusIcon(this, (android.widget.ImageView) findViewById(R.id.btnSubscribe));
        initTips(viewPager, this::loadColumns);
        bindRxBus();
        loadColumns();
    }

    private void loadColumns() {
        showColumns(new DingyueListModel().requestColumns(mContext, new NoRefreshCallbackInterface<BaseBean>() {
            @Override
            public void onNoRefresh() {
                showColumns(DingyueListModel.getVisibleColumns(mContext));
            }

            @Override
            public void onSuccess(BaseBean data) {
                showColumns(DingyueListModel.getVisibleColumns(mContext));
            }

            @Override
            public void onFailure(BaseBean error) {
                // A failure after columns are already shown keeps them. Only an empty screen shows
                // the error with the server's message.
                if (adapter == null) {
                    showError(true, error.message);
                }
            }

            @Override
            public void onFinish() {
                // The loading view is hidden whatever the outcome.
                hideLoading();
            }
        }));
    }

    private void showColumns(ArrayList<Dingyue_list> columns) {
        // Returns early when the fragment is detached, since callbacks and delayed events can
        // arrive late. It also returns on an empty list, so the columns shown last stay instead of
        // a pager with no pages.
        if (!isAdded() || columns.isEmpty()) {
            return;
        }
        // The current page is read before setAdapter resets the pager and is then clamped. For
        // example, on page 7 with only 5 columns now, the pager lands on 4, the last one.
        int current = viewPager.getCurrentItem();
        // A new adapter is made each time, so every page is rebuilt from the new list.
        adapter = new NewsIndicatorAdapter(mContext, getChildFragmentManager(), columns, getArguments() == null ? null
                : getArguments().getString("title"));
        viewPager.setAdapter(adapter);
        tabLayout.setViewPager(viewPager);
        // The theme observer is bound again to the new adapter.
        ThemeManager.getInstance().observeTabLayout(this, tabLayout, adapter, viewPager);
        viewPager.setCurrentItem(Math.min(current, columns.size() - 1), false);
    }

    /**
     * Searches the columns in order by classid. With no match, or with no adapter, the page stays
     * as it is.
     */
    private void scrollToColumn(int classId) {
        for (int i = 0; adapter != null && i < adapter.data.size(); i++) {
            if (adapter.data.get(i).getClassid() == classId) {
                viewPager.setCurrentItem(i, false);
                return;
            }
        }
    }

    @Subscribe
    public void onJumpColumnEvent(JumpColumnEvent event) {
        // The classid is looked up when the 100 ms delay ends, against whatever adapter is set at
        // that moment.
        viewPager.postDelayed(() -> scrollToColumn(event.classId), 100);
    }

    @Subscribe
    public void onDingyueChangeEvent(DingyueChangeEvent event) {
        showColumns(DingyueListModel.getVisibleColumns(mContext));
        // The columns are rebuilt first, and the scroll then looks up the event's status as a
        // classid in the new list. CityDingyueDialog sets that status to the city column's
        // classid.
        viewPager.postDelayed(() -> scrollToColumn(event.getStatus()), 100);
    }

    @Subscribe
    public void onShowNewColumnEvent(ShowNewColumnEvent event) {
        findViewById(R.id.iv_new_column_note).setVisibility(View.VISIBLE);
    }

    @Subscribe
    public void onDisNewColumnEvent(DisNewColumnEvent event) {
        findViewById(R.id.iv_new_column_note).setVisibility(View.GONE);
    }

    @Override
    public void updateIndicator() {
        // Without a second argument, setCurrentItem scrolls to the first column smoothly.
        viewPager.setCurrentItem(0);
    }
}
