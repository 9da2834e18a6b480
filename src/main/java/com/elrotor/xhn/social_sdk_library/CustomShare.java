/*
 * Shows a full-screen popup of share targets over an activity and hands the chosen target to the
 * Umeng ShareAction as a web link built from the stored title, text, URL and image. showShare
 * rejects an empty URL; otherwise it builds the window. initView then copies resource flags into
 * the static ShareConfig, inflates the grid, wires each enabled item and removes or hides the
 * rest, and finally prepares the title, thumbnail and text. Items animate in on a staggered
 * schedule through one Handler. Any item click or cancel runs animateDismiss, which cancels
 * pending entrances, animates items out in reverse and closes the window after the cancel button's
 * scale-out ends.
 */
package com.elrotor.xhn.social_sdk_library;

import android.app.Activity;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Handler;
import android.text.TextUtils;
import android.util.Pair;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.Button;
import android.widget.GridLayout;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.Toast;

import cn.com.elrotor.mobile.base.application.BaseApplication;
import cn.com.elrotor.mobile.base.rxbus.RxBus;
import cn.com.elrotor.mobile.base.umeng.Monitor;
import cn.com.elrotor.mobile.base.widget.MyToast;
import cn.com.elrotor.mobile.common.basicdata.appconfig.AppConfigInstance;
import cn.com.elrotor.mobile.common.beans.AppConfigBean;
import cn.com.elrotor.mobile.common.rxbusevent.LongPicEvent;

import com.alibaba.android.arouter.launcher.ARouter;
import com.umeng.socialize.ShareAction;
import com.umeng.socialize.UMShareListener;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.media.UMImage;
import com.umeng.socialize.media.UMWeb;

/**
 * Implements OnClickListener for the cancel button and the grid itself, so both routes end in
 * onClick, which logs an abolish event and starts the closing animation.
 */
public class CustomShare extends PopupWindow implements OnClickListener{
    private View layoutView;

    /**
     * Public and static, so every instance shares one array; platformNames only holds a reference
     * to it, so a change made through either is seen by all windows.
     */
    public static String[] platformLabels = new String[]{
            "新浪微博",
            "微信",
            "朋友圈",
            "腾讯QQ",
            "QQ空间",
            "复制链接"};
    private String shareContent = "";
    /**
     * Keeps the caller's text as given; prepareShareData replaces shareContent with the truncated,
     * suffixed form but leaves this untouched.
     */
    private String defaultContent = "";
    private String shareTitle = "";
    private String shareUrl = "";
    private String shareSource = "";
    private UMImage shareImage = null;
    /**
     * Per-window request for the long-picture item; the item is shown only when this and
     * ShareConfig.longPicEnabled are both true.
     */
    private boolean longPicEnabled = false;
    /**
     * Set only by the private constructor; the public constructor leaves it false, so the report
     * item is removed from the grid.
     */
    private boolean reportEnabled = false;
    private int itemWidth = 0;
    private int itemHeight = 0;
    private Activity activity;
    private Button cancelButton;
    /**
     * Becomes true once the cancel button starts animating in, 500 ms after setup.
     */
    private boolean contentShown = false;
    private String[] platformNames = null;
    private UMShareListener shareListener = null;
    /**
     * Created in initShareButtons and used for every staggered show and hide step, so anything
     * that posts to it must run after that call.
     */
    private android.os.Handler handler;

    //sina
    private RelativeLayout sinaLayout;
    //wechat
    private RelativeLayout wechatLayout;
    // wechat circle
    private RelativeLayout wechatMomentsLayout;
    //qq
    private RelativeLayout qqLayout;
    //qzone
    private RelativeLayout qzoneLayout;
    //copylink
    private RelativeLayout copyLinkLayout;
    //longpic
    private RelativeLayout longPicLayout;
    //report
    private RelativeLayout reportLayout;

    private GridLayout contentLayout;

    /**
     * Uses a ShareCallback for the URL as the listener and leaves itemWidth, itemHeight and
     * reportEnabled at their defaults; initView comes last because it reads longPicEnabled and the
     * share fields.
     */
    public CustomShare(Activity cxt, String title, String content, String url, String source, boolean showLongPic) {
        super(cxt);
        activity = cxt;
        shareTitle = title;
        shareContent = content;
        defaultContent = content;
        shareUrl = url;
        shareSource = source;
        shareListener = new ShareCallback(url);
        longPicEnabled = showLongPic;

        platformNames = platformLabels;
        initView(activity);
    }

