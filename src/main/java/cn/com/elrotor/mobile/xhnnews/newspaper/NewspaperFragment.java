package cn.com.elrotor.mobile.xhnnews.newspaper;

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
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.ViewFlipper;

import cn.com.elrotor.mobile.base.application.BaseApplication;
import cn.com.elrotor.mobile.base.fragment.BaseFragment;
import cn.com.elrotor.mobile.base.preferencefile.SharedPreferencesTools;
import cn.com.elrotor.mobile.base.rxbus.RxBus;
import cn.com.elrotor.mobile.base.rxbus.Subscribe;
import cn.com.elrotor.mobile.base.tips.DefaultTipsHelper;
import cn.com.elrotor.mobile.base.tips.TipsHelper;
import cn.com.elrotor.mobile.base.umeng.Monitor;
import cn.com.elrotor.mobile.base.util.CircleTransform;
import cn.com.elrotor.mobile.base.util.ImmersedStatusbarUtils;
import cn.com.elrotor.mobile.common.router.RouteServiceManager;
import cn.com.elrotor.mobile.common.router.xhnmessage.IMessageService;
import cn.com.elrotor.mobile.common.rxbusevent.MessageEvent;
import cn.com.elrotor.mobile.common.rxbusevent.NewsPaperBackEvent;
import cn.com.elrotor.mobile.common.x5webview.X5WebView;
import cn.com.elrotor.mobile.xhnnews.R;

import com.alibaba.android.arouter.launcher.ARouter;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.Transformation;
import com.bumptech.glide.request.RequestOptions;
import com.tencent.smtt.export.external.interfaces.JsResult;
import com.tencent.smtt.sdk.WebChromeClient;
import com.tencent.smtt.sdk.WebView;
import com.tencent.smtt.sdk.WebViewClient;
import com.elrotor.xhn.social_sdk_library.JSObject;

import java.text.SimpleDateFormat;
import java.util.Date;

public class NewspaperFragment extends BaseFragment implements View.OnClickListener {

    private ViewFlipper webViewFlipper;
    private TextView titleView;
    private TextView messageNumView;
    private TextView messageRedDotView;
    private ImageView userHeadView;
    private ImageView backView;
    private ImageView refreshView;
    private ViewGroup webViewContainer;
    private X5WebView webView;
    private X5WebView sxdsWebView;
    private JSObject jsObject;
    private TipsHelper webViewTips;
    private TipsHelper sxdsWebViewTips;

    private LinearLayout switchLayout;
    private ImageView hnrbButton;
    private ImageView sxdsbButton;
    private ImageView readerButton;
    private RelativeLayout readerLayout;
    private LinearLayout paperHeadLayout;
    private boolean isShowBack;
    private int lastDate;
    private String newspaperUrl = "";
    private String pageTitle = "";

    private boolean isLogin = false;
    private String userPhoto = "";

    private boolean hasSecNewspaper = false; //存在第二份报纸

    private IMessageService messageService;

    private void initArguments() {
        isShowBack = getArguments().getBoolean("isShowBack", false);
    }

    private void updateHeadVisibility() {
        boolean hasPagerHead = getResources().getBoolean(R.bool.has_pager_head);
        if (hasPagerHead) {
            userHeadView.setVisibility(View.VISIBLE);
            loadUserHead();
        } else {
            userHeadView.setVisibility(View.INVISIBLE);
        }
    }

    private void loadUserHead() {
        if (isLogin) {
            userPhoto = SharedPreferencesTools.getUserInfo(getActivity(), "photo");
            Glide.with(this).load(userPhoto)
                    .apply(new RequestOptions().transform(new Transformation[]{new CircleTransform(getActivity())})).
                    into(userHeadView);
        } else {
            userHeadView.setImageResource(0);
        }
    }

    private void updateTabState(int checkedId) {
        if (hnrbButton.getId() == checkedId) {
            hnrbButton.setBackgroundResource(R.mipmap.hnrb_checked);
        } else {
            hnrbButton.setBackgroundResource(R.mipmap.hnrb_unchecked);
        }

        if (sxdsbButton.getId() == checkedId) {
            sxdsbButton.setBackgroundResource(R.mipmap.sec_newspaper_checked);
        } else {
            sxdsbButton.setBackgroundResource(R.mipmap.sec_newspaper_unchecked);
        }

        if (readerButton.getId() == checkedId) {
            readerButton.setBackgroundResource(R.mipmap.reader_checked);
        } else {
            readerButton.setBackgroundResource(R.mipmap.reader_unchecked);
        }
    }

