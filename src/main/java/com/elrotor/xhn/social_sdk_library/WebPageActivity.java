/*
 * Shows a web page in an X5 web view inside a swipe-back activity, under a top bar with back,
 * close, refresh, share and favorite controls. onCreate reads launch extras, lets ARouter inject
 * fields, builds the views and web view, loads the URL, sets the favorite icon and then binds the
 * RxBus subscribers. Page script reaches native code through the JS object registered as
 * "vmobile", and RxBus events restyle or hide parts of the top bar, switch on a debug chrome
 * client, or push results back into the page as javascript: URLs. File inputs that ask for capture
 * go through a permission check, a three-item menu and a camera, video or gallery activity, and
 * the result returns through onActivityResult to the stored filePathCallback. Favorites are added
 * or removed through ShoucangUtil, and Messenger handlers update the state when the call succeeds.
 */
package com.elrotor.xhn.social_sdk_library;

import android.Manifest;
import android.annotation.TargetApi;
import android.app.Dialog;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.res.Configuration;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.PixelFormat;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.os.Message;
import android.os.Messenger;
import android.provider.MediaStore;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;
import android.widget.ViewFlipper;

import androidx.annotation.RequiresApi;
import androidx.core.content.ContextCompat;
import androidx.core.content.FileProvider;

import cn.com.elrotor.mobile.base.activity.BaseSlideBackActivity;
import cn.com.elrotor.mobile.base.preferencefile.SharedPreferencesTools;
import cn.com.elrotor.mobile.base.rxbus.RxBus;
import cn.com.elrotor.mobile.base.rxbus.Subscribe;
import cn.com.elrotor.mobile.base.tips.DefaultTipsHelper;
import cn.com.elrotor.mobile.base.tips.TipsHelper;
import cn.com.elrotor.mobile.base.umeng.Monitor;
import cn.com.elrotor.mobile.base.util.DexterExt;
import cn.com.elrotor.mobile.base.util.IDialogCallback;
import cn.com.elrotor.mobile.base.util.ImmersedStatusbarUtils;
import cn.com.elrotor.mobile.base.util.Logcat;
import cn.com.elrotor.mobile.base.util.MD5Tools;
import cn.com.elrotor.mobile.base.widget.CustomDialog;
import cn.com.elrotor.mobile.base.widget.MyToast;
import cn.com.elrotor.mobile.base.widget.sweetalert.SweetAlertDialog;
import cn.com.elrotor.mobile.common.db.ShoucangUtil;
import cn.com.elrotor.mobile.common.db.tables.News_list;
import cn.com.elrotor.mobile.common.db.tables.Shoucang;
import cn.com.elrotor.mobile.common.rxbusevent.FavoritesEvent;
import cn.com.elrotor.mobile.common.rxbusevent.LongPicEvent;
import cn.com.elrotor.mobile.common.rxbusevent.ScanEvent;
import cn.com.elrotor.mobile.common.rxbusevent.SetEnableShareEvent;
import cn.com.elrotor.mobile.common.rxbusevent.SetWebBgColorEvent;
import cn.com.elrotor.mobile.common.rxbusevent.SetWebTitleEvent;
import cn.com.elrotor.mobile.common.rxbusevent.ShareResultEvent;
import cn.com.elrotor.mobile.common.rxbusevent.ShortVideoCallbackEvent;
import cn.com.elrotor.mobile.common.rxbusevent.WebEnableDebugMode;
import cn.com.elrotor.mobile.common.rxbusevent.WebEnableGameEvent;
import cn.com.elrotor.mobile.common.rxbusevent.WebEnableTopbarEvent;
import cn.com.elrotor.mobile.common.systemwebview.SystemWebviewJavascriptInterface;
import cn.com.elrotor.mobile.common.x5webview.LongPicUtil;
import cn.com.elrotor.mobile.common.x5webview.X5WebView;

import com.alibaba.android.arouter.facade.annotation.Autowired;
import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.android.arouter.launcher.ARouter;
import com.tencent.smtt.export.external.interfaces.GeolocationPermissionsCallback;
import com.tencent.smtt.export.external.interfaces.IX5WebChromeClient;
import com.tencent.smtt.export.external.interfaces.JsResult;
import com.tencent.smtt.sdk.CookieSyncManager;
import com.tencent.smtt.sdk.DownloadListener;
import com.tencent.smtt.sdk.ValueCallback;
import com.tencent.smtt.sdk.WebChromeClient;
import com.tencent.smtt.sdk.WebView;
import com.umeng.socialize.UMShareAPI;

import io.reactivex.Observable;
import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;

import java.io.File;
import java.lang.ref.WeakReference;
import java.util.Locale;

/**
 * 页面 - 网页
 */
@Route(path = "/social_sdk_library/web")
public class WebPageActivity extends BaseSlideBackActivity implements View.OnClickListener
{
    /**
     * Injected by ARouter, then overwritten in initViews by the "title" extra and later by each
     * page title from onReceivedTitle. The favorite record and the default share both use it.
     */
    @Autowired
    String title = "";
    /**
     * Starting address. It is replaced on every http or https navigation, so favorites, share
     * monitoring and onKeyDown always see the latest page.
     */
    @Autowired
    String url ="";
    @Autowired
    String content = "";

    /**
     * Key for the favorite record. When a URL is loaded it is replaced by the MD5 of the starting
     * URL, so the injected value only lasts when no URL is given.
     */
    @Autowired
    String newsId = "";
    /**
     * Only decides whether the initial title text is written into the bar. The bar's visibility is
     * controlled elsewhere.
     */
    @Autowired(name = "isShowTitle")
    boolean showTopbar = false;
    /**
     * Read from the "IsBigPic" extra (default 0) and copied into the favorite record together with
     * bigPicUrl.
     */
    int bigPicFlag = 0;
    String bigPicUrl = "";

