/*
 * showHuodong takes an activity or null. For none it hides the view and clears its click listener.
 * Otherwise it shows the picture loaded through CommonTools.loadImage and sets a listener that
 * builds a BaseRouter from the activity's id, classId, url and isAtlas and hands it to
 * IntentUtil.navigate.
 */
package cn.com.elrotor.mobile.xhnnews.main.widget;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;

import cn.com.elrotor.mobile.base.router.BaseRouter;
import cn.com.elrotor.mobile.base.util.CommonTools;
import cn.com.elrotor.mobile.common.beans.Huodong;
import cn.com.elrotor.mobile.common.router.IntentUtil;

/**
 * The activity hotspot on the home news tab: the activity's small picture, which opens the activity; hidden while
 * there is no activity.
 */
public class HotpotManager {
    private final Context context;
    private final ImageView hotspotView;

    public HotpotManager(Context context, ImageView hotspotView) {
        this.context = context;
        this.hotspotView = hotspotView;
    }

    public void showHuodong(Huodong huodong) {
        // An activity without a small picture counts as no activity. Clearing the listener drops
        // the reference to the previous activity.
        if (huodong == null || TextUtils.isEmpty(huodong.picSmall)) {
            hotspotView.setVisibility(View.GONE);
            hotspotView.setOnClickListener(null);
            return;
        }
        hotspotView.setVisibility(View.VISIBLE);
        CommonTools.loadImage(context, huodong.picSmall, hotspotView);
        hotspotView.setOnClickListener(v -> {
            // The router is built at tap time from the activity captured when it was shown, so a
            // later call with another activity replaces this listener.
            BaseRouter router = new BaseRouter();
            router.newsId = huodong.id;
            router.classId = huodong.classId;
            router.url = huodong.url;
            router.isAtlas = huodong.isAtlas;
            IntentUtil.navigate(context, router);
        });
    }
}
