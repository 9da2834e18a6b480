package com.evnedor.wxhn.newslist.newslistfragment.views.tuji;

import cn.com.elrotor.mobile.base.customview.BaseViewModel;
import cn.com.elrotor.mobile.base.recyclerview.common.CommonBottomViewModel;

/**
 * A picture set item (图集, news_list_item_tuji): the title, three pictures, the number of pictures of the set
 * (shown when above 0) and the common bottom row.
 */
public class TujiViewModel extends BaseViewModel {
    public String title;
    /**
     * Falls back to pic; imageUrl2 and imageUrl3 have no fallback.
     */
    public String imageUrl1;
    public String imageUrl2;
    public String imageUrl3;
    public int pictureCount;
    public CommonBottomViewModel commonBottomViewModel;
}
