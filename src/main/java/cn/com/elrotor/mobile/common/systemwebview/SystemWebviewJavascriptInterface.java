/*
 * Lets a WebView page ask for the signed-in user's data. The page calls getUserInfoForVote, which
 * on the UI thread checks the phone-state permission and then calls the page's setUserInfoForVote
 * function with a JSON object. The static getUserInfoJson builds that object from stored user
 * fields, the device id and a salted MD5 code. The static helpers need no instance because they
 * read through BaseApplication.INSTANCE.
 */
package cn.com.elrotor.mobile.common.systemwebview;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.webkit.JavascriptInterface;
import android.webkit.WebView;

import cn.com.elrotor.mobile.base.application.BaseApplication;
import cn.com.elrotor.mobile.base.preferencefile.SharedPreferencesTools;
import cn.com.elrotor.mobile.base.util.CommonTools;
import cn.com.elrotor.mobile.base.util.DateUtil;
import cn.com.elrotor.mobile.base.util.DexterExt;
import cn.com.elrotor.mobile.base.util.MD5Tools;
import cn.com.elrotor.mobile.base.util.SecretUtil;
import cn.com.elrotor.mobile.base.util.Tools;
import cn.com.elrotor.mobile.common.R;
import cn.com.elrotor.mobile.common.x5webview.X5WebView;
import cn.com.elrotor.mobile.network.utils.Base64Util;

import org.json.JSONObject;

public class SystemWebviewJavascriptInterface {
    private Context context;
    private WebView webView;
    private Activity activity;

    /**
     * The context comes from the WebView, so the WebView must not be null. The activity is then
     * looked up from that context.
     */
    public SystemWebviewJavascriptInterface(WebView webView) {
        this.context = webView.getContext();
        this.activity = CommonTools.findActivity(context);
        this.webView = webView;
    }

    /**
     * This method is exposed to page JavaScript. Such calls arrive off the UI thread, which is why
     * the work is posted to the WebView before it touches the view.
     */
    @JavascriptInterface
    public void getUserInfoForVote() {
        webView.post(new Runnable() {
            @Override
            public void run() {
                // Only the checkSuccess path sends the result back to the page.
                DexterExt.checkMethodPermission(context, Manifest.permission.READ_PHONE_STATE, new DexterExt.CheckPermissionCallback() {
                    @Override
                    public void checkSuccess() {
                        // The JSON text is inserted as a literal argument, as in
                        // javascript:setUserInfoForVote({"uid":...}), so the page receives an
                        // object, not a string.
                        webView.loadUrl("javascript:setUserInfoForVote(" +
                                getUserInfoJson() +
                                ")");
                    }
                });
            }
        });
    }


    public static String getUserInfoJson() {
        JSONObject jsonObject = new JSONObject();
        // Any exception stops filling fields, but whatever was put so far is still returned. If
        // the first read fails, the result is {}.
        try {
            String deviceId = Tools.getDeviceId();
            String timestamp = DateUtil.getTime();
            String uid = SharedPreferencesTools.getUserInfo(BaseApplication.INSTANCE, "uid");
            String userName = SharedPreferencesTools.getUserInfo(BaseApplication.INSTANCE, "username");
            String token = SharedPreferencesTools.getUserInfo(BaseApplication.INSTANCE, "oauth_token");
            String photo = SharedPreferencesTools.getUserInfo(BaseApplication.INSTANCE, "photo");
            String dateline = SharedPreferencesTools.getUserInfo(BaseApplication.INSTANCE, "dateline");
            String mobile = SharedPreferencesTools.getUserInfo(BaseApplication.INSTANCE, "mobile");
            //加盐的md5
            String code = MD5Tools.getMD5Str(buildMd5Input(deviceId));
            String uuidToken = SharedPreferencesTools.getUuidToken(BaseApplication.INSTANCE);
            String appid = BaseApplication.INSTANCE.getString(R.string.appid);


            jsonObject.put("uid", uid);
            jsonObject.put("username", userName);
            jsonObject.put("token", token);
            jsonObject.put("photo", photo);
            jsonObject.put("deviceid", deviceId);
            //加盐的md5
            jsonObject.put("code", code);
            jsonObject.put("timestamp", timestamp);
            jsonObject.put("dateline", dateline);
            jsonObject.put("mobile", mobile);
            jsonObject.put("appid", appid);
            jsonObject.put("a1", SecretUtil.startTwoStep(uid, deviceId));
            jsonObject.put("a2", SecretUtil.startTwoStep(uid, timestamp));
            jsonObject.put("a3", SecretUtil.startTwoStep(token, userName));
            jsonObject.put("b1", SecretUtil.startTwoStep(uuidToken, token));
            jsonObject.put("b2", SecretUtil.startTwoStep(uuidToken, timestamp));
            jsonObject.put("b3", SecretUtil.startTwoStep(token, code));
            // The status is "1" for any stored uid that is not the empty string and "0" when it is
            // empty. The uid is read again here rather than reusing the uid variable.
            jsonObject.put("status", "".equals(SharedPreferencesTools.getUserInfo(BaseApplication.INSTANCE, "uid")) ? "0" : "1");
        } catch (Exception e) {
            e.printStackTrace();
        }
        return jsonObject.toString();
    }

    /**
     * 拼接用于md5的加盐字符串
     * @param deviceId 设备id
     */
    public static String buildMd5Input(String deviceId){
        // The input joins the literal 321, the device id and the Base64-decoded salt, in that
        // order.
        return "321" + deviceId + Base64Util.decode(X5WebView.MD5_SALT);
    }
}
