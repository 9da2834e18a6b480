/*
 * Shows a web page inside a fragment, using an X5WebView whose address and title come from the
 * fragment arguments. init builds the header, configures the web view and its two clients, sets up
 * pull-to-refresh, reads the arguments, and then starts the first load. loadUrl is the one entry
 * point used by the first load, by a pull-to-refresh and by the error tips' retry. Web view
 * callbacks end the loading state and the refresh spinner, or show an error with the reported
 * description. Two static helpers fill an ImageView with a head icon depending on the login state.
 */
package cn.com.elrotor.mobile.wxhn.main;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.widget.ImageView;
import android.widget.LinearLayout;

import cn.com.elrotor.loginutil.R;
import cn.com.elrotor.mobile.base.fragment.BaseMvpFragment;
import cn.com.elrotor.mobile.base.preferencefile.SharedPreferencesTools;
import cn.com.elrotor.mobile.base.tips.DefaultTipsHelper;
import cn.com.elrotor.mobile.base.util.CommonTools;
import cn.com.elrotor.mobile.base.util.ImmersedStatusbarUtils;
import cn.com.elrotor.mobile.base.util.Logcat;
import cn.com.elrotor.mobile.common.actionbar.FragmentHeaderView;
import cn.com.elrotor.mobile.common.actionbar.FragmentHeaderViewModel;
import cn.com.elrotor.mobile.common.actionbar.views.ActionBar;
import cn.com.elrotor.mobile.common.x5webview.X5WebView;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.tencent.smtt.export.external.interfaces.GeolocationPermissionsCallback;
import com.tencent.smtt.export.external.interfaces.JsResult;
import com.tencent.smtt.sdk.CookieSyncManager;
import com.tencent.smtt.sdk.WebView;
import com.elrotor.xhn.social_sdk_library.JSObject;

/**
 * 以网页形式展示内容的主界面
 */
public class H5MainFragment extends BaseMvpFragment {

    /**
     * Bridge object handed to page scripts in initWebView; it is built around the same webView it
     * is registered on.
     */
    private JSObject jsObject;
    private String url;
    private String title;
    private int type;
    private X5WebView webView;   //腾讯 X5 内核的 webView
    private SmartRefreshLayout refreshLayout;
    private FragmentHeaderView headerView;

