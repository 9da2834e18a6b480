/*
 * Shows a single web page in an X5WebView inside a pull-to-refresh layout, taking the address from
 * the fragment's "url" argument. init wires up the views, reads the argument and then loads the
 * page. Pull-to-refresh and the tips retry action both call loadPageUrl again. The WebViewClient
 * ends loading and refresh when a page finishes, and shows the error text when loading fails.
 * Hiding and showing the fragment pauses and resumes the WebView.
 */
package cn.com.elrotor.mobile.xhnmedia.witness.home;

import android.os.Bundle;
import android.text.TextUtils;

import cn.com.elrotor.mobile.base.fragment.BaseMvpFragment;
import cn.com.elrotor.mobile.base.tips.DefaultTipsHelper;
import cn.com.elrotor.mobile.common.x5webview.X5WebView;
import cn.com.elrotor.mobile.xhnmedia.R;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.tencent.smtt.sdk.WebView;

/**
 * 按参数中的 url 加载网页的界面
 */
public class MediaWebPageFragment extends BaseMvpFragment {

    private X5WebView webView;
    private SmartRefreshLayout refreshLayout;
    private String url;

    //初始化下拉刷新和网页视图
    private void setupViews() {
        refreshLayout = contentView.findViewById(R.id.web_page_smartLayout);
        refreshLayout.setEnableLoadMore(false);
        refreshLayout.setOnRefreshListener(layout -> loadPageUrl());

        webView.setWebViewClient(new X5WebView.MyWebViewClient(webView) {
            @Override
            public void onPageFinished(WebView view, String url) {
                super.onPageFinished(view, url);
                hideLoading();
                // Stops the pull-to-refresh indicator, because a reload started by the gesture
                // ends here.
                refreshLayout.finishRefresh();
            }

            @Override
            public void onReceivedError(WebView webView, int errorCode, String description, String failingUrl) {
                super.onReceivedError(webView, errorCode, description, failingUrl);
                // The error description from the WebView is shown as the error text.
                showError(true, description);
            }

            @Override
            public boolean shouldOverrideUrlLoading(WebView webView, String url) {
                return super.shouldOverrideUrlLoading(webView, url);
            }
        });
    }

    private void loadPageUrl() {
        // A missing arguments bundle leaves url null and an absent key gives "". Both count as
        // empty here, so the error view is shown instead of a blank page.
        if (!TextUtils.isEmpty(url)) {
            webView.loadUrl(url);
        }else {
            showError(true);
        }
    }

    private void readArguments() {
        Bundle arguments = getArguments();
        if (arguments != null) {
            url = arguments.getString("url", "");
            // This needs refreshLayout, which setupViews assigns, so init must call setupViews
            // first. Without arguments, the tips retry action is never set.
            initTips(refreshLayout, new DefaultTipsHelper.RefreshListener() {
                @Override
                public void callRefresh() {
                    loadPageUrl();
                }
            });
        }
    }

    @Override
    public void init() {
        webView = (X5WebView) findViewById(R.id.webView);
        setupViews();

        readArguments();
        loadPageUrl();
    }

    /**
     * fragment显示或隐藏时触发的函数
     * @param hidden
     */
    @Override
    public void onHiddenChanged(boolean hidden) {
        // A hidden fragment does not get onPause or onResume from the lifecycle, so they are
        // forwarded here to pause the WebView while it is hidden.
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
        return R.layout.fragment_media_web_page;
    }
}
