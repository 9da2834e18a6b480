/*
 * Shows one news channel in one of two modes, chosen once in onViewCreated from the NewsListParams
 * read in onAttach. If classType is 1 and a link URL is present, it loads that URL into an X5 web
 * view that supports pull-to-refresh. Otherwise it fills a ViewPager with one child page per
 * sub-channel tag, or with a single page built from the parameters. Tag views call onClick to
 * switch pages, and each page selection resumes the selected child NewsListFragment's presenter.
 * Child lists report their scroll deltas through onListScrolled, which shows or hides the tag
 * strip. setUserVisibleHint re-runs page selection and pauses or resumes the web view.
 */
package com.evnedor.wxhn.newslist.home;

import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.databinding.DataBindingUtil;
import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import cn.com.elrotor.mobile.base.animation.ViewVisibleGoneAnimation;
import cn.com.elrotor.mobile.base.util.GsonUtils;
import cn.com.elrotor.mobile.base.util.Logcat;
import cn.com.elrotor.mobile.common.basicdata.channeltag.ChannelTagInstance;
import cn.com.elrotor.mobile.common.basicdata.channeltag.ChannelTagListBean;
import cn.com.elrotor.mobile.common.router.newslist.NewsListParams;
import cn.com.elrotor.mobile.common.x5webview.X5WebView;

import com.evnedor.wxhn.newslist.R;
import com.evnedor.wxhn.newslist.databinding.FragmentNewsCategoryBinding;
import com.evnedor.wxhn.newslist.newslistfragment.NewsListFragment;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.tencent.smtt.sdk.WebView;

import java.util.ArrayList;
import java.util.List;

public class NewsCategoryFragment extends Fragment implements NewsListFragment.INewsListScrollListener,ViewPager.OnPageChangeListener, View.OnClickListener {
    /**
     * Filled in onAttach from the serialized "NewsListFragmentParams" argument; onViewCreated
     * dereferences it without a check, so that argument must be set before the fragment is
     * attached.
     */
    private NewsListParams listParams;
    /**
     * Stays null in web mode, which is why onPageSelected checks it before use.
     */
    NewsCategoryFragmentAdapter adapter;
    /**
     * Set only when the channel has real sub-channel tags; onListScrolled animates the tag strip
     * only in that case.
     */
    private boolean hasTags = false;

