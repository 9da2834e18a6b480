package com.evnedor.wxhn.newslist.newslistfragment.views.bigpicture;

import cn.com.elrotor.mobile.base.customview.BaseViewModel;
import cn.com.elrotor.mobile.base.recyclerview.common.CommonBottomViewModel;

/**
 * A big picture item (news_list_item_big_picture; also adverts): the title, the picture across the width and the
 * common bottom row.
 */
public class BigPictureViewModel extends BaseViewModel {
    public String title;
    /**
     * BigPic, else pic; null when both are empty.
     */
    public String imageUrl;
    public CommonBottomViewModel commonBottomViewModel;
}