    /**
     * Stays empty until the first non-empty SetWebBgColorEvent. After that, later color events are
     * ignored. Empty or "#0" means the default (non-white) favorite icons.
     */
    String backgroundColor = "";


    /**
     * Taken from the "needSB" extra, default true. When false, swipe-back is disabled and activity
     * results are not forwarded to UMShareAPI.
     */
    private boolean needSwipeBack;
    /**
     * Set to false once a navigation URL contains "liveapp" and never set back in this class. From
     * then on, back and home ignore the web history.
     */
    private boolean allowWebBack = true;

    /**
     * Mirrors the stored favorite state. It is set by refreshFavoriteState and by the add/delete
     * handlers, and only after a successful reply.
     */
    private boolean favorited = false;//false-未收藏 true-已收藏

    private LinearLayout detailsMain;
    private FrameLayout detailFrame;
    private RelativeLayout topLayout;

    private X5WebView webView;

    /**
     * Output location of the latest photo capture. It is returned to the page when request 1989
     * succeeds.
     */
    private Uri cameraImageUri;
    /**
     * Output location of the latest video capture. It is used for request 1990 when the result
     * intent carries no URI.
     */
    private Uri cameraVideoUri;
    private TipsHelper tipsHelper;

    private View headView;//头布局
    private TextView titleTextView;
    private ProgressBar progressBar;
    /**
     * Fade played on the progress bar just before it is hidden at 100%.
     */
    private Animation progressAnimation;
    private ImageView homeButton;//返回首页
    /**
     * Child 0 is shown while a page loads (navigation, refresh or back) and child 1 once progress
     * reaches 100.
     */
    private ViewFlipper refreshFlipper;//刷新
    private ImageView refreshButton;
    private ImageView backButton;//返回上一页面
    private ImageView shareButton;//分享
    private ImageView favoriteButton;//收藏
    private ViewGroup webContainer;//存放webView
    /**
     * Registered as "vmobile" for page script. It also relays share results and short-video
     * callbacks, and its dialog is dismissed in onDestroy.
     */
    private JSObject jsObject;
    /**
     * Capture menu shown by checkPermissionsAndChoose. It is cleared by dismissDialog.
     */
    private Dialog dialog;

    /**
     * These four share fields are used only while useCustomShare is true. That flag goes back to
     * false on every http or https navigation.
     */
    public String shareTitle;
    public String shareContent;
    public String shareImage;
    public String shareUrl;

    /**
     * Pending answer for a page file input. Paths that end a request call onReceiveValue, with
     * null meaning no file, and then null this field so it is not answered twice.
     */
    public ValueCallback<Uri[]> filePathCallback;//回传给网页的图片路径

    public boolean useCustomShare = false;//使用接口传递的分享标题、内容、图片、URL

    /**
     * Set by checkBankUrl when a URL matches one of its two prefixes and never cleared. While
     * true, a script is injected after every finished page.
     */
    private boolean isBankPage = false;           //是否为合作银行页面

    public SweetAlertDialog loadingDialog = null;

    /**
     * Creates a timestamped .jpg path in the external cache (when storage is mounted and the
     * directory exists) or else the internal cache. It aims a capture intent at that path and
     * starts request 1989. Returns true only when the camera activity actually starts. It returns
     * false when the CAMERA permission is missing (after a toast), when no app handles the intent,
     * or when starting throws. The caller then answers the page with null.
     */
    private boolean openCamera()
    {
        File cacheFolder=null;
        if (Environment.MEDIA_MOUNTED.equals(Environment.getExternalStorageState()))
        {
            cacheFolder = this.getExternalCacheDir();
        }
        if (cacheFolder == null)
        {
            cacheFolder = this.getCacheDir();
        }
        File file = new File(cacheFolder, System.currentTimeMillis() + ".jpg") ;
        Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
        if (Build.VERSION.SDK_INT > Build.VERSION_CODES.M) {
            //通过FileProvider临时授予这个文件的读取权限
            cameraImageUri = FileProvider.getUriForFile(this, getPackageName() + ".provider" , file);
            intent.putExtra(MediaStore.EXTRA_OUTPUT, cameraImageUri);
            intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
        } else {
            cameraImageUri = Uri.fromFile(file);
            intent.putExtra(MediaStore.EXTRA_OUTPUT, cameraImageUri);
            intent.addCategory(Intent.CATEGORY_DEFAULT);
        }

        // 检查权限
        if (ContextCompat.checkSelfPermission(this, Manifest.permission.CAMERA) == PackageManager.PERMISSION_GRANTED) {
            // A null resolution means no camera app is installed. Control then falls through to
            // return false.
            if (intent.resolveActivity(getPackageManager()) != null) {
                try {
                    startActivityForResult(intent, 1989);
                    return true;
                }catch (Exception e){
                    e.printStackTrace();
                    return false;
                }

            }
        } else {
            Toast.makeText(this, "\u8bf7\u5f00\u542f\u76f8\u673a\u6743\u9650", Toast.LENGTH_SHORT).show();
        }
        return false;
    }

