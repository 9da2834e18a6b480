package cn.com.elrotor.mobile.common.views;

import android.content.Context;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.LinearInterpolator;
import android.view.animation.RotateAnimation;

import cn.com.elrotor.mobile.base.rxbus.RxBus;
import cn.com.elrotor.mobile.common.rxbusevent.AiRefreshButtonUpdateEvent;
import cn.com.elrotor.mobile.common.rxbusevent.AiRefreshEvent;

/**
 * The AI refresh button over the first bottom tab: shown in the tab's place while a robot channel is on screen; a
 * tap asks the list for an AI refresh and spins until the list reports back.
 */
public class TabRefreshView {
    private final View tabItem;
    private final View refreshLayout;
    private final View refreshImage;
    private final View refreshIndicator;
    private boolean refreshing;
    private boolean enabled = true;

    public TabRefreshView(Context context, View tabItem, View refreshLayout, View refreshImage, View refreshIndicator) {
        this.tabItem = tabItem;
        this.refreshLayout = refreshLayout;
        this.refreshImage = refreshImage;
        this.refreshIndicator = refreshIndicator;
        refreshLayout.setOnClickListener(v -> {
            if (this.enabled && !refreshing) {
                refreshing = true;
                RotateAnimation spin = new RotateAnimation(0, 360, Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f);
                spin.setDuration(800);
                spin.setRepeatCount(Animation.INFINITE);
                spin.setInterpolator(new LinearInterpolator());
                refreshImage.startAnimation(spin);
                RxBus.getDefault().post(new AiRefreshEvent());
            }
        });
        showRefresh(false);
    }

    public boolean isRefreshing() {
        return refreshing;
    }

    /** Shows the refresh button in the first tab's place, or the tab. */
    public void showRefresh(boolean show) {
        refreshLayout.setVisibility(show ? View.VISIBLE : View.GONE);
        refreshIndicator.setVisibility(show ? View.VISIBLE : View.GONE);
        if (tabItem != null) {
            tabItem.setVisibility(show ? View.INVISIBLE : View.VISIBLE);
        }
    }

    public void setRefreshEnabled(boolean enabled) {
        this.enabled = enabled;
        refreshLayout.setEnabled(enabled);
    }

    /** The list reported back: the spin stops; the button stays while its channel is a robot channel. */
    public void update(AiRefreshButtonUpdateEvent event) {
        refreshing = false;
        refreshImage.clearAnimation();
        showRefresh(event.cancelled);
    }
}
