/*
 * Adds and removes overlay tips inside a root view through TipsUtils, keyed by TipsType, and
 * routes taps on those tips to listener callbacks. Showing the empty, error or not-logged-in tip
 * first hides loading, and showLoading hides those other three. The isLoading flag lets only the
 * first showLoading call act until hideLoading clears it. The app_type string resource, compared
 * with "0", decides which loading tip is used on both the show and hide paths. Padding and the
 * no-network margin are read when a tip is shown, so their setters must run before the show call.
 */
package cn.com.elrotor.mobile.base.tips;

import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.AnimationDrawable;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Toast;

import cn.com.elrotor.mobile.base.R;
import cn.com.elrotor.mobile.base.application.BaseApplication;
import cn.com.elrotor.mobile.base.util.Tools;

import com.airbnb.lottie.LottieAnimationView;

public class DefaultTipsHelper implements TipsHelper {
    protected final Context context;
    // 容纳 TipsView 的容器
    protected final View rootView;
    protected RefreshListener refreshListener;
    protected NoDataListener noDataListener;
    protected ToLoginListener toLoginListener;

    /**
     * Top margin in pixels for the no-network bar, used only while the device is offline.
     */
    private int noNetWorkMarginTop = 0;
    // 设置loading页与error页距底部的高度
    private int paddingBottom = 0;
    //用于将要区别loading为骨架屏的列表项从loading改为骨架屏
    private boolean isForNewsList = false;

    //记录loading状态，防止多次添加loading view
    private boolean isLoading = false;

    public DefaultTipsHelper(Context context, View rootView, RefreshListener refreshListener) {
        this(context, rootView, refreshListener, null, null);
    }

    /**
     * isForNewsList is set after the chained constructor, which leaves it false.
     */
    public DefaultTipsHelper(Context context, View rootView, RefreshListener refreshListener, boolean isForNewsList) {
        this(context, rootView, refreshListener, null, null);
        this.isForNewsList = isForNewsList;
    }

    public DefaultTipsHelper(Context context, View rootView, RefreshListener refreshListener, NoDataListener noDataListener) {
        this(context, rootView, refreshListener, noDataListener, null);
    }

    /**
     * Every constructor ends here. Any listener may be null, and each one is checked only when a
     * tip is tapped.
     */
    public DefaultTipsHelper(Context context, View rootView, RefreshListener refreshListener, NoDataListener noDataListener,
                             ToLoginListener toLoginListener) {
        this.context = context;
        this.rootView = rootView;
        this.refreshListener = refreshListener;
        this.noDataListener = noDataListener;
        this.toLoginListener = toLoginListener;
    }

    /**
     * add bottom padding
     *
     * @param view
     */
    private void addBottomPadding(View view) {
        // A paddingBottom of 0 leaves the view's padding untouched. For example, 120 gives padding
        // of (x80, 0, x80, 120), where x80 is the dimension in pixels.
        if (view == null || paddingBottom == 0) {
            return;
        }
        int dp80= view.getResources().getDimensionPixelOffset(R.dimen.x80);
        view.setPadding(dp80,
                0,
                dp80,
                paddingBottom);
    }

    @Override
    public void hideEmpty() {
        TipsUtils.hideTips(rootView, TipsType.EMPTY);
    }

    @Override
    public void hideError() {
        TipsUtils.hideTips(rootView, TipsType.LOADING_FAILED);
    }

    @Override
    public void hideLoading() {
        // The check matches the one in showLoading, so the tip removed is the one that was added.
        // The flag resets even when showLoading(false) added no view.
        if (context.getResources().getString(R.string.app_type).equals("0")) {
            TipsUtils.hideTips(rootView, TipsType.LOADING);
        } else {
            TipsUtils.hideTips(rootView, TipsType.DEFULT_LOADING);
        }
        isLoading = false;
    }

    @Override
    public void hideNoLogin() {
        TipsUtils.hideTips(rootView, TipsType.NO_LOGIN);
    }

    @Override
    public boolean isLoading() {
        return isLoading;
    }

    @Override
    public void setNoNetWorkMarginTop(int noNetWorkMarginTop) {
        this.noNetWorkMarginTop = noNetWorkMarginTop;
    }

    @Override
    public void setPaddingBottom(int paddingBottom) {
        this.paddingBottom = paddingBottom;
    }

    @Override
    public void showEmpty() {
        // Icon 0 fails the icon > 0 test, so the layout's own image stays.
        showEmpty(0);
    }

    @Override
    public void showEmpty(int icon) {
        showEmpty(icon, false, null);
    }