    /**
     * Same flow as openCamera, but for video. It uses an .mp4 file, ACTION_VIDEO_CAPTURE, request
     * code 1990 and cameraVideoUri.
     */
    private boolean openVideoCapture() {
        File cacheFolder=null;
        if (Environment.MEDIA_MOUNTED.equals(Environment.getExternalStorageState()))
        {
            cacheFolder = this.getExternalCacheDir();
        }
        if (cacheFolder == null)
        {
            cacheFolder = this.getCacheDir();
        }
        File file = new File(cacheFolder, System.currentTimeMillis() + ".mp4") ;
        Intent intent = new Intent(MediaStore.ACTION_VIDEO_CAPTURE);
        if (Build.VERSION.SDK_INT > Build.VERSION_CODES.M) {
            //通过FileProvider临时授予这个文件的读取权限
            cameraVideoUri = FileProvider.getUriForFile(this, getPackageName() + ".provider" , file);
            intent.putExtra(MediaStore.EXTRA_OUTPUT, cameraVideoUri);
            intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
        } else {
            cameraVideoUri = Uri.fromFile(file);
            intent.putExtra(MediaStore.EXTRA_OUTPUT, cameraVideoUri);
            intent.addCategory(Intent.CATEGORY_DEFAULT);
        }
        // 检查权限
        if (ContextCompat.checkSelfPermission(this, Manifest.permission.CAMERA) == PackageManager.PERMISSION_GRANTED) {
            if (intent.resolveActivity(getPackageManager()) != null) {
                try {
                    startActivityForResult(intent, 1990);
                    return true;
                }catch (Exception e){
                    e.printStackTrace();
                    return false;
                }

            }
        } else {
            Toast.makeText(this, "\u8bf7\u5f00\u542f\u76f8\u673a\u6743\u9650", Toast.LENGTH_SHORT).show();
        }
        return false;
    }

    /**
     * The reference is dropped only when the dialog is showing, so dismissing twice is harmless.
     */
    private void dismissDialog() {
        if (dialog != null && dialog.isShowing()) {
            dialog.dismiss();
            dialog = null;
        }
    }

    /**
     * The "title", "url" and "content" extras replace the injected values. An absent extra yields
     * null, and the isEmpty checks below treat null like "".
     */
    private void initViews() {
        this.title = getIntent().getStringExtra("title");
        this.url = getIntent().getStringExtra("url");
        this.content = getIntent().getStringExtra("content");


        detailFrame = (FrameLayout) findViewById(R.id.detail_framelayout);
        detailsMain = (LinearLayout) findViewById(R.id.details_main);
        backButton = (ImageView) findViewById(R.id.title_back);
        backButton.setOnClickListener(this);
        headView = findViewById(R.id.include_head);
        titleTextView = (TextView) findViewById(R.id.title_tv);
        topLayout = (RelativeLayout) findViewById(R.id.top_layout);
        progressBar = (ProgressBar) findViewById(R.id.myProgressBar);
        homeButton = (ImageView) findViewById(R.id.web_page_home_iv);
        refreshFlipper = (ViewFlipper) findViewById(R.id.web_page_refresh_vf);
        refreshButton  = (ImageView) findViewById(R.id.iv_refresh);
        shareButton = (ImageView) findViewById(R.id.web_page_share_iv);
        favoriteButton = (ImageView) findViewById(R.id.btn_hx_shoucang);

        homeButton.setOnClickListener(this);
        refreshFlipper.setOnClickListener(this);
        shareButton.setOnClickListener(this);
        favoriteButton.setOnClickListener(this);

        progressAnimation = AnimationUtils.loadAnimation(this, R.anim.alpha_out);

        // A title is written only when the bar is requested and the title is non-empty. Otherwise
        // the layout text stays, and later SetWebTitleEvents can still set it.
        if (showTopbar && !TextUtils.isEmpty(title)) {
            titleTextView.setText(title);
        }

        // The web view must exist before the tips helper is created, because the helper is built
        // around it and reloads it on refresh.
        initWebView();
        tipsHelper = new DefaultTipsHelper(this, webView, new DefaultTipsHelper.RefreshListener() {
            @Override
            public void callRefresh() {
                webView.reload();
            }
        });
        // With no URL nothing is loaded and no loading tip appears. The activity stays open with
        // an empty page.
        if (!TextUtils.isEmpty(url))
        {
            tipsHelper.showLoading(true);
            // URLs matched by X5WebView.isInterceptUrl close the activity immediately instead of
            // loading.
            if (X5WebView.isInterceptUrl(url)) {
                finish();
            }
            else
            {
                checkBankUrl(url);
                webView.loadUrl(url);
                // The favorite key becomes the hash of the starting URL. refreshFavoriteState in
                // onCreate runs after this, so it checks against this key.
                newsId = MD5Tools.getMD5Str(url);
            }
        }

        // Event code 0 marks opening. onClick sends 3 on share and onDestroy sends 1.
        Monitor.instance().onNewsPaperNetMonitorEvent(0, "", url);

    }

    /**
     * Creates the web view in code, adds it to the container at full size, then wires the JS
     * bridge, download handling, page client, chrome client and cookie sync.
     */
    private void initWebView() {
        webContainer = (ViewGroup) findViewById(R.id.webView);
        webView = new X5WebView(this, null);
        webContainer.addView(webView, new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT));
        jsObject = new JSObject(webView);
        webView.addJavascriptInterface(jsObject, "vmobile");
        // Downloads are not saved in-app. The URL is handed to whichever app handles ACTION_VIEW
        // for it.
        webView.setDownloadListener(new DownloadListener() {

            @Override
            public void onDownloadStart(String url, String userAgent, String contentDisposition, String mimetype, long contentLength) {
                Intent intent = new Intent();
                intent.setAction("android.intent.action.VIEW");
                Uri content_url = Uri.parse(url);
                intent.setData(content_url);
                startActivity(intent);
            }
        });


