package com.evnedor.wxhn.newslist.home;

import android.os.Bundle;
import android.text.TextUtils;
import android.util.SparseArray;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentStatePagerAdapter;

import cn.com.elrotor.mobile.base.application.BaseApplication;
import cn.com.elrotor.mobile.base.util.GsonUtils;
import cn.com.elrotor.mobile.common.basicdata.channeltag.ChannelTagListBean;
import cn.com.elrotor.mobile.common.basicdata.welcome.WelcomeInstance;
import cn.com.elrotor.mobile.common.router.newslist.NewsListParams;
import cn.com.elrotor.mobile.common.router.newslist.NewsListType;

import com.evnedor.wxhn.newslist.newslistfragment.NewsListFragment;
import com.evnedor.wxhn.newslist.newslistfragment.PushListFragment;

import java.util.ArrayList;
import java.util.List;

/**
 * The pages of NewsCategoryFragment: one news list per sub-channel. Each page gets the category's params (JSON)
 * with the sub-channel's id, type, style, extra and title put in, as its "NewsListFragmentParams" argument (the JSON
 * string NewsListFragment reads). Only the page shown is resumed.
 */
public class NewsCategoryFragmentAdapter extends FragmentStatePagerAdapter {
    public static final String ARG_PARAMS = "NewsListFragmentParams";

    private final List<ChannelTagListBean.Clas> channels = new ArrayList<>();
    private final List<String> pageParams = new ArrayList<>();
    private final SparseArray<Fragment> fragments = new SparseArray<>();

    public NewsCategoryFragmentAdapter(FragmentManager fragmentManager) {
        // Only the page shown is resumed; the pages kept beside it go no further than started.
        super(fragmentManager, BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT);
    }

    /** The sub-channels to show, and the category's params (NewsListParams as JSON) the pages start from. */
    public void setChannels(List<ChannelTagListBean.Clas> tags, String paramsJson) {
        // channels and pageParams are cleared and filled together, so an index means the same
        // sub-channel in both. Null tags are left out of both.
        channels.clear();
        pageParams.clear();
        if (tags != null) {
            for (ChannelTagListBean.Clas clas : tags) {
                if (clas != null) {
                    channels.add(clas);
                    // The page JSON is built once here; new category params take effect only
                    // through another setChannels.
                    pageParams.add(GsonUtils.toJson(paramsFor(clas, paramsJson)));
                }
            }
        }
        // getItemPosition answers POSITION_NONE, so this drops every page and builds it again from
        // the new lists.
        notifyDataSetChanged();
    }

    /**
     * The category's params for one sub-channel. A list asked for by type alone (NewsListParams.type, as the push
     * list is) gets it as its listType; a robot sub-channel shows the AI refresh button.
     */
    static NewsListParams paramsFor(ChannelTagListBean.Clas clas, String paramsJson) {
        // Empty params, or params that do not parse, start from default NewsListParams.
        NewsListParams params = TextUtils.isEmpty(paramsJson) ? null : GsonUtils.fromLocalJson(paramsJson, NewsListParams.class);
        if (params == null) {
            params = new NewsListParams();
        }
        // A null classId or an empty title keeps the category's value. Type, style and extra are
        // always replaced, even with null.
        if (clas.classId != null) {
            params.classId = clas.classId;
        }
        params.classType = clas.classType;
        params.classStyle = clas.classStyle;
        params.classExtra = clas.classExtra;
        if (!TextUtils.isEmpty(clas.title)) {
            params.title = clas.title;
        }
        // A listType of 0 counts as unset. For example, type set to the PushList code makes
        // getItem build a PushListFragment.
        if (params.listType == 0 && params.type != 0) {
            params.listType = params.type;
        }
        // Without the application instance the robot check is skipped and the button stays off.
        if (params.listType == NewsListType.News.getCode() && BaseApplication.INSTANCE != null
                && WelcomeInstance.getInstance(BaseApplication.INSTANCE).isRobot(params.classId)) {
            params.showAiRefreshButton = true;
        }
        return params;
    }

    /** The params JSON of the page at position. */
    public String getParams(int position) {
        return pageParams.get(position);
    }

    public ChannelTagListBean.Clas getChannel(int position) {
        return channels.get(position);
    }

    @NonNull
    @Override
    public Fragment getItem(int position) {
        String json = pageParams.get(position);
        // The JSON is parsed again per page. If it gives null, the page is a plain
        // NewsListFragment with an empty title.
        NewsListParams params = GsonUtils.fromLocalJson(json, NewsListParams.class);
        NewsListFragment fragment = params != null && params.listType == NewsListType.PushList.getCode()
                ? new PushListFragment() : new NewsListFragment();
        Bundle arguments = new Bundle();
        arguments.putString(ARG_PARAMS, json);
        String title = params == null || params.title == null ? "" : params.title;
        // Both keys carry the same title, an empty string rather than null.
        arguments.putString("TITLE", title);
        arguments.putString("title", title);
        fragment.setArguments(arguments);
        return fragment;
    }

    @Override
    public int getCount() {
        return channels.size();
    }

    @Override
    public CharSequence getPageTitle(int position) {
        String title = channels.get(position).title;
        return title == null ? "" : title;
    }

    @NonNull
    @Override
    public Object instantiateItem(@NonNull ViewGroup container, int position) {
        // super may hand back a fragment restored from saved state instead of one from getItem;
        // either is recorded.
        Object item = super.instantiateItem(container, position);
        if (item instanceof Fragment) {
            fragments.put(position, (Fragment) item);
        }
        return item;
    }

    @Override
    public void destroyItem(@NonNull ViewGroup container, int position, @NonNull Object object) {
        // Removed before super runs, so getFragment gives null from the moment the page starts to
        // go.
        fragments.remove(position);
        super.destroyItem(container, position, object);
    }

    /** The page's fragment while it is made (the page shown and its neighbours); null otherwise. */
    public Fragment getFragment(int position) {
        return fragments.get(position);
    }

    /** New channels make new pages. */
    @Override
    public int getItemPosition(@NonNull Object object) {
        // Every page is treated as gone, so a changed channel list never leaves a stale fragment
        // at a position. Every change rebuilds all pages.
        return POSITION_NONE;
    }
}