    /**
     * Shared handler for the cancel button and for taps on the grid background; each tap logs the
     * abolish event now and the cancel event once the window closes.
     */
    @Override
    public void onClick(View v) {
        Monitor.instance().onEvent("share_abolish");
        animateDismiss();
    }


    /**
     * Wires each enabled item and schedules its entrance at 0, 40, 80, 120, 160, 220 (long
     * picture), 240 (copy link) and 260 ms (report), then the cancel button at 500 ms. Disabled
     * sina, long-picture and report items are removed from the grid, while disabled wechat, qq and
     * copy-link items stay for initView to hide.
     */
    private void initShareButtons(View v) {
        // A Handler on the calling thread's looper; every show step, hide step and the final
        // dismiss are posted here, so removeCallbacksAndMessages in animateDismiss can drop them
        // all at once.
        handler = new Handler();
        if(ShareConfig.sinaEnabled){
            sinaLayout = (RelativeLayout)v.findViewById(R.id.share_sina_layout);
            // Starts invisible so that the delayed push-in animation is what first reveals the
            // item.
            sinaLayout.setVisibility(View.INVISIBLE);
            sinaLayout.setOnClickListener(new OnClickListener() {

                @Override
                public void onClick(View v) {
                    // The flag is static and rewritten by every new window's initView, so it is
                    // checked again at click time.
                    if(!ShareConfig.sinaEnabled){
                        MyToast.show(activity,"暂不支持新浪分享");
                        return;
                    }
                    // Slot 4 of ShareAdapter.platforms. A null slot skips the share, but the
                    // window still closes and the click is still logged; the other items below
                    // follow the same rule with slots 0 to 3.
                    SHARE_MEDIA platform = ShareAdapter.platforms[4];
                    if (platform != null){
                        shareToPlatform(platform);
                    }
                    animateDismiss();
                    Monitor.instance().onEvent("share_dialog_weibo",Monitor.getParamMap(new Pair<String, String>("url", shareUrl)));
                }
            });
            showLayoutDelayed(sinaLayout,0);
        }else{
            removeChildView(v.findViewById(R.id.share_sina_layout));
        }
        if(ShareConfig.wechatEnabled){
            wechatLayout = (RelativeLayout)v.findViewById(R.id.share_wechat_layout);
            wechatLayout.setVisibility(View.INVISIBLE);
            wechatLayout.setOnClickListener(new OnClickListener() {

                @Override
                public void onClick(View v) {
                    SHARE_MEDIA platform = ShareAdapter.platforms[0];
                    if (platform != null){
                        shareToPlatform(platform);
                    }
                    animateDismiss();
                    Monitor.instance().onEvent("share_dialog_weixin",Monitor.getParamMap(new Pair<String, String>("url", shareUrl)));
                }
            });
            wechatMomentsLayout = (RelativeLayout)v.findViewById(R.id.share_wechatmoments_layout);
            wechatMomentsLayout.setVisibility(View.INVISIBLE);
            wechatMomentsLayout.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    SHARE_MEDIA platform = ShareAdapter.platforms[1];
                    if (platform != null) {
                        shareToPlatform(platform);
                    }
                    animateDismiss();
                    Monitor.instance().onEvent("share_dialog_circle",Monitor.getParamMap(new Pair<String, String>("url", shareUrl)));
                }
            });
            // The two wechat items enter at 40 and 80 ms, after the sina item at 0.
            showLayoutDelayed(wechatLayout,40);
            showLayoutDelayed(wechatMomentsLayout,40*2);
        }
        if(ShareConfig.qqEnabled){
            qqLayout = (RelativeLayout)v.findViewById(R.id.share_qq_layout);
            qqLayout.setVisibility(View.INVISIBLE);
            qqLayout.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    SHARE_MEDIA platform = ShareAdapter.platforms[2];
                    if (platform != null) {
                        shareToPlatform(platform);
                    }
                    animateDismiss();
                    Monitor.instance().onEvent("share_dialog_qq",Monitor.getParamMap(new Pair<String, String>("url", shareUrl)));
                }
            });

            qzoneLayout = (RelativeLayout)v.findViewById(R.id.share_qzone_layout);
            qzoneLayout.setVisibility(View.INVISIBLE);
            qzoneLayout.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    SHARE_MEDIA platform = ShareAdapter.platforms[3];
                    if (platform != null) {
                        shareToPlatform(platform);
                    }
                    animateDismiss();
                    Monitor.instance().onEvent("share_dialog_qq_zone",Monitor.getParamMap(new Pair<String, String>("url", shareUrl)));
                }
            });
            showLayoutDelayed(qqLayout,40*3);
            showLayoutDelayed(qzoneLayout,40*4);
        }

        // Both the resource flag and this window's own request must be true.
        if(ShareConfig.longPicEnabled && longPicEnabled){
            longPicLayout = (RelativeLayout)v.findViewById(R.id.share_longpic_layout);
            longPicLayout.setVisibility(View.INVISIBLE);
            longPicLayout.setOnClickListener(new OnClickListener() {

                @Override
                public void onClick(View v) {
                    // Posting with zero delay defers the LongPicEvent until this click callback
                    // returns, so animateDismiss below starts first.
                    Handler handler=new Handler();
                    Runnable runnable =new Runnable(){
                        @Override
                        public void run() {
                            LongPicEvent event = new LongPicEvent();
                            RxBus.getDefault().post(event);
                        }
                    };
                    handler.postDelayed(runnable, 0);
                    animateDismiss();
                    Monitor.instance().onEvent("share_dialog_long_pic",Monitor.getParamMap(new Pair<String, String>("url", shareUrl)));
                }
            });
            showLayoutDelayed(longPicLayout,40*5+20);
        }else{
            // Looked up even when disabled so that removeChildView can take it out of the grid;
            // the field then still points at the detached view.
            longPicLayout = (RelativeLayout)v.findViewById(R.id.share_longpic_layout);
            removeChildView(longPicLayout);
        }
        if(ShareConfig.copyLinkEnabled){
            copyLinkLayout = (RelativeLayout)v.findViewById(R.id.share_copylink_layout);
            copyLinkLayout.setVisibility(View.INVISIBLE);

            copyLinkLayout.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    // An empty URL copies nothing, but the window still closes and the click is
                    // still logged.
                    if (!TextUtils.isEmpty(shareUrl)) {
                        try {
                            ClipboardManager cmb = (ClipboardManager) activity.getSystemService(Context.CLIPBOARD_SERVICE);
                            // A null label means the clip carries only the URL text.
                            cmb.setPrimaryClip(ClipData.newPlainText(null, shareUrl));
                            Toast.makeText(activity, "复制链接成功，可以粘贴内容到您需要的地方了", Toast.LENGTH_SHORT).show();
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                    animateDismiss();
                    Monitor.instance().onEvent("share_dialog_url",Monitor.getParamMap(new Pair<String, String>("url", shareUrl)));
                }
            });
            showLayoutDelayed(copyLinkLayout,40*6);
        }
        if(reportEnabled){
            reportLayout = (RelativeLayout) v.findViewById(R.id.share_report_layout);
            reportLayout.setVisibility(View.INVISIBLE);

            reportLayout.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Copies the link and then opens the in-app web route with a fixed address and
                    // the title bar shown. Both steps are skipped for an empty URL, and any
                    // exception is only printed.
                    if (!TextUtils.isEmpty(shareUrl)) {
                        try {
                            ClipboardManager cmb = (ClipboardManager) activity.getSystemService(Context.CLIPBOARD_SERVICE);
                            cmb.setPrimaryClip(ClipData.newPlainText(null, shareUrl));
                            ARouter.getInstance().build("/social_sdk_library/web")
                                    .withString("url", "https://www.12377.cn/")
                                    .withBoolean("isShowTitle", true)
                                    .navigation();
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                    animateDismiss();
                }
            });
            showLayoutDelayed(reportLayout,40*6+20);

        }else{
            reportLayout = (RelativeLayout)v.findViewById(R.id.share_report_layout);
            removeChildView(reportLayout);
        }
        // The cancel button comes in last, at 500 ms, well after the last item starts at 260 ms.
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                cancelButton.setVisibility(View.VISIBLE);
                cancelButton.startAnimation(AnimationUtils.loadAnimation(activity, R.anim.scale_in));
                contentShown = true;
            }
        }, 500);
    }

    /**
     * Runs the entrance schedule backwards: qzone leaves at 40 ms and sina last at 220, with copy
     * link at 20 and long picture and report at 10. Closing hangs on the cancel button's
     * scale-out, because only its end hides the button and posts the dismiss 300 ms later.
     */
    private void animateDismiss(){
        // Items and the cancel button still waiting to come in stay out, so nothing replaces the
        // scale-out below whose end closes the window.
        handler.removeCallbacksAndMessages(null);

        if(ShareConfig.sinaEnabled){
            hideLayoutDelayed(sinaLayout,40*5+20);
        }
        if(ShareConfig.wechatEnabled){
            hideLayoutDelayed(wechatLayout,40*4);
            hideLayoutDelayed(wechatMomentsLayout,3*40);
        }
        if(ShareConfig.qqEnabled){
            hideLayoutDelayed(qqLayout,40*2);
            hideLayoutDelayed(qzoneLayout,40);
        }
        // Copy link is set up and hidden only when copyLinkEnabled is true. hideLayoutDelayed
        // skips a null layout.
        if(ShareConfig.copyLinkEnabled){
            hideLayoutDelayed(copyLinkLayout,20);
        }
        if(ShareConfig.longPicEnabled && longPicEnabled){
            hideLayoutDelayed(longPicLayout,10);
        }

        if(reportEnabled){
            hideLayoutDelayed(reportLayout,10);
        }

        // Made visible first so the scale-out plays even if the button had not come in yet.
        cancelButton.setVisibility(View.VISIBLE);
        cancelButton.startAnimation(AnimationUtils.loadAnimation(activity, R.anim.scale_out));
        cancelButton.getAnimation().setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {

            }

            @Override
            public void onAnimationEnd(Animation animation) {
                cancelButton.setVisibility(View.INVISIBLE);
                // The 300 ms pause gives the item exit animations, the last of which starts at 220
                // ms, time to play. The cancel event is logged on every close, including a close
                // after a share.
                handler.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        dismissIfShowing();
                        Monitor.instance().onEvent("share_dialog_cancel",Monitor.getParamMap(new Pair<String, String>("url", shareUrl)));
                    }
                }, 300);
            }

            @Override
            public void onAnimationRepeat(Animation animation) {

            }
        });
    }


    /**
     * Fills in what shareToPlatform sends: a default title built from the app name, a thumbnail
     * and the description text. It runs once from initView, after the buttons are wired and before
     * any click can share.
     */
    private void prepareShareData() {

        if (TextUtils.isEmpty(shareTitle)) {
            shareTitle = "来自" + activity.getResources().getString(R.string.application_name);
        }

        // The configured share image is used only when it is non-empty and starts with "http";
        // otherwise, or when there is no config data, the bundled logo is used.
        AppConfigBean.AppConfigData appConfigData = AppConfigInstance.getInstance().getAppConfigData();
        if (appConfigData != null) {
            if (!TextUtils.isEmpty(appConfigData.getShare().getShare_img())
                    && appConfigData.getShare().getShare_img().startsWith("http")) {
                shareImage = new UMImage(activity, appConfigData.getShare().getShare_img());
            } else {
                shareImage = new UMImage(activity, R.drawable.wxhn_logo);
            }
        } else {
            shareImage = new UMImage(activity, R.drawable.wxhn_logo);
        }


        // Text over 120 characters is cut. A 150-character text keeps its first 120 plus "...",
        // giving 123 characters before the " 分享自@" suffix and app name, while 120 or fewer stay
        // whole. Empty text becomes the suffix alone.
        if(!TextUtils.isEmpty(shareContent)){
            shareContent = (shareContent.length()<=120?shareContent:shareContent.substring(0,120)+"...") + " 分享自@" + activity.getResources().getString(R.string.application_name);
        }else {
            shareContent = "分享自@" + activity.getResources().getString(R.string.application_name);
        }


    }

    /**
     * With an empty URL only a toast appears and no window is built. Otherwise the item size comes
     * from two dimension resources, and the long-picture and report items are both off.
     */
    public static void showShare(Activity activity, String shareTitle, String shareContent, String shareUrl, String shareSource){
        if (TextUtils.isEmpty(shareUrl)) {
            Toast.makeText(activity, "无数据分享", Toast.LENGTH_LONG).show();
        } else {
            CustomShare shareWindow = new CustomShare(activity, shareTitle, shareContent, shareUrl, shareSource, (int) activity.getResources().getDimension(R.dimen.x55), (int) activity.getResources().getDimension(R.dimen.x14), false, false,new ShareCallback(shareUrl));
            shareWindow.show();
        }
    }

    /**
     * Same as the shorter overload, but the caller can turn on the long-picture and report items.
     */
    public static void showShare(Activity activity, String shareTitle, String shareContent, String shareUrl, String shareSource, boolean longPicEnabled, boolean reportEnabled){
        if (TextUtils.isEmpty(shareUrl)) {
            Toast.makeText(activity, "无数据分享", Toast.LENGTH_LONG).show();
        } else {
            CustomShare shareWindow = new CustomShare(activity, shareTitle, shareContent, shareUrl, shareSource, (int) activity.getResources().getDimension(R.dimen.x55), (int) activity.getResources().getDimension(R.dimen.x14), longPicEnabled, reportEnabled,new ShareCallback(shareUrl));
            shareWindow.show();
        }
    }
    /**
     * 移除子View
     */
    private void removeChildView(View addedView) {
        // Looks only at direct children of the inflated root, which must be a GridLayout, and
        // compares by identity. The first match is removed, and a null or absent view leaves the
        // grid unchanged.
        final GridLayout root = (GridLayout) layoutView;
        for (int j = 0; j < root.getChildCount(); j++) {
            View w = root.getChildAt(j);
            if (addedView == w) {
                root.removeViewAt(j);
                break;
            }
        }
    }

    /**
     * After delay ms on the shared handler, makes the view visible and starts the push-in
     * animation; the view must not be null when this step runs.
     */
    private void showLayoutDelayed(final View layout, int delay) {
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                layout.setVisibility(View.VISIBLE);
                layout.startAnimation(AnimationUtils.loadAnimation(activity, R.anim.mainactivity_push_bottom_in));
            }
        }, delay);
    }

    /**
     * Writes the static ShareConfig flags, so the resource values read by the most recently built
     * window apply to all instances.
     */
    private static void saveShareConfig(boolean sinaEnabled, boolean wechatEnabled, boolean qqEnabled, boolean copyLinkEnabled, boolean longPicEnabled) {
        ShareConfig.sinaEnabled = sinaEnabled;
        ShareConfig.wechatEnabled = wechatEnabled;
        ShareConfig.qqEnabled = qqEnabled;
        ShareConfig.copyLinkEnabled = copyLinkEnabled;
        ShareConfig.longPicEnabled = longPicEnabled;
    }

    /**
     * Order matters: the flags are saved before initShareButtons reads them, the cancel button is
     * found before the delayed step that animates it, and prepareShareData runs last. The window
     * fills the screen, takes focus and has a transparent background.
     */
    private void initView(Context context) {
        saveShareConfig(BaseApplication.INSTANCE.getResources().getBoolean(R.bool.isShowSina),
                BaseApplication.INSTANCE.getResources().getBoolean(R.bool.isShowWeiXin),
                BaseApplication.INSTANCE.getResources().getBoolean(R.bool.isShowQQ),
                BaseApplication.INSTANCE.getResources().getBoolean(R.bool.isShowCopy),
                BaseApplication.INSTANCE.getResources().getBoolean(R.bool.isShowLongPic));


        layoutView = LayoutInflater.from(context).inflate(R.layout.custom_share_layout, null);
        cancelButton = (Button) layoutView.findViewById(R.id.share_cancel);
        cancelButton.setVisibility(View.INVISIBLE);

        contentLayout = (GridLayout) layoutView.findViewById(R.id.content_layout);
        // Taps on the grid outside an item reach onClick and close the window.
        contentLayout.setOnClickListener(this);

        setContentView(layoutView);
        setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        setHeight(ViewGroup.LayoutParams.MATCH_PARENT);
        setFocusable(true);
        setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));

        // 设置弹出窗体可点击
        this.setTouchable(true);

        initShareButtons(layoutView);

        cancelButton.setOnClickListener(this);
        prepareShareData();

        // Disabled items still in the grid are hidden here; INVISIBLE keeps their grid cell, while
        // the sina item uses GONE. The sina and long-picture cases first check that a matching
        // view exists.
        if(!ShareConfig.sinaEnabled && layoutView.findViewById(R.id.share_sina) != null){
            layoutView.findViewById(R.id.share_sina_layout).setVisibility(View.GONE);
        }
        if (!ShareConfig.wechatEnabled) {
            layoutView.findViewById(R.id.share_wechat_layout).setVisibility(View.INVISIBLE);
            layoutView.findViewById(R.id.share_wechatmoments_layout).setVisibility(View.INVISIBLE);
        }
        if (!ShareConfig.qqEnabled) {
            layoutView.findViewById(R.id.share_qq_layout).setVisibility(View.INVISIBLE);
            layoutView.findViewById(R.id.share_qzone_layout).setVisibility(View.INVISIBLE);
        }
        if (!ShareConfig.copyLinkEnabled) {
            layoutView.findViewById(R.id.share_copylink_layout).setVisibility(View.INVISIBLE);
        }
        // Hides the item only when both the resource flag and this window's request are false.
        if (!ShareConfig.longPicEnabled && !longPicEnabled && layoutView.findViewById(R.id.share_longpic_layout) != null) {
            layoutView.findViewById(R.id.share_longpic_layout).setVisibility(View.INVISIBLE);
        }
    }

    /**
     * Full form used by showShare; it stores the item size, the listener and both optional-item
     * switches before initView reads them.
     */
    private CustomShare(Activity cxt, String title, String content, String url, String source,
                        int w, int h, boolean showLongPic, boolean showReport,  final UMShareListener callback) {
        super(cxt);
        activity = cxt;
        shareTitle = title;
        shareContent = content;
        defaultContent = content;
        shareUrl = url;
        shareSource = source;
        itemWidth = w;
        itemHeight = h;
        shareListener = callback;
        longPicEnabled = showLongPic;
        reportEnabled = showReport;

        platformNames = platformLabels;
        initView(activity);
    }

    /**
     * A null view is skipped when the step runs. The view is made visible so the push-out
     * animation can be seen, then set invisible when that animation ends.
     */
    private void hideLayoutDelayed(final View layout, int delay) {

        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                if(layout != null){
                    layout.setVisibility(View.VISIBLE);
                    layout.startAnimation(AnimationUtils.loadAnimation(activity, R.anim.mainactivity_push_bottom_out));
                    layout.getAnimation().setAnimationListener(new Animation.AnimationListener() {
                        @Override
                        public void onAnimationStart(Animation animation) {

                        }

                        @Override
                        public void onAnimationEnd(Animation animation) {
                            layout.setVisibility(View.INVISIBLE);
                        }

                        @Override
                        public void onAnimationRepeat(Animation animation) {

                        }
                    });
                }
            }
        }, delay);
    }

    /**
     * Does nothing without an activity or when the window is already showing. Clipping is turned
     * off so the window may extend past the screen bounds, and the window is centred on the
     * activity's decor view.
     */
    public void show(){
        if (activity == null || this.isShowing()) {
            return;
        }
        setClippingEnabled(false);
        showAtLocation(activity.getWindow().getDecorView(), Gravity.CENTER, 0, 0);
    }

    public void dismissIfShowing() {
        if (isShowing()) {
            dismiss();
        }
    }
    /**
     * Sends a web link with the stored title, thumbnail and description to one platform, using the
     * values prepared by prepareShareData; results go to shareListener.
     */
    public void shareToPlatform(SHARE_MEDIA name) {
        UMWeb web = new UMWeb(shareUrl);
        web.setTitle(shareTitle);//标题
        web.setThumb(shareImage);  //缩略图
        web.setDescription(shareContent);//描述
        new ShareAction(activity).setPlatform(name)
                .setCallback(shareListener)
                .withMedia(web)
                .share();
    }
}