        // A null extension means the X5 core is not in use. Only then is media allowed to play
        // without a user gesture.
        if (webView.getX5WebViewExtension() == null)
        {
            webView.getSettings().setMediaPlaybackRequiresUserGesture(false);
        }
        webView.requestFocus();
        webView.requestFocusFromTouch();
        webView.setWebViewClient(new X5WebView.MyWebViewClient() {
            @Override
            public void onPageFinished(WebView webView, String url) {
                super.onPageFinished(webView, url);
                // The home (close) button appears only when there is web history to leave and
                // history navigation is still allowed.
                if (WebPageActivity.this.webView.canGoBack() && allowWebBack) {
                    homeButton.setVisibility(View.VISIBLE);
                } else {
                    homeButton.setVisibility(View.INVISIBLE);
                }
                // Runs after every finished page once a bank page has been seen, so each page of
                // that flow gets js/cib_app.js.
                if (isBankPage)
                {
                    InjectJSUtil.injectJs(WebPageActivity.this, "js/cib_app.js", webView);
                }
            }

            @Override
            public void onReceivedError(WebView webView, int errorCode, String description, String failingUrl) {
                super.onReceivedError(webView, errorCode, description, failingUrl);
                tipsHelper.showError(true, description);
            }

            @Override
            public boolean shouldOverrideUrlLoading(WebView webView, String newUrl) {
                // Switches the refresh control to its loading child until progress reaches 100
                // again.
                refreshFlipper.setDisplayedChild(0);
                // Only http and https navigations update the tracked URL, the bank check, the
                // "liveapp" flag and the custom-share flag. Other schemes are left to the base
                // client.
                if (newUrl.startsWith("http://") || newUrl.startsWith("https://")) {
                    checkBankUrl(newUrl);
                    if (newUrl.contains("liveapp"))
                    {
                        allowWebBack = false;
                    }
                    useCustomShare = false;
                    url = newUrl;
                }

                return super.shouldOverrideUrlLoading(webView, newUrl);
            }
        });

        // Installs the non-debug chrome client. A WebEnableDebugMode event may replace it later.
        setChromeClient(false);

