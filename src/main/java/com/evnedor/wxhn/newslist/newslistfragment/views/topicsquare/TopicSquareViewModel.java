package com.evnedor.wxhn.newslist.newslistfragment.views.topicsquare;

import cn.com.elrotor.mobile.base.customview.BaseViewModel;
import cn.com.elrotor.mobile.base.recyclerview.common.CommonBottomViewModel;

/**
 * A topic item (话题广场, news_list_item_topic_square): a banner picture (hidden when empty), the title, a summary
 * (hidden when empty) and the common bottom row.
 */
public class TopicSquareViewModel extends BaseViewModel {
    public String title;
    /**
     * absContent, or null when empty, which hides the summary.
     */
    public String summary;
    public String imageUrl;
    public CommonBottomViewModel commonBottomViewModel;
}