    private void refreshOnNewDay() {
        try {
            SimpleDateFormat sdf = new SimpleDateFormat("yyyyMMdd");
            Date date = new Date(System.currentTimeMillis());
            int today = Integer.parseInt(sdf.format(date));

            if (lastDate != 0 && today > lastDate && !TextUtils.isEmpty(newspaperUrl)) {
                webViewTips.showLoading(true);
                webView.loadUrl(newspaperUrl);
            }

            lastDate = today;

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void init() {
        messageNumView = contentView.findViewById(R.id.message_num);
        messageRedDotView = contentView.findViewById(R.id.message_red_dot);
        ViewFlipper topBarVf = contentView.findViewById(R.id.top_bar_vf);
        if (topBarVf != null) {
            boolean AvatarOnTheLeft = getResources().getBoolean(R.bool.AvatarOnTheLeft);
            if (AvatarOnTheLeft || isShowBack) {
                topBarVf.setDisplayedChild(0);
                refreshView = contentView.findViewById(R.id.iv_refresh);
                backView = contentView.findViewById(R.id.common_back_iv);
                titleView = contentView.findViewById(R.id.fragment_newspaper_title);
                userHeadView = contentView.findViewById(R.id.common_user_head_iv);
            } else {
                topBarVf.setDisplayedChild(1);
                refreshView = contentView.findViewById(R.id.iv_refresh_r);
                backView = contentView.findViewById(R.id.common_back_iv_r);
                titleView = contentView.findViewById(R.id.fragment_newspaper_title_r);
                userHeadView = contentView.findViewById(R.id.common_user_head_iv_r);
            }
        }
        paperHeadLayout = contentView.findViewById(R.id.fragment_paper_head);
        userHeadView.setOnClickListener(this);
        backView.setOnClickListener(this);
        refreshView.setOnClickListener(this);
        switchLayout = contentView.findViewById(R.id.switch_layout);
        webViewFlipper = contentView.findViewById(R.id.webview_vf);
        readerLayout = contentView.findViewById(R.id.reader_layout);

        if (mContext.getString(R.string.app_type).equals("0")) {
            readerLayout.setVisibility(View.VISIBLE);
        }

        if (isShowBack) {
            backView.setVisibility(View.VISIBLE);
            titleView.setTextColor(getResources().getColor(R.color.black));
        } else {
            paperHeadLayout.setVisibility(View.VISIBLE);
            // 全透状态栏
            ImmersedStatusbarUtils.initAfterSetContentViewForFragment(getActivity(),contentView.findViewById(R.id.fragment_paper_main));
        }
        webView = createWebView(R.id.webView);

        webViewTips = new DefaultTipsHelper(getContext(), webView, new DefaultTipsHelper.RefreshListener() {
            @Override
            public void callRefresh() {
                webView.reload();
            }
        });
        webView.setOnKeyListener(keyListener);

        if (!TextUtils.isEmpty(newspaperUrl)) {
            webViewTips.showLoading(true);
            webView.loadUrl(newspaperUrl);
        }

        if (hasSecNewspaper) { //显示第二份报纸
            switchLayout.setVisibility(View.VISIBLE);
            sxdsWebView = createWebView(R.id.sxds_webView);

            sxdsWebViewTips = new DefaultTipsHelper(getContext(), sxdsWebView, new DefaultTipsHelper.RefreshListener() {
                @Override
                public void callRefresh() {
                    sxdsWebView.reload();
                }
            });
            sxdsWebView.setOnKeyListener(keyListener);//监听返回事件
            sxdsWebViewTips.showLoading(true);

            if (!mContext.getString(R.string.sec_newspaper_url).isEmpty()) {
                sxdsWebView.loadUrl(mContext.getString(R.string.sec_newspaper_url));
            }

            hnrbButton = contentView.findViewById(R.id.hnrb_btn);
            hnrbButton.setOnClickListener(this);
            sxdsbButton = contentView.findViewById(R.id.sxdsb_btn);
            sxdsbButton.setOnClickListener(this);
            readerButton = contentView.findViewById(R.id.reader_btn);
            readerButton.setOnClickListener(this);
            updateTabState(R.id.hnrb_btn); //更新按钮样式
            webViewFlipper.setDisplayedChild(0);
        }
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.common_user_head_iv || id == R.id.common_user_head_iv_r) {
            if (getResources().getString(R.string.app_type).equals("0")) {
                ARouter.getInstance().build("/user/activityxhn").navigation();
                getActivity().overridePendingTransition(R.anim.slide_in_left,R.anim.slide_old_out_right);
                Monitor.instance().onEvent("newspaper_headportrait");
            } else {
                ARouter.getInstance().build("/user/activityxhncloud").navigation();
            }
        } else if (id == R.id.iv_refresh || id == R.id.iv_refresh_r) {
            if (webViewFlipper.getCurrentView().getId() == R.id.webView) {
                if (!TextUtils.isEmpty(newspaperUrl)) {
                    webViewTips.showLoading(true);
                    webView.loadUrl(newspaperUrl);
                    Monitor.instance().onEvent("newspaper_refresh");
                }
            } else {
                sxdsWebViewTips.showLoading(true);
                sxdsWebView.loadUrl("https://paper.example/index.php");
                Monitor.instance().onEvent("newspaper_refresh");
            }
        } else if (id == R.id.hnrb_btn) {
            updateTabState(R.id.hnrb_btn);
            webViewFlipper.setDisplayedChild(0);
        } else if (id == R.id.sxdsb_btn) {
            updateTabState(R.id.sxdsb_btn);
            webViewFlipper.setDisplayedChild(1);
        } else if (id == R.id.common_back_iv) {
            RxBus.getDefault().post(new NewsPaperBackEvent());
        } else if (id == R.id.reader_btn) {
            Intent intent = new Intent();
            intent.setData(Uri.parse("xhn://news/openChannel?classid=5647&title=\u8BFB\u8005&lbo=5664"));
            startActivity(intent);
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        Monitor.instance().beginEvent("newspager_responsetime", null);

        isLogin = SharedPreferencesTools.isLogin(getActivity());
        userPhoto = SharedPreferencesTools.getUserInfo(getActivity(), "photo");

        if (contentView == null) {
            Bundle arguments = getArguments();
            hasSecNewspaper = !mContext.getString(R.string.sec_newspaper_url).isEmpty();
            newspaperUrl = getString(R.string.newspaper_url);
            pageTitle = arguments.getString("title");
            contentView = inflater.inflate(R.layout.fragment_newspaper, container, false);
            // 全透状态栏
            ImmersedStatusbarUtils.initAfterSetContentViewForFragment(getActivity(),contentView.findViewById(R.id.top_bar));
            initArguments();
            init();
            updateHeadVisibility();
            bindRxBus();
        }
        if (BaseApplication.sIsXinhunan) {
            messageService = RouteServiceManager.provide(IMessageService.class, "/xhnmessage/xhn_message_service");
        }
        return contentView;
    }

    /**
     * 监听返回事件
     */
    private View.OnKeyListener keyListener = new View.OnKeyListener() {
        @Override
        public boolean onKey(View v, int keyCode, KeyEvent event) {
            if (event.getAction() == KeyEvent.ACTION_DOWN) {
                if (keyCode == KeyEvent.KEYCODE_BACK && ((X5WebView) v).canGoBack()) {
                    ((X5WebView) v).goBack();
                    return true;
                }
            }
            return false;
        }
    };

    @Override
    public void onDestroy() {
        super.onDestroy();
        // webViewContainer holds the last paper's container, so each view leaves its own parent.
        if (webView != null) {
            ((ViewGroup) webView.getParent()).removeView(webView);
            webView.destroy();
            webView = null;
        }
        if (sxdsWebView != null) {
            ((ViewGroup) sxdsWebView.getParent()).removeView(sxdsWebView);
            sxdsWebView.destroy();
            sxdsWebView = null;
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        refreshOnNewDay();
        if (getResources().getBoolean(R.bool.has_pager_head)) {
            if (isLogin != SharedPreferencesTools.isLogin(getActivity()) ||
                    !userPhoto.equals(SharedPreferencesTools.getUserInfo(getActivity(), "photo"))) {
                isLogin = SharedPreferencesTools.isLogin(getActivity());
                loadUserHead();
            }
            if (messageService != null) {
                messageService.bindUnreadViews(getContext(), messageNumView ,messageRedDotView);
            }
        }
    }

    private X5WebView createWebView(final int viewId){
        webViewContainer = contentView.findViewById(viewId);
        X5WebView webView = new X5WebView(getContext(), null);

        webViewContainer.addView(webView, new FrameLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));

        jsObject = new JSObject(webView);
        webView.addJavascriptInterface(jsObject, "vmobile");
        webView.requestFocus();
        webView.requestFocusFromTouch();
        webView.setWebViewClient(new WebViewClient() {
            @Override
            public void onPageFinished(WebView view, String url) {
                super.onPageFinished(view, url);
                if (viewId == R.id.webView) {
                    webViewTips.hideLoading();
                } else {
                    sxdsWebViewTips.hideLoading();
                }
                //统计报纸页面的响应时间
                if (mContext != null) {
                    Monitor.instance().endEvent("newspager_responsetime");
                }
            }

            @Override
            public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
                super.onReceivedError(view, errorCode, description, failingUrl);
                if (viewId == R.id.webView) {
                    webViewTips.showError(true, description);
                } else {
                    sxdsWebViewTips.showError(true, description);
                }
            }
        });
        webView.setWebChromeClient(new WebChromeClient() {
            @Override
            public boolean onJsAlert(WebView webView, String s, String s1, JsResult jsResult) {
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
                    pageTitle = s;
                }
            }
        });
        return webView;
    }

    @Subscribe
    public void onMessageEvent(MessageEvent event) {
        if (getResources().getBoolean(R.bool.has_pager_head)) {
            if (messageService != null) {
                messageService.bindUnreadViews(getContext(), messageNumView ,messageRedDotView);
            }
        }
    }
}
