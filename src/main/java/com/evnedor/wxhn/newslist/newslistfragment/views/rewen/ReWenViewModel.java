package com.evnedor.wxhn.newslist.newslistfragment.views.rewen;

import cn.com.elrotor.mobile.base.customview.BaseViewModel;

/**
 * A pushed news item (热闻, item_re_wen) of the push list. Items with the same headerTag (e.g. the push date) form a
 * group under one sticky header (PushListFragment).
 */
public class ReWenViewModel extends BaseViewModel {
    /** The group the item belongs to, shown by the sticky header. */
    public String headerTag;
    public String title;
    /** Hidden when empty. */
    public String imageUrl;
    /** Seconds or milliseconds since the epoch; 0 shows nothing. */
    public long publishTime;
}
