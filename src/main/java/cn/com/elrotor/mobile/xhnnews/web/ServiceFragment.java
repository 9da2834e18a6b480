/*
 * Shows a web page in an X5WebView under a title bar with avatar, back, refresh and unread-message
 * badges. onCreateView picks the URL and, on first use, inflates the layout and runs init, which
 * builds the web view and its clients and starts loading under a loading tip. Links on the
 * starting URL's host stay in the web view; others go to the system. The avatar follows login and
 * photo changes on resume, badges refresh on resume and on MessageEvent, and the back button posts
 * a BackEvent for the hosting activity.
 */
package cn.com.elrotor.mobile.xhnnews.web;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import cn.com.elrotor.mobile.base.fragment.BaseFragment;
import cn.com.elrotor.mobile.base.preferencefile.SharedPreferencesTools;
import cn.com.elrotor.mobile.base.rxbus.RxBus;
import cn.com.elrotor.mobile.base.rxbus.Subscribe;
import cn.com.elrotor.mobile.base.tips.DefaultTipsHelper;
import cn.com.elrotor.mobile.base.tips.TipsHelper;
import cn.com.elrotor.mobile.base.umeng.Monitor;
import cn.com.elrotor.mobile.base.util.CircleTransform;
import cn.com.elrotor.mobile.base.util.ImmersedStatusbarUtils;
import cn.com.elrotor.mobile.base.widget.MyToast;
import cn.com.elrotor.mobile.common.router.RouteServiceManager;
import cn.com.elrotor.mobile.common.router.loginutil.BackEvent;
import cn.com.elrotor.mobile.common.router.xhnmessage.IMessageService;
import cn.com.elrotor.mobile.common.rxbusevent.MessageEvent;
import cn.com.elrotor.mobile.common.x5webview.X5WebView;
import cn.com.elrotor.mobile.xhnnews.R;

import com.alibaba.android.arouter.launcher.ARouter;
import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.tencent.smtt.export.external.interfaces.JsResult;
import com.tencent.smtt.export.external.interfaces.WebResourceRequest;
import com.tencent.smtt.sdk.DownloadListener;
import com.tencent.smtt.sdk.WebChromeClient;
import com.tencent.smtt.sdk.WebView;
import com.tencent.smtt.sdk.WebViewClient;
import com.elrotor.xhn.social_sdk_library.JSObject;

