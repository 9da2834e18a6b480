/*
 * Shows video channels as tabs over a ViewPager. init finds the views, builds the tips helper and
 * the presenter, shows loading and asks the presenter for channels. The answer arrives in
 * onSuccess, onNoData or showChannels, which either copies the list into channels and builds the
 * pager adapter, or shows an empty or error tip. currentPage tracks the scrolled page so that
 * visibility hints can be passed on to that child page.
 */
package cn.com.elrotor.mobile.xhnmedia.video;

import android.text.TextUtils;
import android.widget.LinearLayout;

import androidx.viewpager.widget.ViewPager;

import cn.com.elrotor.mobile.base.fragment.BaseMvpFragment;
import cn.com.elrotor.mobile.base.tips.DefaultTipsHelper;
import cn.com.elrotor.mobile.base.tips.TipsHelper;
import cn.com.elrotor.mobile.base.util.Logcat;
import cn.com.elrotor.mobile.base.widget.MyToast;
import cn.com.elrotor.mobile.base.widget.smarttablayout.MySmartTabLayout;
import cn.com.elrotor.mobile.xhnmedia.R;
import cn.com.elrotor.mobile.xhnmedia.video.table.VideoChannel;

import java.util.ArrayList;
import java.util.List;

public class VideoFragment extends BaseMvpFragment implements VideoContract.View {
    ViewPager viewPager;
    MySmartTabLayout tabLayout;
    LinearLayout contentLayout;
    private VideoTabLayoutAdapter tabAdapter;
    private ArrayList<VideoChannel> channels;
    TipsHelper tipsHelper;
    private VideoPresenter presenter;

    private void initTipsHelper() {
        // The retry action reloads through presenter. That field is read when callRefresh runs,
        // not when the listener is built, so init can assign it after this method.
        tipsHelper = new DefaultTipsHelper(getContext(), contentLayout, new DefaultTipsHelper.RefreshListener() {
            @Override
            public void callRefresh() {
                presenter.loadChannels();
            }
        });

    }

    public void initViewPager() {
        // Results can arrive after the fragment is detached; without this check,
        // getChildFragmentManager and getContext would be used on a fragment that is not added.
        if (!isAdded()) {
            return;
        }
        // The adapter receives the current channels copy together with the "title" string from the
        // fragment arguments.
        tabAdapter = new VideoTabLayoutAdapter(getContext(), getChildFragmentManager(), channels, getArguments().getString("title"));
        viewPager.setAdapter(tabAdapter);
        tabLayout.setViewPager(viewPager);
        viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
                currentPage = position;
            }

            @Override
            public void onPageSelected(int position) {

            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });

    }

    @Override
    public void init() {
        tabLayout = (MySmartTabLayout) findViewById(R.id.tab);
        viewPager = (ViewPager) findViewById(R.id.vp);
        contentLayout = (LinearLayout) findViewById(R.id.ll_video_content);
        tabLayout.setCustomTabView(R.layout.video_tab_layout, R.id.custom_tab_title);
        // Order matters: the tips helper must exist before showLoading, and the presenter before
        // loadChannels.
        initTipsHelper();
        presenter = new VideoPresenter(getContext(), this);
        tipsHelper.showLoading(true);
        presenter.loadChannels();
    }

    @Override
    public void onNoData() {
        tipsHelper.showEmpty();
    }

    @Override
    public void onSuccess(List<VideoChannel> list) {
        if (list != null) {
            // A new list is built each time, so channels never shares the list object the
            // presenter passed in.
            channels = new ArrayList<>();
            channels.addAll(list);
            initViewPager();
            Logcat.D(list.toString());
        }
        // Loading is hidden even for a null list, which leaves the pager without an adapter.
        tipsHelper.hideLoading();
    }


    @Override
    protected int setContentView() {
        return R.layout.fragment_video;
    }


    public int currentPage = 0;

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        if (tabAdapter != null) {
            // The hint is forwarded to the child page at currentPage, so that page learns when the
            // whole tab is hidden. Before the adapter exists there is nothing to forward.
            if (tabAdapter.getPage(currentPage) != null) {
                tabAdapter.getPage(currentPage).setUserVisibleHint(isVisibleToUser);
            }
        }

    }

    @Override
    public void showChannels(List<VideoChannel> data, String msg) {

        // A null or empty list counts as an error and shows the error tip. Any non-empty message
        // is toasted in either case.
        if (data != null && data.size() > 0) {
            channels = new ArrayList<>();
            channels.addAll(data);
            initViewPager();
            tipsHelper.showError(false);
        } else {
            tipsHelper.showError(true);
        }

        if (!TextUtils.isEmpty(msg)) {
            MyToast.show(mContext, msg);
        }
    }
}
