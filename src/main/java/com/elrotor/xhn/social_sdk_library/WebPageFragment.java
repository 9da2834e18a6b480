/*
 * Shows one web page in an X5WebView inside a pull-to-refresh layout. init wires up the view and
 * its JSObject bridge, sets up refresh, reads the "url" argument, then shows loading and loads the
 * page. When the page finishes, the loading state clears and any refresh in progress ends; a load
 * error shows the error view. The web view is paused and resumed with the fragment's lifecycle and
 * also when the fragment is hidden or shown.
 */
package com.elrotor.xhn.social_sdk_library;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;

import cn.com.elrotor.mobile.base.fragment.BaseMvpFragment;
import cn.com.elrotor.mobile.base.tips.DefaultTipsHelper;
import cn.com.elrotor.mobile.common.x5webview.X5WebView;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.tencent.smtt.export.external.interfaces.GeolocationPermissionsCallback;
import com.tencent.smtt.export.external.interfaces.JsResult;
import com.tencent.smtt.sdk.CookieSyncManager;
import com.tencent.smtt.sdk.WebView;

/**
 * 描述：网页
 */
public class WebPageFragment extends BaseMvpFragment {

    private JSObject jsObject;
    private String url;
    private X5WebView webView;
    private SmartRefreshLayout refreshLayout;


    /**
     * 初始化视图
     */
    private void initRefreshLayout() {
        refreshLayout = ((SmartRefreshLayout)contentView.findViewById(R.id.web_page_smartLayout));
        refreshLayout.setEnableLoadMore(false);
        // Pulling to refresh reloads the same url rather than calling the view's reload.
        refreshLayout.setOnRefreshListener(layout -> {
            loadPage();
        });
    }

    private void initWebView() {
        webView = (X5WebView) findViewById(R.id.webView);
        jsObject = new JSObject(webView);
        // Page scripts reach the bridge methods through the global object named "vmobile".
        webView.addJavascriptInterface(jsObject, "vmobile");
        // Downloads are not handled in the app; the URL goes to whichever app handles ACTION_VIEW
        // for it.
        webView.setDownloadListener((downloadUrl, userAgent, contentDisposition, mimetype, contentLength) -> {
            Intent intent = new Intent();
            intent.setAction("android.intent.action.VIEW");
            Uri content_url = Uri.parse(downloadUrl);
            intent.setData(content_url);
            startActivity(intent);
        });


        // Autoplay without a user gesture is enabled only when getX5WebViewExtension returns null.
        if (webView.getX5WebViewExtension() == null) {
            webView.getSettings().setMediaPlaybackRequiresUserGesture(false);
        }

        webView.setWebViewClient(new X5WebView.MyWebViewClient(webView) {
            @Override
            public void onPageFinished(WebView webView, String pageUrl) {
                super.onPageFinished(webView, pageUrl);
                hideLoading();
                // Ends a pull-to-refresh started by the layout; after an ordinary load it has no
                // effect to show.
                refreshLayout.finishRefresh();
            }

            @Override
            public void onReceivedError(WebView webView, int errorCode, String description, String failingUrl) {
                super.onReceivedError(webView, errorCode, description, failingUrl);
                showError(true,description);
            }

            @Override
            public boolean shouldOverrideUrlLoading(WebView webView, String pageUrl) {
                return super.shouldOverrideUrlLoading(webView, pageUrl);
            }
        });

        // Debugging stays off, but this call also installs the chrome client, so it is needed for
        // the geolocation and confirm handling below.
        setDebugMode(false);
        // createInstance has to run before getInstance, or getInstance has no instance to return.
        CookieSyncManager.createInstance(getContext());
        CookieSyncManager.getInstance().sync();
    }

    private void loadPage() {
        if (!TextUtils.isEmpty(url)) {
            webView.loadUrl(url);
        } else {
            showError(true);
        }
    }


    /**
     * 开启测试模式
     * @param isDebug
     */
    private void setDebugMode(boolean isDebug) {

        WebView.setWebContentsDebuggingEnabled(isDebug);

        webView.setWebChromeClient(new X5WebView.MyWebChromeClient(webView, isDebug) {

            @Override
            public void onGeolocationPermissionsShowPrompt(String origin, GeolocationPermissionsCallback callback) {
                // 定位权限由用户决定
                super.onGeolocationPermissionsShowPrompt(origin, callback);
            }

            @Override
            public boolean onJsConfirm(WebView view, String url, String message, JsResult jsResult) {
                // A confirm whose message contains this text is cancelled without being shown;
                // returning true tells the view it was handled.
                if (message.contains("安装最新")) {
                    jsResult.cancel();
                    return true;
                } else {
                    return super.onJsConfirm(view, url, message, jsResult);
                }
            }
        });

    }

    private void initArguments() {
        Bundle args = getArguments();
        if (args != null) {
            // A missing url defaults to "", which makes loadPage show the error view. The retry
            // tips are wired only when arguments exist.
            url = args.getString("url", "");
            initTips(refreshLayout, new DefaultTipsHelper.RefreshListener() {
                @Override
                public void callRefresh() {
                    loadPage();
                }
            });
        }
    }


    /**
     * 初始化
     */
    @Override
    public void init() {
        // Order matters: initTips in initArguments needs refreshLayout to exist, and page
        // callbacks use refreshLayout, so both are set up before the first loadPage.
        initWebView();
        initRefreshLayout();
        initArguments();
        showLoading(true);
        loadPage();
    }

    /**
     * 在FragmentManager里面调用hide和show的时候调用
     *
     * @param hidden
     */
    @Override
    public void onHiddenChanged(boolean hidden) {
        // Hiding or showing through the FragmentManager does not pause or resume the fragment on
        // its own, so the lifecycle methods are called here to pause or resume the web view.
        if (hidden) {
            onPause();
        } else {
            onResume();
        }
        super.onHiddenChanged(hidden);
    }

    @Override
    public void onPause() {
        webView.onPause();
        super.onPause();
    }

    @Override
    public void onResume() {
        webView.onResume();
        super.onResume();
    }


    @Override
    protected int setContentView() {
        return R.layout.fragment_web_page;
    }
}