public class ServiceFragment extends BaseFragment implements View.OnClickListener {
    private ImageView backButton;
    private ImageView refreshButton;
    private ImageView headImage;
    /**
     * Starting address; its host also decides which links openUrl keeps inside the web view.
     */
    private String url = "";
    private X5WebView webView;
    private JSObject jsObject;
    private ViewGroup webContainer;
    /**
     * Comes from the arguments and is later overwritten by page titles, but titleTextView is set
     * from it only once, in init.
     */
    private String title = "";
    private TextView titleTextView;
    /**
     * Snapshot of login state, compared with stored preferences in onResume to detect a change.
     */
    private boolean isLoggedIn = false;
    /**
     * Snapshot of the stored photo, compared in onResume so a new photo redraws the avatar.
     */
    private String userPhoto = "";
    private TextView messageRedDot;
    private TextView messageNumText;
    /**
     * Read from the "isDingzhi" argument and used only to choose the default URL when none is
     * given.
     */
    private boolean isCustomized = false;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Re-read on every onCreateView, even when the cached contentView is returned.
        isLoggedIn = SharedPreferencesTools.isLogin(getActivity());
        userPhoto = SharedPreferencesTools.getUserInfo(getActivity(), "photo");
        // contentView is kept across view recreation, so inflation, web view setup and bus binding
        // happen only the first time.
        if (contentView == null) {
            Bundle bundle = getArguments();
            if(null != bundle){
                title = bundle.getString("title", "");
                isCustomized = bundle.getBoolean("isDingzhi", false);
                url = bundle.getString("url");
            }
            if (TextUtils.isEmpty(url)){
                // An explicit url argument wins; otherwise the flag chooses between a fixed
                // address and the service_url string resource.
                url = isCustomized? "https://cloud.news.example/portal/special/hecheng" : getString(R.string.service_url);
            }
            contentView = inflater.inflate(R.layout.fragment_service, container, false);
            ImmersedStatusbarUtils.initAfterSetContentViewForFragment(getActivity(), contentView.findViewById(R.id.top_bar));
            // init must run first because it assigns headImage and backButton, which
            // updateHeadVisibility uses.
            init();
            updateHeadVisibility();
            bindRxBus();
        }
        return contentView;
    }
    /**
     * Created in init after the web view exists; the client callbacks use it, and loading only
     * starts after it is set.
     */
    private TipsHelper tipsHelper;

    /**
     * 初始化WEBVIEW
     */
    private void initWebView() {
        webContainer = (ViewGroup) contentView.findViewById(R.id.webView);
        webView = new X5WebView(getContext(), null);
        webContainer.addView(webView, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        jsObject = new JSObject(webView);
        // Pages reach the JSObject methods under the script name "vmobile".
        webView.addJavascriptInterface(jsObject, "vmobile");
        webView.requestFocus();
        webView.requestFocusFromTouch();
        webView.setWebViewClient(new WebViewClient() {

            @Override
            public void onPageFinished(WebView webView, String url) {
                super.onPageFinished(webView, url);
                // Each finished page hides the loading tip started in init or by the refresh
                // button.
                tipsHelper.hideLoading();
            }

            @Override
            public void onReceivedError(WebView webView, int errorCode, String description, String failingUrl) {
                super.onReceivedError(webView, errorCode, description, failingUrl);
                // The error tip's retry goes to the refresh listener given in init, which reloads
                // the page.
                tipsHelper.showError(true, description);
            }

            // 遇到重定向时，本站的url在当前webView中打开，其他url交给系统打开
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                if (view != null) {
                    openUrl(view, url);
                }
                // Returning true stops the web view from navigating on its own; openUrl decides
                // instead, and nothing loads when view is null.
                return true;
            }

            // 遇到重定向时，本站的url在当前webView中打开，其他url交给系统打开
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, WebResourceRequest request) {
                if (view != null) {
                    // Same routing as the string overload, for the request-based callback.
                    openUrl(view, request.getUrl().toString());
                }
                return true;
            }

        });
        // 拦截文件下载
        webView.setDownloadListener(new DownloadListener() {

            @Override
            public void onDownloadStart(String s, String s1, String s2, String s3, long l) {
                MyToast.show(getActivity(), "s: " + s + "s1: " + s1 + "s2: " + s2 + "s3: " + s3 + "l: " + l);
                Intent intent = new Intent();
                intent.setAction(Intent.ACTION_VIEW);
                // The download URL is handed to whatever activity handles ACTION_VIEW, so files
                // are not fetched inside the web view.
                intent.setData(Uri.parse(s));
                startActivity(intent);
            }
        });

        webView.setWebChromeClient(new WebChromeClient() {

            @Override
            public boolean onJsAlert(WebView webView, String s, String s1, final JsResult jsResult) {
                return super.onJsAlert(null, s, s1, jsResult);
            }

            @Override
            public boolean onJsConfirm(WebView webView, String s, String s1, JsResult jsResult) {
                return super.onJsConfirm(webView, s, s1, jsResult);
            }

            @Override
            public void onReceivedTitle(WebView webView, String s) {
                super.onReceivedTitle(webView, s);
                if (!TextUtils.isEmpty(s)) {
                    // Stored in the field only; the title view is not updated here.
                    title = s;
                }
            }
        });

    }

    /**
     * 本站的url在带有本页接口的webView中打开，其他站点的url不给它接口，交给系统打开
     */
    private void openUrl(WebView view, String newUrl) {
        // Hosts must match exactly: with a start URL on host a.b, a link on a.b loads here, while
        // one on x.a.b opens externally. If both hosts are null, TextUtils.equals returns true and
        // the link loads here.
        if (TextUtils.equals(Uri.parse(newUrl).getHost(), Uri.parse(url).getHost())) {
            view.loadUrl(newUrl);
        } else {
            startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(newUrl)));
        }
    }

    /**
     * 初始化用户头像
     */
    private void updateUserHead() {
        // When logged in, the photo is re-read from preferences and drawn as a circle; otherwise
        // resource 0 clears the image.
        if (isLoggedIn) {
            userPhoto = SharedPreferencesTools.getUserInfo(getActivity(), "photo");
            Glide.with(this)
                    .load(userPhoto)
                    .apply(new RequestOptions()
                            .transform(new CircleTransform(getActivity()))
                    )
                    .into(headImage);
        } else {
            headImage.setImageResource(0);
        }
    }

    /**
     * 初始化头像显示
     */
    private void updateHeadVisibility() {
        // 判断是否有头像
        if (getResources().getBoolean(R.bool.has_service_head)) {
            headImage.setVisibility(View.VISIBLE);

            // With app_type "0" the back button is the opposite of the avatar, hidden when it
            // shows and shown when it is hidden; other app types keep the layout's back button
            // state.
            if (mContext.getString(R.string.app_type).equals("0")) {
                backButton.setVisibility(View.GONE);
            }

            updateUserHead();
        } else {
            headImage.setVisibility(View.GONE);

            if (mContext.getString(R.string.app_type).equals("0")) {
                backButton.setVisibility(View.VISIBLE);
            }
        }
    }

    private void init() {
        // 个人中心头像
        headImage = (ImageView) contentView.findViewById(R.id.common_user_head_iv);
        backButton = (ImageView) contentView.findViewById(R.id.common_back_iv);
        refreshButton = (ImageView) contentView.findViewById(R.id.iv_refresh);
        titleTextView = (TextView) contentView.findViewById(R.id.fragment_service_title);
        if (!TextUtils.isEmpty(title)){
            titleTextView.setText(title);
        }
        messageNumText = (TextView) contentView.findViewById(R.id.message_num);
        messageRedDot = (TextView) contentView.findViewById(R.id.message_red_dot);
        headImage.setOnClickListener(this);
        backButton.setOnClickListener(this);
        refreshButton.setOnClickListener(this);
        initWebView();
        // The tip's retry reloads the current page.
        tipsHelper = new DefaultTipsHelper(getContext(), webView, new DefaultTipsHelper.RefreshListener() {
            @Override
            public void callRefresh() {
                webView.reload();
            }
        });
        // Lets the back key step through web history before it reaches the activity.
        webView.setOnKeyListener(keyListener);
        if (!TextUtils.isEmpty(url)) {
            // The tip is shown before loadUrl so onPageFinished has something to hide.
            tipsHelper.showLoading(true);
            webView.loadUrl(url);
        }
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.common_user_head_iv) {
            ARouter.getInstance().build("/user/activityxhncloud").navigation();
            getActivity().overridePendingTransition(R.anim.slide_in_left, R.anim.slide_old_out_right);
            // Opens the user centre by ARouter path, with a slide animation and an analytics
            // event.
            Monitor.instance().onEvent("service_headportrait");
        } else if (id == R.id.iv_refresh) {
            // Shows the loading tip again so the reload's onPageFinished hides it.
            tipsHelper.showLoading(true);
            Monitor.instance().onEvent("service_refresh");
            webView.reload();
        } else if (id == R.id.common_back_iv) {
            BackEvent event = new BackEvent();
            event.setBack(true);
            // ServiceActivity subscribes to BackEvent and turns this into onBackPressed.
            RxBus.getDefault().post(event);
        }
    }

    /*
     * 消息事件处理：刷新未读消息显示
     */
    @Subscribe
    public void onMessageEvent(MessageEvent messageEvent) {
        // 判断是否有头像
        if (getResources().getBoolean(R.bool.has_service_head)) {
            // The message service is looked up by route path and may be absent, hence the null
            // check.
            IMessageService serviceMessage = RouteServiceManager.getService(IMessageService.class, "/xhnmessage/xhn_message_service");
            if (null != serviceMessage) {
                serviceMessage.bindUnreadViews(getContext(), messageNumText, messageRedDot);
            }
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (webView != null) {
            // The view is removed from its container before destroy, and the field is nulled so
            // later checks see no web view.
            webContainer.removeView(webView);
            webView.destroy();
            webView = null;
        }

    }

    @Override
    public void onResume() {
        super.onResume();

        // 判断是否有头像
        if (getResources().getBoolean(R.bool.has_service_head)) {
            // A change in either the login flag or the stored photo redraws the avatar; userPhoto
            // itself is refreshed inside updateUserHead only when logged in.
            if (isLoggedIn != SharedPreferencesTools.isLogin(getActivity())
                    || !userPhoto.equals(SharedPreferencesTools.getUserInfo(getActivity(), "photo"))) {
                isLoggedIn = SharedPreferencesTools.isLogin(getActivity());
                updateUserHead();
            }

            IMessageService serviceMessage = RouteServiceManager.getService(IMessageService.class, "/xhnmessage/xhn_message_service");
            if (null != serviceMessage) {
                serviceMessage.bindUnreadViews(getContext(), messageNumText, messageRedDot);
            }
        }
        // Begun on each resume and ended in onPause, so it times each visible stretch of the tab.
        Monitor.instance().beginEvent("tab_service_time", null);
    }

    /**
     * 监听返回键
     */
    private View.OnKeyListener keyListener = new View.OnKeyListener() {

        @Override
        public boolean onKey(View v, int keyCode, KeyEvent event) {
            if ((event.getAction() == KeyEvent.ACTION_DOWN) && (keyCode == KeyEvent.KEYCODE_BACK)) {
                // Only a back key-down with web history is consumed; otherwise false lets the key
                // reach the activity.
                if (webView.canGoBack()) {
                    webView.goBack();
                    return true;
                }
            }
            return false;
        }
    };

    @Override
    public void onPause() {
        super.onPause();
        // The end event is skipped when mContext is null.
        if(mContext != null){
            Monitor.instance().endEvent("tab_service_time");
        }
    }
}