        CookieSyncManager.createInstance(this);
        CookieSyncManager.getInstance().sync();
    }


    /**
     * ShoucangUtil.isStore returning 1 means the item is stored. The white icon variant is chosen
     * only when a page background color was set and is not "#0". In onCreate, no color event has
     * arrived yet, so the default icons are used.
     */
    private void refreshFavoriteState() {
        if (ShoucangUtil.isStore(WebPageActivity.this, newsId, "", "0", url) == 1) { // 已收藏
            favorited = true;
            if (backgroundColor.equals("#0") || TextUtils.isEmpty(backgroundColor)) {
                favoriteButton.setImageResource(R.mipmap.btn_shoucang_ok);
            } else {
                favoriteButton.setImageResource(R.mipmap.btn_shoucang_ok_white);
            }
        } else {// 未收藏
            favorited = false;
            if (backgroundColor.equals("#0") || TextUtils.isEmpty(backgroundColor)) {
                favoriteButton.setImageResource(R.mipmap.btn_shoucang_no);
            } else {
                favoriteButton.setImageResource(R.mipmap.btn_shoucang_no_white);
            }
        }

    }


    /**
     * Opens the gallery as request 1988. onActivityResult answers the page with the URI returned
     * in the intent.
     */
    private void pickImage() {
        Intent intent = new Intent(Intent.ACTION_PICK, MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
        startActivityForResult(intent, 1988);
    }

    /**
     * Tells the web view that no file was chosen, so the page's file input is released.
     */
    private void resetFilePathCallback() {
        if (filePathCallback != null) {
            filePathCallback.onReceiveValue(null);
            filePathCallback = null;
        }
    }

    /**
     * Adds or deletes based on the current flag, using the stored oauth token. The reply arrives
     * through a Messenger on a handler, which flips the flag only when arg1 is 1. The record uses
     * IsAtlas 6 and IsPic 0, and getFavItemType receives the same 6 and 0 with bigPicFlag.
     * PublishTime defaults to 0 when the "publishTime" extra is absent.
     */
    private void toggleFavorite() {
        if (favorited) {
            ShoucangUtil.del_shoucang(WebPageActivity.this, SharedPreferencesTools.getUserInfo(WebPageActivity.this, "oauth_token"), newsId, "", "0", new Messenger(new DelShoucangHandler(WebPageActivity.this)));
        } else {
            Shoucang shoucang = new Shoucang();
            shoucang.newsID = newsId;
            shoucang.flag = 1;
            shoucang.IsAtlas = 6;
            shoucang.IsPic = 0;
            shoucang.PublishTime = getIntent().getLongExtra("publishTime", 0);
            shoucang.title = title;
            shoucang.Url = url;
            shoucang.IsBigPic = bigPicFlag;
            shoucang.BigPic = bigPicUrl;
            shoucang.ClassCn = getIntent().getStringExtra("classCn");
            shoucang.itemType = News_list.getFavItemType(6, bigPicFlag, 0);
            ShoucangUtil.add_shoucang(WebPageActivity.this, SharedPreferencesTools.getUserInfo(WebPageActivity.this, "oauth_token"), shoucang, new Messenger(new AddShoucangHandler(WebPageActivity.this)));
        }
    }

    private void postFavoritesEvent() {
        RxBus.getDefault().post(new FavoritesEvent());
    }

    /**
     * Static handler holding only a weak reference, so a late reply does not keep a closed
     * activity alive and is skipped once it is collected.
     */
    private static class DelShoucangHandler extends Handler {

        WeakReference<WebPageActivity> mActivity;

        DelShoucangHandler( WebPageActivity activity) {

            mActivity = new WeakReference<>(activity);
        }

        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            if (mActivity.get() != null) {
                // arg1 1 is success; -1 and -99 only toast the message in obj. Other codes are
                // ignored. On success it sets the default icon and posts a FavoritesEvent.
                switch (msg.arg1) {
                    case 1:// 删除收藏成功
                        mActivity.get().favorited = false;//收藏状态改为未收藏状态
                        mActivity.get().favoriteButton.setImageResource(R.mipmap.btn_shoucang_no);
                        MyToast.show(mActivity.get(), (String) msg.obj);
                        mActivity.get().postFavoritesEvent();//发射rxbus事件
                        break;
                    case -99://接口请求错误
                    case -1: {
                        MyToast.show(mActivity.get(), (String) msg.obj);
                    }
                    break;
                }
            }
        }
    }

    /**
     * Counterpart for adding, with the same weak-reference guard and the same arg1 codes.
     */
    private static class AddShoucangHandler extends Handler {

        WeakReference<WebPageActivity> mActivity;

        AddShoucangHandler(WebPageActivity activity) {
            mActivity = new WeakReference<>(activity);
        }

        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);

            if (mActivity.get() != null) {
                switch (msg.arg1) {
                    case 1:// 添加收藏成功
                        mActivity.get().favorited = true;//将收藏状态改为已经收藏
                        mActivity.get().favoriteButton.setImageResource(R.mipmap.btn_shoucang_ok);
                        MyToast.show(mActivity.get(), (String) msg.obj);
                        mActivity.get().postFavoritesEvent();//发射rxbus事件
                        break;
                    case -99://接口请求错误
                    case -1: {
                        MyToast.show(mActivity.get(), (String) msg.obj);
                    }
                    break;
                }
            }
        }
    }

    @Override
    public void finish() {
        super.finish();
        // Gives every close the same exit animation, including the early finish for intercepted
        // URLs.
        overridePendingTransition(R.anim.no_anim, R.anim.scale_translate_out);
    }

    /**
     * Maps each request code to a URI for the pending file input. Example: a photo (1989)
     * returning RESULT_OK gives cameraImageUri, while a cancel leaves ret null and the page
     * receives null. A gallery pick (1988) answers inside its own case and clears the callback, so
     * the common block below is skipped.
     */
    @SuppressWarnings("deprecation")
    @TargetApi(Build.VERSION_CODES.LOLLIPOP)
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        Uri ret = null;
        switch (requestCode) {
            case 1988:
                if (resultCode == RESULT_OK) {
                    if (filePathCallback != null) {
                        if (data == null) {
                            ret = null;
                        } else {
                            ret = data.getData();
                        }
                        filePathCallback.onReceiveValue(new Uri[]{ret});
                        filePathCallback = null;
                    }
                }
                break;
            case 1989:
                if (resultCode == RESULT_OK) {
                    ret = cameraImageUri;
                }
                break;
            // Video capture prefers the URI in the result intent and falls back to the prepared
            // file when the intent is null or carries none.
            case 1990:
                if (resultCode == RESULT_OK) {
                    if (data != null)
                    {
                        ret = data.getData();
                    }
                    if (ret == null)
                    {
                        ret = cameraVideoUri;
                    }
                }
                break;
            // Request 1001 re-checks READ_PHONE_STATE. On success it calls the page's setUserInfo
            // with the current user-info JSON.
            case 1001:
                DexterExt.checkMethodPermission(mContext, Manifest.permission.READ_PHONE_STATE, new DexterExt.CheckPermissionCallback() {
                    @Override
                    public void checkSuccess() {
                        webView.loadUrl("javascript:setUserInfo(" + SystemWebviewJavascriptInterface.getUserInfoJson() + ")");
                        Logcat.D("" + resultCode);
                    }
                });
                break;
        }
        // Any request that leaves the callback pending is answered here, with ret or null, and
        // then cleared.
        if (filePathCallback != null)
        {
            if (ret != null) {
                filePathCallback.onReceiveValue(new Uri[]{ret});
            } else {
                filePathCallback.onReceiveValue(null);
            }
            filePathCallback = null;
        }
        // UMShareAPI receives results only when swipe-back was requested by the "needSB" extra.
        if (needSwipeBack) {
            UMShareAPI.get(this).onActivityResult(requestCode, resultCode, data);
        }
        super.onActivityResult(requestCode, resultCode, data);
    }


    @Override
    public void onClick(View view) {
        int id = view.getId();
        // Back steps through web history while allowed. Otherwise it closes the activity.
        if (id == R.id.title_back) {
            if (webView.canGoBack() && allowWebBack) {
                webView.goBack();
            } else {
                finish();
            }
        } else if (id == R.id.web_page_home_iv) {
            finish();
        } else if (id == R.id.web_page_refresh_vf) {
            refreshFlipper.setDisplayedChild(0);
            webView.reload();
        } else if (id == R.id.web_page_share_iv) {
            // A custom share uses the four values set through the JS bridge. Otherwise it uses the
            // page title, the launch content and the web view's current URL, with no image.
            if (useCustomShare)
            {
                CustomShare.showShare(this, shareTitle, shareContent, shareUrl, shareImage, true,true);
            }
            else
            {
                CustomShare.showShare(this, title, content, webView.getUrl(), null, true, true);
            }

            Monitor.instance().onNewsPaperNetMonitorEvent(3, "", url);

        } else if (id == R.id.btn_hx_shoucang) {
            toggleFavorite();
        }
    }

    /**
     * Keeps the screen on while in landscape, for example during fullscreen video, and clears the
     * flag in portrait.
     */
    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);

        // 横屏时保持屏幕常亮
        if (getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE)// 横屏时
        {
            getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        } else if (getResources().getConfiguration().orientation == Configuration.ORIENTATION_PORTRAIT)// 竖屏时
        {
            getWindow().clearFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Translucent format is set before the content view is inflated.
        getWindow().setFormat(PixelFormat.TRANSLUCENT);
        setContentView(R.layout.activity_web_page);
        ImmersedStatusbarUtils.initAfterSetContentViewForActivity(this, true, false, findViewById(R.id.detail_framelayout));
        // Extras are read before injection. ARouter then fills newsId and showTopbar before
        // initViews needs them.
        needSwipeBack = getIntent().getBooleanExtra("needSB", true);
        bigPicFlag = getIntent().getIntExtra("IsBigPic", 0);
        bigPicUrl = getIntent().getStringExtra("BigPic");
        if (needSwipeBack == false) {
            setSwipeBackEnable(false);
        }
        ARouter.getInstance().inject(this);

        // Order matters here. initViews creates the views and sets newsId, refreshFavoriteState
        // reads both, and bus subscribers are bound last so events find the views ready.
        initViews();
        refreshFavoriteState();
        bindRxBus();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        dismissDialog();
        // The view is detached from its container before being destroyed, then dropped so onPause
        // and onResume skip it.
        if (webView != null) {
            webContainer.removeView(webView);
            webView.destroy();
            webView = null;
        }
        jsObject.dismissDialog();

        unBindRxBus();

        Monitor.instance().onNewsPaperNetMonitorEvent(1, "", url);
    }

    /**
     * With no URL the default key handling applies. Otherwise Back walks the web history while
     * allowed, and that key press is consumed.
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent keyEvent) {
        if (TextUtils.isEmpty(url))
        {
            return super.onKeyDown(keyCode, keyEvent);
        }
        else if ((keyCode == KeyEvent.KEYCODE_BACK) && webView.canGoBack() && allowWebBack)
        {
            refreshFlipper.setDisplayedChild(0);
            webView.goBack();
            return true;
        }
        else
        {
            return super.onKeyDown(keyCode, keyEvent);
        }

    }

    @Override
    @TargetApi(Build.VERSION_CODES.HONEYCOMB)
    public void onPause() {
        super.onPause();
        // Forwards the lifecycle to the web view so its pages pause and resume with the activity.
        if (webView != null)
            webView.onPause();
    }

    @Override
    @TargetApi(Build.VERSION_CODES.HONEYCOMB)
    public void onResume() {
        super.onResume();
        if (webView != null)
            webView.onResume();
    }

    /**
     * Replaces the chrome client on every call. isDebug is handed to MyWebChromeClient, and a new
     * client starts with empty fullscreen fields.
     */
    private void setChromeClient(final boolean isDebug) {
        webView.setWebChromeClient(new X5WebView.MyWebChromeClient(webView, isDebug) {

            // Fullscreen player view and the content it replaced. Both are kept so
            // onHideCustomView can swap them back.
            View fullscreenView;
            View placeholderView;
            IX5WebChromeClient.CustomViewCallback customViewCallback;
            @Override
            public void onGeolocationPermissionsShowPrompt(String origin,
                                                           GeolocationPermissionsCallback callback) {
                super.onGeolocationPermissionsShowPrompt(origin, callback);
            }

            // Tells the web view the custom view is gone, then puts detailsMain back where the
            // fullscreen view sat.
            @Override
            public void onHideCustomView() {
                if(customViewCallback!=null)
                {

                    customViewCallback.onCustomViewHidden();
                    customViewCallback=null;

                }
                if (fullscreenView != null)
                {
                    ViewGroup parent = ((ViewGroup) fullscreenView.getParent());
                    parent.removeView(fullscreenView);
                    parent.addView(placeholderView);
                }
            }

            // Removes the whole content (top bar and web view) from detailFrame and shows the
            // player view in its place. detailsMain is kept as the view to restore.
            @Override
            public void onShowCustomView(View view,
                                         IX5WebChromeClient.CustomViewCallback customViewCallback) {
                detailFrame.removeView(detailsMain);
                detailFrame.addView(view);
                fullscreenView = view;
                placeholderView = detailsMain;
                this.customViewCallback = customViewCallback;

            }

            // Confirms whose message contains this fixed text are cancelled at once, which reports
            // "no" to the page without showing a dialog.
            @Override
            public boolean onJsConfirm(WebView view, String url, String message,
                                       JsResult result) {
                if (message.contains("\u5b89\u88c5\u6700\u65b0"))
                {
                    result.cancel();
                    return true;
                }
                return super.onJsConfirm(view, url, message, result);
            }

            // At 100 the bar fades out, the refresh control shows its idle child and any loading
            // tip is hidden. Below 100 the bar is shown again if it was hidden.
            @Override
            public void onProgressChanged(WebView view, int newProgress) {
                progressBar.setProgress(newProgress);
                if (newProgress == 100) {
                    refreshFlipper.setDisplayedChild(1);
                    progressBar.startAnimation(progressAnimation);
                    progressBar.setVisibility(View.GONE);
                    if (tipsHelper.isLoading())
                    {
                        tipsHelper.hideLoading();
                    }
                } else {
                    if (progressBar.getVisibility() == View.GONE) {
                        progressBar.setVisibility(View.VISIBLE);
                    }
                }

                super.onProgressChanged(view, newProgress);
            }

            @Override
            public boolean onJsAlert(WebView view, String url, String message, JsResult jsResult) {
                return super.onJsAlert(null, url, message, jsResult);
            }

            // Only the field is updated, so favorites and the default share use the page title,
            // while the bar text stays unchanged.
            @Override
            public void onReceivedTitle(WebView webView, String pageTitle) {
                super.onReceivedTitle(webView, pageTitle);
                title = pageTitle;
            }


            @Override
            @RequiresApi(api = Build.VERSION_CODES.LOLLIPOP)
            public boolean onShowFileChooser(WebView webView, ValueCallback<Uri[]> filePathCallback,
                                             WebChromeClient.FileChooserParams fileChooserParams) {
                boolean isCaptureEnable = fileChooserParams.isCaptureEnabled();
                String[] acceptTypes = fileChooserParams.getAcceptTypes();
                if (acceptTypes != null && acceptTypes.length > 0) {
                    //按接受的类型选择拍视频或拍照
                    boolean hasVideo = false;
                    for (String item : acceptTypes) {
                        if (item.contains("video")) {
                            hasVideo = true;
                            break;
                        }
                    }


                    if (hasVideo && isCaptureEnable) {
                        //启用摄像头拍摄
                        WebPageActivity.this.filePathCallback = filePathCallback;

                        checkPermissionsAndChoose(2);

                        return true;
                    }
                    boolean hasImage = false;
                    for (String item : acceptTypes) {
                        if (item.contains("image")) {
                            hasImage = true;
                            break;
                        }
                    }

                    if (hasImage && isCaptureEnable) {
                        //启用摄像头拍摄
                        WebPageActivity.this.filePathCallback = filePathCallback;

                        checkPermissionsAndChoose(1);

                        return true;
                    }
                }
                return super.onShowFileChooser(webView, filePathCallback, fileChooserParams);
            }

        });
    }

    // captureType: 1-拍照 2-拍视频
    private void checkPermissionsAndChoose(final int captureType) {
        String[] permissions;
        if (captureType == 2) {
            permissions = DexterExt.putPermissionCollection(Manifest.permission.RECORD_AUDIO, Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.CAMERA);
        } else {
            permissions = DexterExt.putPermissionCollection(Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.CAMERA);
        }
        DexterExt.checkPermissions(mContext, permissions, new DexterExt.CheckPermissionCallback() {
            @Override
            public void checkSuccess() {
                // 选择拍照或从相册中选取

                String[] menus;
                if (captureType == 1) {
                    menus = new String[]{"\u62cd\u7167", "\u76f8\u518c", "\u53d6\u6d88"};
                } else if (captureType == 2) {
                    menus = new String[]{"\u62cd\u89c6\u9891", "\u76f8\u518c", "\u53d6\u6d88"};
                } else {
                    menus = null;
                }
                if (menus != null) {
                    dialog = new CustomDialog(WebPageActivity.this, null, menus, new CameraDialogCallback(captureType));
                    dialog.show();
                }
            }

            @Override
            public void checkFail() {
                resetFilePathCallback();
            }
        });
    }

    /**
     * Menu position 0 captures (photo or video, by type), 1 opens the image gallery for both
     * types, and 2 cancels. A failed capture start answers the page with null.
     */
    private class CameraDialogCallback implements IDialogCallback {
        private int captureType;

        CameraDialogCallback(int captureType) {
            this.captureType = captureType;
        }

        @Override
        public void onItemClick(int position) {
            dismissDialog();
            switch (position) {
                case 0 :
                    if (captureType == 1) {
                        if (!openCamera()) {
                            resetFilePathCallback();
                        }
                    }
                    else if (captureType == 2) {
                        //拍摄视频
                        if (!openVideoCapture()) {
                            resetFilePathCallback();
                        }

                    }
                    break;
                case 1:
                    pickImage();
                    break;
                case 2:
                    resetFilePathCallback();
                    break;
            }
        }
    }

