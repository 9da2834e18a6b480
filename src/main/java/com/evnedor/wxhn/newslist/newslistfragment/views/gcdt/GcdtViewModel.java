package com.evnedor.wxhn.newslist.newslistfragment.views.gcdt;

import cn.com.elrotor.mobile.base.customview.BaseViewModel;

/**
 * The work-news block (工作动态, the gcdt part of a list reply; item_gcdt): the block's picture and its first two
 * headlines (the second hidden when empty). The router opens the first one.
 */
public class GcdtViewModel extends BaseViewModel {
    public String imageUrl;
    public String title;
    public String secondTitle;
}
