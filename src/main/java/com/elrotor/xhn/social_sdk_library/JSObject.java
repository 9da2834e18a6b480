/*
 * Connects page JavaScript to native Android features. Its @JavascriptInterface methods parse the
 * page's arguments, often JSON strings, and then do one of three things: act directly (dial,
 * finish, open a page, navigate by ARouter), post RxBus events for the hosting screen to handle,
 * or build a JSON reply and send it back by loading a "javascript:callback(json)" URL. One
 * instance wraps either a platform WebView or an X5WebView, and getWebView and loadJavascript
 * prefer the X5 view when it is set. The public fields carry state between calls: beginShare
 * records the game ids that notifyShareResult echoes, and setEnableGame decides whether closePage
 * asks before finishing.
 */
package com.elrotor.xhn.social_sdk_library;

import android.Manifest;
import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.text.TextUtils;
import android.view.View;
import android.webkit.JavascriptInterface;
import android.webkit.WebView;

import cn.com.elrotor.mobile.base.application.BaseApplication;
import cn.com.elrotor.mobile.base.preferencefile.SharedPreferencesTools;
import cn.com.elrotor.mobile.base.rxbus.RxBus;
import cn.com.elrotor.mobile.base.umeng.Monitor;
import cn.com.elrotor.mobile.base.util.CommonTools;
import cn.com.elrotor.mobile.base.util.DexterExt;
import cn.com.elrotor.mobile.base.util.Tools;
import cn.com.elrotor.mobile.base.widget.MyToast;
import cn.com.elrotor.mobile.base.widget.sweetalert.SweetAlertDialog;
import cn.com.elrotor.mobile.common.rxbusevent.SetEnableShareEvent;
import cn.com.elrotor.mobile.common.rxbusevent.SetWebBgColorEvent;
import cn.com.elrotor.mobile.common.rxbusevent.SetWebTitleEvent;
import cn.com.elrotor.mobile.common.rxbusevent.ShortVideoCallbackEvent;
import cn.com.elrotor.mobile.common.rxbusevent.WebEnableDebugMode;
import cn.com.elrotor.mobile.common.rxbusevent.WebEnableGameEvent;
import cn.com.elrotor.mobile.common.rxbusevent.WebEnableTopbarEvent;
import cn.com.elrotor.mobile.common.systemwebview.SystemWebviewJavascriptInterface;
import cn.com.elrotor.mobile.common.x5webview.X5WebView;

import com.alibaba.android.arouter.facade.Postcard;
import com.alibaba.android.arouter.launcher.ARouter;

import org.json.JSONException;
import org.json.JSONObject;

public class JSObject  {
    private Activity activity;
    private WebView webView;
    private Context context;
    /**
     * Set only by setEnableGame; when true, closePage shows a confirm dialog instead of finishing
     * at once.
     */
    public boolean gameEnabled = false;
    /**
     * gameType and gameId are left out of the share status JSON while empty; beginShare overwrites
     * them only when the page sends the keys, so values from an earlier share carry over.
     */
    public String gameType = "";
    public String gameId = "";
    /**
     * Keeps the most recent exit confirm so dismissDialog can close it from outside.
     */
    SweetAlertDialog dialog;

    /**
     * The activity is found from the view's context and may be null, which makes most bridge
     * methods return early; x5WebView stays null here, so this view is the one used.
     */
    public JSObject(WebView webView) {
        this.context = webView.getContext();
        activity = CommonTools.findActivity(context);
        this.webView = webView;
    }
    /**
     * Leaves webView null, so getWebView and loadJavascript go to the X5 view.
     */
    public JSObject(X5WebView webView) {
        this.context = webView.getContext();
            activity = CommonTools.findActivity(context);
        this.x5WebView = webView;
    }

    /**
     * Only a result of 1 counts as success; any other value, for example 2 or -1, is reported to
     * the page as status "0". The script is posted to the view so that loadUrl runs on the view's
     * thread.
     */
    public void notifyShareResult(int result) {
        if (getWebView() != null) {
            getWebView().post(new Runnable() {
                @Override
                public void run() {
                    loadJavascript("javascript:setShareResult(" + buildShareStatusJson(result)+ ")");
                }});
        }
    }