/**
 * Prefix match against two fixed hosts. A match marks the page as a bank page and hides the top
 * bar. Neither change is undone later.
 */
private void checkBankUrl (String url) {
    if (url.startsWith("https://mbtest.bank.example") || url.startsWith("https://g.bank.example"))
    {
        isBankPage = true;

        if (this.headView.getVisibility() != View.GONE) {
            this.headView.setVisibility(View.GONE);
        }
    }
}

    /**
     * Passes the share outcome back to the page through the JS object.
     */
    @Subscribe
    public void onShareResult(ShareResultEvent shareResultEvent) {
        if (shareResultEvent != null) {
            jsObject.notifyShareResult(shareResultEvent.result);
        }
    }

    /**
     * Shows a wait dialog and reads the content size on the calling thread. The capture, merge
     * with the QR image and save then run on a new thread. The saved name comes back on the main
     * thread, where it is shared, or a toast is shown when it is empty. Errors are fed to the same
     * consumer with "", so the wait dialog is always dismissed.
     */
    @Subscribe
    public void onLongPicEvent(LongPicEvent longPicEvent) {
        if (longPicEvent != null) {
            showCustomDialog(R.string.please_wait);
            final int contentWidth = webView.getContentWidth();
            final int contentHeight = webView.getContentHeight();
            Observable<String> observable = Observable.create(new ObservableOnSubscribe<String>() {
                @Override
                public void subscribe(ObservableEmitter<String> emitter) throws Exception {
                    Bitmap bitmap = LongPicUtil.captureWebView(webView, contentWidth, contentHeight);
                    Bitmap qr = BitmapFactory.decodeResource(getResources(), R.mipmap.xhn_qrcode);
                    bitmap = LongPicUtil.mergeBitmap(bitmap, qr);
                    String bmpName = LongPicUtil.saveBitmap(WebPageActivity.this, bitmap);
                    emitter.onNext(bmpName);
                }
            });
            Consumer<String> consumer = new Consumer<String>() {
                @Override
                public void accept(String bmpUrl) throws Exception {
                    if (TextUtils.isEmpty(bmpUrl)) {
                        MyToast.show(WebPageActivity.this, "\u622a\u56fe\u5931\u8d25");
                    } else {
                        CustomShareLongPic.share(WebPageActivity.this, bmpUrl);
                    }
                    dismissCustomDialog();

                }
            };
            observable.subscribeOn(Schedulers.newThread())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(consumer, throwable -> consumer.accept(""));
        }
    }

    /**
     * Skipped once the web view has been destroyed. The JSON from the JS object is passed to the
     * page's setShortVideo.
     */
    @Subscribe
    public void onShortVideoCallback(ShortVideoCallbackEvent shortVideoCallbackEvent) {
        if (webView != null && jsObject != null) {
            webView.loadUrl("javascript:setShortVideo("+jsObject.getShortVideoCallback(shortVideoCallbackEvent)+")");
        }
    }

    @Subscribe
    public void onScanEvent(ScanEvent scanEvent) {
        // The result is placed inside single quotes, so it is escaped first. A null result becomes
        // the text "null".
        webView.loadUrl("javascript:setScanCode('"+ escapeJsString(String.valueOf(scanEvent.getResult())) + "')");
    }

    private static String escapeJsString(String value) {
        StringBuilder sb = new StringBuilder(value.length());
        for (int i = 0; i < value.length(); i++) {
            char c = value.charAt(i);
            if (c < 0x20 || c == '\'' || c == '"' || c == '\\' || c == '<' || c == '>'
                    || c == 0x2028 || c == 0x2029) {
                sb.append(String.format(Locale.ROOT, "\\u%04x", (int) c));
            } else {
                sb.append(c);
            }
        }
        return sb.toString();
    }

    /**
     * Changes only the displayed text. The title field used for favorites and sharing is not
     * touched.
     */
    @Subscribe
    public void onSetWebTitle(SetWebTitleEvent setWebTitleEvent) {
        if (titleTextView != null) {
            titleTextView.setText(setWebTitleEvent.title);
        }
    }

    /**
     * The first non-empty color wins, because later events return at the check above. "#0" and "#"
     * are stored but leave the default styling. Example: "#1E88E5" turns the bar and frame that
     * color and switches text and icons to white. A color that parseColor rejects throws before
     * any view changes, and is only logged.
     */
    @Subscribe
    public void onSetWebBgColor(SetWebBgColorEvent setWebBgColorEvent) {
        if (!TextUtils.isEmpty(backgroundColor))
            return;
        backgroundColor = setWebBgColorEvent.color;
        if (backgroundColor.equals("#0") || backgroundColor.equals("#") || headView == null)
            return;

        try {
            topLayout.setBackgroundColor(Color.parseColor(backgroundColor));
            detailFrame.setBackgroundColor(Color.parseColor(backgroundColor));
            titleTextView.setTextColor(getResources().getColor(R.color.white));
            ImmersedStatusbarUtils.init(this, false, false, false);
            backButton.setImageResource(R.mipmap.icon_back_white);
            homeButton.setImageResource(R.mipmap.icon_finish_white);
            shareButton.setImageResource(R.mipmap.icon_share_w);
            favoriteButton.setImageResource(R.mipmap.btn_shoucang_no_white);
            refreshButton.setImageResource(R.mipmap.icon_fresh_w);
        } catch (Exception e) {
            Logcat.E(e.getMessage());
        }
    }

    /**
     * The exact string "false" hides the share button. Any other non-empty value shows it, and
     * null or empty leaves it as is.
     */
    @Subscribe
    public void onSetEnableShare(SetEnableShareEvent setEnableShareEvent) {
        if (setEnableShareEvent != null && !TextUtils.isEmpty(setEnableShareEvent.enable)) {
            if (setEnableShareEvent.enable.equals("false")) {
                shareButton.setVisibility(View.GONE);
            } else {
                shareButton.setVisibility(View.VISIBLE);
            }
        }
    }

    /**
     * Same rule for the whole top bar: "false" hides it, other non-empty values show it.
     */
    @Subscribe
    public void onWebEnableTopbar(WebEnableTopbarEvent webEnableTopbarEvent) {
        if (webEnableTopbarEvent != null && !TextUtils.isEmpty(webEnableTopbarEvent.enable)) {
            if (webEnableTopbarEvent.enable.equals("false")) {
                headView.setVisibility(View.GONE);
            } else {
                headView.setVisibility(View.VISIBLE);
            }
        }
    }

    /**
     * Game mode disables swipe-back and hides the top bar. Turning it off re-enables swipe-back
     * whatever the "needSB" extra said.
     */
    @Subscribe
    public void onWebEnableGame(WebEnableGameEvent webEnableGameEvent) {
        try {
            if (webEnableGameEvent.enable) {
                setSwipeBackEnable(false);
                headView.setVisibility(View.GONE);
            } else {
                setSwipeBackEnable(true);
                headView.setVisibility(View.VISIBLE);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Only true has an effect, and it installs a fresh chrome client with debug on. false leaves
     * the current client in place.
     */
    @Subscribe
    public void onWebEnableDebugMode(WebEnableDebugMode webEnableDebugMode) {
        try {
            if (webEnableDebugMode.enable) {
                setChromeClient(true);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

}
