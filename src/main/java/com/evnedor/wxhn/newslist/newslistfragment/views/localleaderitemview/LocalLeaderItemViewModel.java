package com.evnedor.wxhn.newslist.newslistfragment.views.localleaderitemview;

import android.text.SpannableStringBuilder;

import cn.com.elrotor.mobile.base.customview.BaseViewModel;
import cn.com.elrotor.mobile.base.router.BaseRouter;

/**
 * A local leader item (news_list_item_local_leader). With a picture it shows the cover and the intro; with
 * noPicture it shows the intro as detail text with the leader tag and the full publish time. The publish time is
 * the router's.
 */
public class LocalLeaderItemViewModel extends BaseViewModel {
    /** Date line, e.g. "2026-12-12". */
    public String date;
    public String title;
    /** Hidden when empty. */
    public String subTitle;
    public SpannableStringBuilder introContent;
    public String coverImageUrl;
    /** The top divider shows when true, the bottom one otherwise. */
    public boolean showTopDivider;
    /** The text-only look. */
    public boolean noPicture;
    /** Hidden (with its mark) when empty. */
    public String summary;

    /**
     * Exposes the inherited router, the source of the publish time, to the layout.
     */
    public BaseRouter getRouter() {
        return router;
    }
}