    /**
     * Example: with result 1, gameType "quiz" and gameId empty, the output holds status "1" and
     * game_type "quiz" and has no game_id key.
     */
    private String buildShareStatusJson(int result) {
        JSONObject status = new JSONObject();
        try {
            if (result == 1) {
                status.put("status", "1");
            } else {
                status.put("status", "0");
            }
            if (!TextUtils.isEmpty(gameType)) {
                status.put("game_type", gameType);
            }
            if (!TextUtils.isEmpty(gameId)) {
                status.put("game_id", gameId);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return  status.toString();
    }

    /**
     * 开始分享
     * @param jsonStr
     */
    @JavascriptInterface
    public void beginShare(String jsonStr) {
        // Without an activity there is nothing to anchor the share UI, so the call is ignored.
        if (activity == null) {
            return;
        }
        try {
            JSONObject json = new JSONObject(jsonStr);
            // The four share keys are required; if any is missing, getString throws, and the catch
            // below skips the share entirely.
            final String title = json.getString("share_title");
            final String des = json.getString("share_des");
            final String url = json.getString("share_url");
            final String imgUrl = json.getString("share_img");
            if (json.has("game_type")) {
                gameType = json.getString("game_type");
            }
            if (json.has("game_id")) {
                gameId = json.getString("game_id");
            }
            // The share UI is shown from the view's thread rather than the bridge thread that runs
            // this method.
            getWebView().post(new Runnable() {
                @Override
                public void run() {
                    CustomShare.showShare(activity, title, des, url, imgUrl);
                }
            });
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }


    /**
     * 设置WebPageActivity的分享内容
     * @param jsonStr
     */
    @JavascriptInterface
    public void setShare(String jsonStr) {
        if (activity == null) {
            return;
        }
        // Only a WebPageActivity host takes the values, as public fields plus its useCustomShare
        // flag; any other host ignores the call.
        if (activity instanceof WebPageActivity) {
            String title = "";
            String des = "";
            String url = "";
            String imgUrl = "";
            try {
                JSONObject json = new JSONObject(jsonStr);
                title = json.getString("share_title");
                des = json.getString("share_des");
                url = json.getString("share_url");
                imgUrl = json.getString("share_img");
            } catch (JSONException e) {
                e.printStackTrace();
            }
            ((WebPageActivity)activity).useCustomShare = true;
            ((WebPageActivity)activity).shareTitle = title;
            ((WebPageActivity)activity).shareContent = des;
            ((WebPageActivity)activity).shareUrl = url;
            ((WebPageActivity)activity).shareImage = imgUrl;
        }
    }

    /**
     * Typed as View because callers only need post; the X5 view wins when both are present.
     */
    private View getWebView() {
        if (this.x5WebView != null) {
            return x5WebView;
        } else {
            return webView;
        }
    }


    /**
     * 打电话
     * @param phoneNum
     */
    @JavascriptInterface
    public void callPhone(String phoneNum) {
        try {
            // ACTION_DIAL opens the dialer with the number filled in and does not place the call;
            // a device with no dialer raises ActivityNotFoundException, which is caught.
            Uri uri = Uri.parse("tel:" + phoneNum);
            Intent intent = new Intent(Intent.ACTION_DIAL, uri);
            context.startActivity(intent);
        } catch (ActivityNotFoundException e) {
            e.printStackTrace();
        }
    }


    /**
     * js统计
     * @param event
     */
    @JavascriptInterface
    public void clickCount(String event) {
        try {
            // The page's event name goes straight to Monitor; any exception is swallowed so the
            // script that called it is unaffected.
            Monitor.instance().onEvent(event);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
    public void dismissDialog() {
        // Does nothing when no dialog was ever created or it is already hidden.
        if (dialog != null && dialog.isShowing()) {
            dialog.dismiss();
        }
    }
    /**
     * Must run on the UI thread, which closePage ensures with runOnUiThread. Each call builds a
     * new dialog and replaces the field. Cancel only dismisses; confirm dismisses and then
     * finishes the activity.
     */
    public void showExitConfirm() {
       if (context!= null && activity != null) {
             dialog = new SweetAlertDialog(context, SweetAlertDialog.WARNING_TYPE)
                        .setTitleText("是否退出？")
                        .showCancelButton(true)
                        .setCancelText("否")
                        .setCancelClickListener(new SweetAlertDialog.OnSweetClickListener() {
                            @Override
                            public void onClick(SweetAlertDialog sweetAlertDialog) {
                                sweetAlertDialog.dismiss();
                            }
                        })
                        .setConfirmText("是")
                        .setConfirmClickListener(new SweetAlertDialog.OnSweetClickListener() {
                            @Override
                            public void onClick(SweetAlertDialog sweetAlertDialog) {
                                sweetAlertDialog.dismiss();
                                if (activity != null) {
                                    activity.finish();
                                }
                            }
                        });
             dialog.show();
       }
    }

    /**
     * 关闭网页
     */
    @JavascriptInterface
    public void closePage() {
        try {
            if (activity != null) {
                // In game mode the page closes only after the user confirms; otherwise the
                // activity finishes immediately.
                if (gameEnabled) {
                   activity.runOnUiThread(this::showExitConfirm);
                } else {
                    activity.finish();
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    /**
     * 开启调试模式
     */
    @JavascriptInterface
    public void debugMode() {
        // Native debug is not switched on here; the event is left to whatever screen subscribes to
        // WebEnableDebugMode.
        RxBus.getDefault().post(new WebEnableDebugMode(true));
    }


    /**
     * 根据传递的参数，在新的webview页面中加载url
     * @param title
     * @param url
     */
    @JavascriptInterface
    public void openUrl(final String title, String url) {
        if (activity == null) {
            return;
        }
        try {
            // An empty or null url is ignored. Otherwise a new WebPageActivity receives the url
            // and title as "url" and "title" extras.
            if (!TextUtils.isEmpty(url)) {
                Intent intent = new Intent(context, WebPageActivity.class);
                intent.putExtra("url", url);
                intent.putExtra("title", title);
                context.startActivity(intent);
                // overridePendingTransition must follow startActivity for the custom enter
                // animation to apply.
                activity.overridePendingTransition(R.anim.scale_translate_in, R.anim.no_anim);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    /**
     * 隐藏web的标题栏目
     * @param enableTopbar
     */
    @JavascriptInterface
    public void setEnableTopbar(String enableTopbar) {
        // The raw string is passed on unparsed, so the subscriber decides what counts as enabled.
        RxBus.getDefault().post(new WebEnableTopbarEvent(enableTopbar));
    }

    /**
     * 设置右上角分享免签
     * @param enableShare
     */
    @JavascriptInterface
    public void setEnableShare(String enableShare) {
        RxBus.getDefault().post(new SetEnableShareEvent(enableShare));
    }

    /**
     * 是否游戏
     * @param enable
     */
    @JavascriptInterface
    public void setEnableGame(String enable) {
        try {
            // parseBoolean returns true only for "true" in any letter case; "TRUE" gives true,
            // while "1" or null give false. The parsed value is both stored and broadcast.
            gameEnabled = Boolean.parseBoolean(enable);
            RxBus.getDefault().post(new WebEnableGameEvent(gameEnabled));
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 修改web标题栏背景颜色
     * @param hexStr
     */
    @JavascriptInterface
    public void setNavigationBackgroudColor(String hexStr) {
        // The colour string is forwarded without validation.
        RxBus.getDefault().post(new SetWebBgColorEvent(hexStr));
    }

    /**
     * 设置web标题栏标题
     * @param title
     */
    @JavascriptInterface
    public void setTitle(String title) {
        RxBus.getDefault().post(new SetWebTitleEvent(title));
    }

    /**
     * 调用扫一扫接口
     */
    @JavascriptInterface
    public void scanCode() {
        // The scanner route opens only once CAMERA is granted; a denial shows a toast instead.
        DexterExt.checkMethodPermission(context, Manifest.permission.CAMERA, new DexterExt.CheckPermissionCallback() {
            @Override
            public void checkSuccess() {
                ARouter.getInstance().build("/scan/activity").navigation();
            }

            @Override
            public void checkFail() {
                MyToast.show(BaseApplication.INSTANCE, "没有获得权限,授权后才能使用该功能");
            }
        });
    }

    @JavascriptInterface
    public void getScreenInfo() {
        final int width = Tools.get_screenWidth(context);
        final int height = Tools.get_screenHeight(context);
        // Unlike the two view-size values, the screen size is worked out from the activity rather
        // than the context.
        final double screenSize = Tools.getScreenSizeOfDevice2(activity);
        final JSONObject info = new JSONObject();
        try {
            // All values are sent as strings, for example screenWidth "1080" and screenSize "6.4",
            // with status "1" on success.
            info.put("screenWidth", width + "");
            info.put("screenHeight", height + "");
            info.put("screenSize", screenSize + "");
            info.put("status", "1");
        } catch (JSONException e) {
            try {
                info.put("stauts", "0");
            } catch (JSONException e1) {
                e1.printStackTrace();
            }
            e.printStackTrace();
        }

        // The bridge method returns nothing; the page receives the data later through its
        // setScreenInfo function.
        getWebView().post(new Runnable() {
            @Override
            public void run() {
                loadJavascript("javascript:setScreenInfo(" + info.toString() + ")");
            }});
    }

    /**
     * 获取定位信息
     */
    @JavascriptInterface
    public void getLocationInfo() {
        // The values come from preferences saved earlier, not from a fresh location fix: the first
        // address entry is the city, and the two location entries are latitude and longitude.
        String[] info = SharedPreferencesTools.getLocationAddress(context);
        String[] location = SharedPreferencesTools.getLocation(context);
        final JSONObject json = new JSONObject();
        try {
            json.put("cityname", info[0]);
            json.put("latitude", location[0]);
            json.put("longitude", location[1]);
            json.put("status", "1");
        } catch (JSONException e) {
            try {
                json.put("stauts", "0");
            } catch (JSONException e1) {
                e1.printStackTrace();
            }
            e.printStackTrace();
        }

        getWebView().post(new Runnable() {
            @Override
            public void run() {
                loadJavascript("javascript:setLocationInfo(" + json.toString() + ")");
            }});
    }

    /**
     * 返回登陆信息
     */
    @JavascriptInterface
    public void getUserInfo() {
        if (activity == null) {
            return;
        }

        String uid = SharedPreferencesTools.getUserInfo(context, "uid");
        String username = SharedPreferencesTools.getUserInfo(context, "username");
        // If either stored value is empty, the user is treated as logged out: the login route
        // opens with isCallBack true and request code 1001, and nothing is sent to the page.
        if ("".equals(uid) || "".equals(username)) {
            ARouter.getInstance().build("/user/login").withBoolean("isCallBack", true).navigation(activity, 1001);
        } else {
            getWebView().post(new Runnable() {
                @Override
                public void run() {
                    // Only checkSuccess is overridden, so setUserInfo reaches the page only after
                    // READ_PHONE_STATE is granted.
                    DexterExt.checkMethodPermission(context, Manifest.permission.READ_PHONE_STATE, new DexterExt.CheckPermissionCallback() {
                        @Override
                        public void checkSuccess() {
                            loadJavascript("javascript:setUserInfo(" + SystemWebviewJavascriptInterface.getUserInfoJson() + ")");
                        }
                    });
                }
            });
        }
    }

    /**
     * 返回登陆信息
     */

    @JavascriptInterface
    public void getUserInfoForVote() {
        // Same delivery as getUserInfo, but without the login check, and it calls the page's
        // setUserInfoForVote.
        getWebView().post(new Runnable() {
            @Override
            public void run() {
                DexterExt.checkMethodPermission(context, Manifest.permission.READ_PHONE_STATE, new DexterExt.CheckPermissionCallback() {
                    @Override
                    public void checkSuccess() {
                        loadJavascript("javascript:setUserInfoForVote(" + SystemWebviewJavascriptInterface.getUserInfoJson() + ")");
                    }
                });
            }
        });
    }

    /**
     * Set only by the X5 constructor; when non-null it takes precedence over webView.
     */
    private X5WebView x5WebView;
    /**
     * Loading a "javascript:" URL runs the script in the current page. Callers post this call to
     * the view first.
     */
    private void loadJavascript(String method) {
        if (this.x5WebView != null) {
            this.x5WebView.loadUrl(method);
        } else if (webView != null) {
            webView.loadUrl(method);
        }
    }

    /**
     * Reads file_name, max_duration in seconds and type. If parsing fails, the defaults ("", 0,
     * "") stay and the recorder is still opened.
     */
    final void startRecord(String recordType){
        String fileName = "";
        int duration = 0;
        String uploadType = "";
        try {
            final JSONObject recordJson = new JSONObject(recordType);
            fileName = recordJson.getString("file_name");
            duration = recordJson.getInt("max_duration");
            uploadType = recordJson.getString("type");
        } catch (JSONException e) {
            e.printStackTrace();
        }
        try {
            Postcard postcard = ARouter.getInstance()
                    .build("/tcvideo/record")
                    .withString("file_name", fileName);

            // A duration only overrides the recorder's default when it is above 5 seconds; for
            // example, 15 becomes 15000 ms, while 5 or less passes nothing.
            if (duration > 5) {
                postcard.withInt("record_config_max_duration", duration * 1000);//拍摄的最大时长 单位毫秒
            }

            if (!TextUtils.isEmpty(uploadType)) {
                postcard.withString("upload_type", uploadType);
            }

            postcard.withTransition(R.anim.scale_translate_in, R.anim.no_anim).navigation();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 录制短视频
     */
    @JavascriptInterface
    public void recordShortVideo(final String recordType) {
        if (activity == null) {
            return;
        }
        // Storage, audio and camera permissions are all requested together; recording starts only
        // in checkSuccess.
        getWebView().post(() ->
                DexterExt.checkPermissions(context,
                        DexterExt.putPermissionCollection(
                                Manifest.permission.WRITE_EXTERNAL_STORAGE,
                                Manifest.permission.RECORD_AUDIO,
                                Manifest.permission.CAMERA), new DexterExt.CheckPermissionCallback() {
                            @Override
                            public void checkSuccess() {
                                startRecord(recordType);
                            }
                    }));
    }



    /**
     * Only serialises the event; the result is not sent to the page here.
     */
    public String getShortVideoCallback(ShortVideoCallbackEvent event) {
        return event.toJson();
    }
}
