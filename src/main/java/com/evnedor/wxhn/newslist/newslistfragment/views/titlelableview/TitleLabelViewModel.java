package com.evnedor.wxhn.newslist.newslistfragment.views.titlelableview;

import cn.com.elrotor.mobile.base.customview.BaseViewModel;

/**
 * A section heading (news_list_item_title_label): an icon and a title.
 */
public class TitleLabelViewModel extends BaseViewModel {
    public String title;
    public String iconUrl;

    public TitleLabelViewModel() {
    }

    /**
     * iconUrl may be null, as it is for topic part headings.
     */
    public TitleLabelViewModel(String title, String iconUrl) {
        this.title = title;
        this.iconUrl = iconUrl;
    }
}