    /**
     * Only pull-down refresh is used, because load-more is switched off. A pull reloads the same
     * url through loadUrl.
     */
    private void initRefreshLayout(){
        refreshLayout = contentView.findViewById(R.id.web_page_smartLayout);
        refreshLayout.setEnableLoadMore(false);
        refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                loadUrl();
            }
        });
    }

    private void initHeader(){
        FragmentHeaderViewModel headerViewModel = new FragmentHeaderViewModel();
        headerViewModel.isShowTabLayout = false;
        headerViewModel.tabLayoutType = FragmentHeaderViewModel.TabLayoutType.None;
        ActionBar.ActionBarParams actionBarParams = headerViewModel.actionBarParams;
        actionBarParams.itemsArrayId = R.array.action_bar_config_for_other_tabs;
        // The header title is read straight from the arguments here, because this runs before
        // readArguments fills the title field.
        actionBarParams.title = getArguments().getString("title");
        if(getResources().getBoolean(R.bool.is_show_other_topbar_bg)){
            actionBarParams.backgroundRes = R.drawable.other_topbar_bg;
        }
        headerView = new FragmentHeaderView(getContext(),headerViewModel);
        LinearLayout linearLayout = contentView.findViewById(R.id.rootview);
        linearLayout.addView(headerView,0);
        ImmersedStatusbarUtils.initAfterSetContentViewForFragment(getActivity(),contentView.findViewById(cn.com.elrotor.mobile.base.R.id.top_bar));
    }

    private void initWebView() {
        webView = (X5WebView) findViewById(R.id.webView);
        jsObject = new JSObject(webView);
        // Registered under the name "vmobile", so scripts in the page reach jsObject as
        // window.vmobile.
        webView.addJavascriptInterface(jsObject, "vmobile");
        webView.setDownloadListener((url, userAgent, contentDisposition, mimetype, contentLength) -> {
            // 点击页面下载按钮后，交给系统浏览器下载
            Intent intent = new Intent();
            intent.setAction(Intent.ACTION_VIEW);
            intent.setData(Uri.parse(url));
            startActivity(intent);
        });

        //未加载 X5 内核时使用系统 WebView
        if(webView.getX5WebViewExtension() == null) {
            //允许媒体无需用户手势即可播放
            webView.getSettings().setMediaPlaybackRequiresUserGesture(false);
        }
        webView.setWebViewClient(new X5WebView.MyWebViewClient(webView) {
            @Override
            public void onPageFinished(WebView webView, String s) {
                super.onPageFinished(webView, s);
                // A finished page ends both the loading indicator that init shows and any
                // pull-to-refresh spinner. finishRefresh is called even when no pull was in
                // progress.
                hideLoading();
                refreshLayout.finishRefresh();
            }

            @Override
            public void onReceivedError(WebView webView, int errorCode, String description, String uri) {
                super.onReceivedError(webView, errorCode, description, uri);
                // The error tip shows the description that the web view reports; loadUrl's own
                // empty-url path shows the error without one.
                showError(true,description);
            }

            @Override
            public boolean shouldOverrideUrlLoading(WebView webView, String url) {

                return super.shouldOverrideUrlLoading(webView, url);
            }
        });

        // Passing false turns off remote debugging of web contents;
        // WebView.setWebContentsDebuggingEnabled is static, so it applies process-wide, not just
        // to this view.
        initWebChromeClient(false);

        //初始化cookie管理器
        CookieSyncManager.createInstance(getContext());
        // createInstance on the line above has to run before getInstance can be used here.
        CookieSyncManager.getInstance().sync();
    }

    private void loadUrl(){
        //判断是否能加载
        if (!TextUtils.isEmpty(url)) {
            webView.loadUrl(url);
        }else{
            showError(true);
        }

    }

    private void initWebChromeClient(boolean enableDebugging) {
        WebView.setWebContentsDebuggingEnabled(enableDebugging);
        webView.setWebChromeClient(new X5WebView.MyWebChromeClient(webView,enableDebugging) {
            @Override
            public void onGeolocationPermissionsShowPrompt(String origin, GeolocationPermissionsCallback callback) {

                super.onGeolocationPermissionsShowPrompt(origin, callback);
            }

            @Override
            public boolean onJsConfirm(WebView webView, String url, String message, JsResult jsResult) {
                // A confirm whose message contains "安装最新" is answered as cancelled and reported
                // handled by returning true, so no dialog appears. All other confirms get the
                // default handling.
                if (message.contains("安装最新")){
                    jsResult.cancel();
                    return true;
                }
                return super.onJsConfirm(webView,url,message,jsResult);
            }
        });
    }

    private void readArguments() {

        Bundle bundle = getArguments();
        if (bundle != null) {
            title = bundle.getString("title", "");
            type = bundle.getInt("type");
            url = bundle.getString("url", "");
            // initTips receives refreshLayout, so this method must run after initRefreshLayout;
            // its retry callback reloads through loadUrl. Without an arguments bundle, no tips are
            // set up.
            initTips(refreshLayout, new DefaultTipsHelper.RefreshListener() {
                @Override
                public void callRefresh() {
                    loadUrl();
                }
            });
        }
    }

    @Override
    protected int setContentView() {
        return com.evnedor.wxhn.activity.R.layout.fragment_h5_main;
    }

    @Override
    public void init() {
        initHeader();
        initWebView();
        // initRefreshLayout has to come before readArguments, which passes refreshLayout to
        // initTips. The loading indicator is shown before loadUrl so that onPageFinished can hide
        // it.
        initRefreshLayout();
        readArguments();
        showLoading(true);
        loadUrl();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        unBindRxBus();
    }

    /**
     * 隐藏时暂停网页，显示时恢复网页
     *
     * @param hidden 是否隐藏(!isVisibleToUser)
     */
    @Override
    public void onHiddenChanged(boolean hidden) {

        Logcat.D("H5MainFragment", "onHiddenChanged-------" + title + "---------" + hidden);

        // Hide and show transactions do not run onPause or onResume. They are called by hand here
        // so that the web view stops and restarts with visibility, and each call also runs the
        // super lifecycle method.
        if (hidden) {
            onPause();

        } else {
            onResume();
        }

        super.onHiddenChanged(hidden);
    }

    @Override
    public void onPause() {
        Logcat.D("H5MainFragment", "onPause-------" + title);
        webView.onPause();
        super.onPause();
    }

    @Override
    public void onResume() {
        Logcat.D("H5MainFragment", "onResume-------" + title);
        webView.onResume();
        super.onResume();
    }


    /**
     * 显示用户头像
     */
    public static void loadHeadIcon(Context context, ImageView imgHead) {
        // Does nothing when imgHead is null or the has_head_icon resource is false.
        if (imgHead != null && context.getResources().getBoolean(cn.com.elrotor.mobile.base.R.bool.has_head_icon)) {
            if (SharedPreferencesTools.isLogin(context)) {
                // When logged in, loads the stored "photo" value with the default head drawable
                // passed in both drawable arguments and a white colour. When logged out, shows
                // that default drawable directly.
                CommonTools.loadUserHeadHasBorder(context,
                        SharedPreferencesTools.getUserInfo(context, "photo"),
                        imgHead,
                        cn.com.elrotor.mobile.base.R.drawable.ic_icon_user_head,
                        cn.com.elrotor.mobile.base.R.drawable.ic_icon_user_head,
                        Color.parseColor("#ffffff"));
            } else {
                imgHead.setImageResource(cn.com.elrotor.mobile.base.R.drawable.ic_icon_user_head);
            }

        }
    }

    public static void loadHeadIconOrImage(Context context, ImageView imgHead, String imgUrl) {
        if (imgHead != null && context.getResources().getBoolean(cn.com.elrotor.mobile.base.R.bool.has_head_icon)) {
            if (SharedPreferencesTools.isLogin(context)) {
                // Same gates as loadHeadIcon, but when logged in it passes -1, -1 and 0 instead of
                // drawables and a colour. When logged out it shows the given imgUrl fitted to the
                // centre instead of the default head.
                CommonTools.loadUserHeadHasBorder(context,
                        SharedPreferencesTools.getUserInfo(context, "photo"),
                        imgHead,
                        -1,
                        -1,
                        0);
            } else {
                CommonTools.loadImageFitCenter(context, imgUrl, imgHead);
            }

        }
    }
}
