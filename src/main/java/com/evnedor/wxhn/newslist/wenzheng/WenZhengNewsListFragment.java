package com.evnedor.wxhn.newslist.wenzheng;

import android.content.Context;
import android.os.Bundle;

import cn.com.elrotor.mobile.base.util.GsonUtils;
import cn.com.elrotor.mobile.common.router.newslist.NewsListParams;

import com.evnedor.wxhn.newslist.newslistfragment.NewsListFragment;

/**
 * The news list of the 问政 (ask the government) tab, made by NewsListFragmentService.createFragmentWithOptions: a
 * NewsListFragment of the channel in its params. Its arguments carry the NewsListParams itself (Serializable) under
 * "NewsListFragmentParams", where NewsListFragment reads JSON: it is turned into JSON before the list reads it.
 */
public class WenZhengNewsListFragment extends NewsListFragment {
    public static final String ARG_PARAMS = "NewsListFragmentParams";

    public WenZhengNewsListFragment() {
    }

    @Override
    public void onAttach(Context context) {
        // Runs before super.onAttach, so NewsListFragment already finds JSON under the key.
        Bundle arguments = getArguments();
        if (arguments != null) {
            Object params = arguments.getSerializable(ARG_PARAMS);
            if (params instanceof NewsListParams) {
                // The JSON string replaces the Serializable under the same key.
                arguments.putString(ARG_PARAMS, GsonUtils.toJson(params));
                String title = ((NewsListParams) params).title;
                // A TITLE already in the arguments is kept; a null title becomes "".
                if (!arguments.containsKey("TITLE")) {
                    arguments.putString("TITLE", title == null ? "" : title);
                }
            } else if (params == null) {
                // Without params, the list gets the JSON of a default NewsListParams. A value of
                // any other type is left as it is.
                arguments.putString(ARG_PARAMS, GsonUtils.toJson(new NewsListParams()));
            }
        }
        super.onAttach(context);
    }
}
