package com.evnedor.wxhn.newslist.newslistfragment.views.cityview;

import cn.com.elrotor.mobile.base.customview.BaseViewModel;

/**
 * A city item (news_list_item_city_view): a local city or county channel with its picture, name and a description
 * (hidden when empty).
 */
public class CityViewModel extends BaseViewModel {
    public String cityName;
    public String imageUrl;
    public String description;
}
