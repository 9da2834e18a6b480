/*
 * Renders the banner's slides as a vertical stack of title lines, rebuilt from scratch on each
 * setData, and keeps the slide items so getData can return them.
 */
package cn.com.elrotor.mobile.xhnmedia.witness.views;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.com.elrotor.mobile.base.customview.BaseViewModel;
import cn.com.elrotor.mobile.common.beans.NewsListBean;
import cn.com.elrotor.mobile.common.model.NewsBannerModel;

import java.util.ArrayList;
import java.util.List;

/**
 * The witness home's banner: one line per slide of the banner view model (the news of the banner channel).
 */
public class WitnessBannerView extends LinearLayout {
    private final List<NewsListBean.NewsItem> data = new ArrayList<>();

    public WitnessBannerView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
    }

    public void setData(BaseViewModel viewModel) {
        // Both the list and the views are cleared so a second call replaces the slides instead of
        // adding to them.
        data.clear();
        removeAllViews();
        // Any other view model, or null, leaves the banner empty.
        if (viewModel instanceof NewsBannerModel.BannerViewModel) {
            data.addAll(((NewsBannerModel.BannerViewModel) viewModel).items);
        }
        for (NewsListBean.NewsItem item : data) {
            TextView title = new TextView(getContext());
            title.setText(item.title);
            addView(title);
        }
    }

    /** The slides shown. */
    public List<NewsListBean.NewsItem> getData() {
        // The live list, not a copy; it changes on the next setData.
        return data;
    }
}