    private FragmentNewsCategoryBinding binding;

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        listParams = (NewsListParams) getArguments().getSerializable("NewsListFragmentParams");
    }

    @Override
    public void onClick(View v) {
        // Unboxes the clicked view's tag as the page index, so each tag view must carry an Integer
        // tag; a null tag throws here. The second argument, false, jumps straight to the page
        // without a smooth scroll.
        int itemIndex = (int) v.getTag();
        binding.fragmentIndicatorViewPager.setCurrentItem(itemIndex, false);
    }

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // Kept in a field because the pager callbacks, setUserVisibleHint and onListScrolled all
        // reach views through it.
        binding = DataBindingUtil.inflate(inflater, R.layout.fragment_news_category, container, false);
        return binding.getRoot();
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

    }

    @Override
    public void onPageSelected(int position) {


        // setUserVisibleHint can call this before the view exists, and in web mode there is no
        // adapter, so either case returns without doing anything.
        if(null == adapter || null == binding || null == binding.fragmentIndicatorViewPager){
            return;
        }
        // Looks up the pager's current item rather than the position argument; when called from
        // setUserVisibleHint the two are the same value.
        Fragment f = adapter.getFragment(binding.fragmentIndicatorViewPager.getCurrentItem());
        // Only NewsListFragment pages are resumed, and this happens on every selection, including
        // each time this fragment becomes visible again.
        if (f != null && f instanceof NewsListFragment) {
            ((NewsListFragment)f).resumePresenter();
        }

    }

    @Override
    public void onPageScrollStateChanged(int state) {


    }

    @Override
    public void onViewCreated(@NonNull View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);



        // Web mode needs both classType 1 and a non-empty linkUrl; anything else falls through to the
        // native pager.
        if (listParams.classType == 1 && !TextUtils.isEmpty(listParams.linkUrl)) {
            // 创建WebView
            binding.nativeFragment.setVisibility(View.GONE);
            binding.webviewRefreshLayout.setVisibility(View.VISIBLE);
            // A pull reloads the page, and onPageFinished then ends the refresh spinner; load more
            // is turned off because a single web page has nothing to append.
            binding.webviewFragment.loadUrl(listParams.linkUrl);
            binding.webviewRefreshLayout.setOnRefreshListener(new OnRefreshListener() {
                @Override
                public void onRefresh(RefreshLayout refreshLayout) {
                    binding.webviewFragment.reload();
                }
            });
            binding.webviewFragment.setWebViewClient(new X5WebView.MyWebViewClient(binding.webviewFragment) {
                @Override
                public void onPageFinished(WebView webView, String url) {
                    super.onPageFinished(webView, url);
                    binding.webviewRefreshLayout.finishRefresh();
                }
            });
            binding.webviewRefreshLayout.setEnableLoadMore(false);
        } else {
            // 栏目标签
            List<ChannelTagListBean.Clas> tags = ChannelTagInstance.getInstance().getSubChannels(listParams.classId);
            // With a null or empty result, one Clas is built by copying the parameters, so the
            // pager still gets exactly one page; for example, a channel with no sub-channels shows
            // one list and no tag strip.
            if (tags == null || tags.size() == 0) {
                ChannelTagListBean.Clas clas = new ChannelTagListBean.Clas();
                clas.classId = listParams.classId;
                clas.classType = listParams.classType;
                clas.classExtra = listParams.classExtra;
                clas.title = listParams.title;
                clas.classStyle = listParams.classStyle;
                tags = new ArrayList<>();
                tags.add(clas);

                binding.tagLayout.setVisibility(View.GONE);

            } else {
                hasTags = true;

                for (ChannelTagListBean.Clas clas : tags) {
                    // Each tag view receives its index in the list, and only index 0 gets a true
                    // flag. indexOf returns the first match, so two equal entries would both get
                    // the earlier index.
                    binding.witnessTagList.addView(SecondChannelViewUtil.createTagView(tags.indexOf(clas), clas.classId, clas.title, tags.indexOf(clas) == 0, NewsCategoryFragment.this));

                }
            }
            adapter = new NewsCategoryFragmentAdapter(getChildFragmentManager());
            // Passes the original parameters re-serialized as JSON; NewsListFragment reads its
            // parameters as a JSON string under the same key.
            adapter.setChannels(tags, GsonUtils.toJson(this.getArguments().getSerializable("NewsListFragmentParams")));
            binding.fragmentIndicatorViewPager.setAdapter(adapter);

            binding.tagLayout.setTag(true);
        }

        // Registered in both modes; in web mode the pager has no adapter, and onPageSelected
        // returns early.
        binding.fragmentIndicatorViewPager.addOnPageChangeListener(this);
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        Logcat.D("NewsCategoryFragment", getArguments().getString("title") + "setUserVisibleHint-------" + this + "---------" + isVisibleToUser);
        super.setUserVisibleHint(isVisibleToUser);
        if (isVisibleToUser) {
            // Before onCreateView the binding is null, so only an already-built pager triggers a
            // page-selection pass.
            if(null != binding && null != binding.fragmentIndicatorViewPager) {
                onPageSelected(binding.fragmentIndicatorViewPager.getCurrentItem());
            }
        }
        // Pauses or resumes the web view along with user visibility, but only while the web view
        // itself is visible.
        if (binding != null && binding.webviewFragment.getVisibility() == View.VISIBLE) {
            if (isVisibleToUser) {
                binding.webviewFragment.onResume();
            } else {
                binding.webviewFragment.onPause();
            }
        }
    }

    @Override
    public void onListScrolled(int dy) {
        if(hasTags) {
            // A negative dy means the list is scrolling back toward the top. A scroll of more than
            // 20 px that way reveals a hidden strip, at the x45 dimension height; more than 20 px
            // the other way hides it. For example, dy of -30 shows the strip, -10 does nothing,
            // and 25 hides it.
            if (dy < 0 && Math.abs(dy) > 20 && binding.tagLayout.getVisibility() == View.GONE) {
                ViewVisibleGoneAnimation.visible(binding.tagLayout, getResources().getDimensionPixelSize(R.dimen.x45));
            }
            if (dy > 0 && Math.abs(dy) > 20 && binding.tagLayout.getVisibility() == View.VISIBLE) {
                ViewVisibleGoneAnimation.gone(binding.tagLayout);
            }
        }
    }
}
