package com.evnedor.wxhn.newslist.newslistfragment.views.toppic;

import cn.com.elrotor.mobile.base.customview.BaseViewModel;

/**
 * The head picture of a list (news_list_item_top_head_view), shown whole across the width.
 */
public class TopPicViewModel extends BaseViewModel {
    private String headImgUrl;

    public TopPicViewModel() {
    }

    public TopPicViewModel(String headImgUrl) {
        this.headImgUrl = headImgUrl;
    }

    public String getHeadImgUrl() {
        return headImgUrl;
    }

    public void setHeadImgUrl(String headImgUrl) {
        this.headImgUrl = headImgUrl;
    }
}