    @Override
    public void showEmpty(int icon, boolean withButton, final String buttonText) {
        // Clears the loading tip and the flag, so a later showLoading call works again.
        hideLoading();

        View emptyView = TipsUtils.showTips(rootView, TipsType.EMPTY);
        ImageView iconIv = emptyView.findViewById(R.id.icon);
        Button button = emptyView.findViewById(R.id.button);
        addBottomPadding(iconIv);

        if (icon > 0) {
            iconIv.setImageResource(icon);
        }

        if (withButton) {
            // WRAP_CONTENT so the button fits below the icon; MATCH_PARENT below lets the icon
            // fill the tip and act as the tap target.
            iconIv.getLayoutParams().height = ViewGroup.LayoutParams.WRAP_CONTENT;
            button.setVisibility(View.VISIBLE);
            button.setText(buttonText);
            // noDataListener wins over refreshListener. With neither set, the tap does nothing.
            button.setOnClickListener(v -> {
                if (noDataListener != null) {
                    noDataListener.noDataOnClick();
                } else if (refreshListener != null) {
                    // showLoading hides the empty tip and puts the loading tip in its place before
                    // the refresh starts.
                    showLoading(true);
                    refreshListener.callRefresh();
                }
            });
        } else {
            iconIv.getLayoutParams().height = ViewGroup.LayoutParams.MATCH_PARENT;
            button.setVisibility(View.GONE);
            iconIv.setOnClickListener(v -> {
                    if (noDataListener != null) {
                        noDataListener.noDataOnClick();
                    } else if (refreshListener != null) {
                        showLoading(true);
                        refreshListener.callRefresh();
                    }

            });
        }
    }

    @Override
    public void showError(boolean withReloadIcon) {
        showError(withReloadIcon, null);
    }

    @Override
    public void showError(int icon) {
        // This overload always shows the reload tip and never a message.
        showError(true, null, icon);
    }

    @Override
    public void showError(boolean withReloadIcon, String message) {
        showError(withReloadIcon, message, 0);
    }

    @Override
    public void showError(boolean withReloadIcon, String message, int icon) {
        hideLoading();
        // When this is false nothing is shown, not even the message; only the loading tip is
        // hidden.
        if (withReloadIcon) {
            View loadErrorView = TipsUtils.showTips(rootView, TipsType.LOADING_FAILED);
            addBottomPadding(loadErrorView.findViewById(R.id.icon));
            loadErrorView.findViewById(R.id.icon).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (refreshListener != null) {
                        showLoading(true);
                        refreshListener.callRefresh();
                    }
                }
            });
            if (icon > 0) {
                ((ImageView) loadErrorView.findViewById(R.id.icon)).setImageResource(icon);
            }
            if (!TextUtils.isEmpty(message)) {
                // The toast uses the application instance, not the helper's context.
                Toast.makeText(BaseApplication.INSTANCE, message, Toast.LENGTH_LONG).show();
            }
            View iv_top_no_network = loadErrorView.findViewById(R.id.iv_top_no_network);
            // The bar appears only when the device is offline. The cast assumes its layout
            // parameters are LinearLayout ones.
            if (Tools.isNetworkConnected(context)) {
                iv_top_no_network.setVisibility(View.GONE);//网络连接正常
            } else {
                LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) iv_top_no_network.getLayoutParams();
                layoutParams.setMargins(0, noNetWorkMarginTop, 0, 0);
                iv_top_no_network.setVisibility(View.VISIBLE);//网络连接异常
                iv_top_no_network.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // The tap opens NoNetworkActivity using the helper's context.
                        context.startActivity(new Intent(context, NoNetworkActivity.class));
                    }
                });
            }
        }
    }

    @Override
    public void showLoading(boolean isShowNetworkBar) {
        // 有可能有离线消息的接口和正常消息的接口都会调用loading
        // 增加如loading过一次则不再重复调用view的逻辑
        if (!isLoading) {
            isLoading = true;
            hideEmpty();
            hideError();
            hideNoLogin();
            if (isShowNetworkBar) {
                // With app_type "0" the loading tip is either the Lottie animation or a skeleton
                // placeholder. Any other value uses a frame animation.
                if (context.getResources().getString(R.string.app_type).equals("0")) {
                    View loadingView = TipsUtils.showTips(rootView, TipsType.LOADING);
                    addBottomPadding(loadingView.findViewById(R.id.xhn_loading));
                    // News lists show the skeleton and hide the animation; all other lists play
                    // the animation.
                    if (!isForNewsList) {
                        ((LottieAnimationView) loadingView.findViewById(R.id.xhn_loading)).playAnimation();
                        loadingView.findViewById(R.id.xhn_loading).setVisibility(View.VISIBLE);
                        loadingView.findViewById(R.id.xhn_skeleton).setVisibility(View.GONE);
                    } else {
                        loadingView.findViewById(R.id.xhn_loading).setVisibility(View.GONE);
                        loadingView.findViewById(R.id.xhn_skeleton).setVisibility(View.VISIBLE);
                    }
                } else {
                    View loadingView = TipsUtils.showTips(rootView, TipsType.DEFULT_LOADING);
                    addBottomPadding(loadingView.findViewById(R.id.loading_view));
                    ((AnimationDrawable) ((ImageView) loadingView.findViewById(R.id.loading_view)).getDrawable()).start();
                }
            }
        }
    }

    @Override
    public void showNoLogin() {
        hideLoading();

        View noLoginView = TipsUtils.showTips(rootView, TipsType.NO_LOGIN);
        addBottomPadding(noLoginView.findViewById(R.id.icon));
        noLoginView.findViewById(R.id.icon).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Without a toLoginListener, tapping the tip does nothing.
                if (toLoginListener != null) {
                    toLoginListener.toLogin();
                }
            }
        });
    }

    /**
     * When set, this replaces the refresh action for taps on the empty tip.
     */
    public interface NoDataListener {
        void noDataOnClick();
    }

    public interface RefreshListener {
        void callRefresh();
    }

    public interface ToLoginListener {
        void toLogin();
    }
}
