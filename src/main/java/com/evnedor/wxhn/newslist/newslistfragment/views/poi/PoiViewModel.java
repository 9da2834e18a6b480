package com.evnedor.wxhn.newslist.newslistfragment.views.poi;

import cn.com.elrotor.mobile.base.customview.BaseViewModel;

/**
 * A place of a life-service list (recyclerview_item_poi): picture, name, score (shown when above 0), address and
 * distance (both hidden when empty). The router's newsId is the place's id.
 */
public class PoiViewModel extends BaseViewModel {
    public String name;
    public String imageUrl;
    public float score;
    public String address;
    /** Already formatted, e.g. "1.2km". */
    public String distance;
    /** Phone number(s) of the place. */
    public String mobile;
}
