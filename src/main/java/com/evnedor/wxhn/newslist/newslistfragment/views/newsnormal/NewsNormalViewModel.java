package com.evnedor.wxhn.newslist.newslistfragment.views.newsnormal;

import android.text.SpannableStringBuilder;

import cn.com.elrotor.mobile.base.customview.BaseViewModel;
import cn.com.elrotor.mobile.base.recyclerview.common.CommonBottomViewModel;

/**
 * A normal news item (news_list_item_normal): the title (content, which may start with a coloured title tag), a
 * thumbnail on the right when pictureShow and imageUrl is not empty, and the common bottom row. Without pictureShow
 * a non-empty imageUrl shows as a wide picture under the title.
 */
public class NewsNormalViewModel extends BaseViewModel {
    public CommonBottomViewModel commonBottomViewModel;
    /**
     * NewsListConverterUtil clears imageUrl when this is false, so no wide picture shows for
     * normal items.
     */
    public boolean pictureShow;
    public SpannableStringBuilder content;
    public String imageUrl;
}
