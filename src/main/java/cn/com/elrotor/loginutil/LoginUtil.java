/*
 * Signs a user in through a social platform and stores the account it gets back. thirdPartyLogin
 * shows a progress dialog held in one static field, asks the social SDK for the platform account,
 * and passes that account to LoginApi.userThirdPartyLogin. On success it stores the answer with
 * saveUser before calling back. None of the shown callbacks close the dialog; onLoginFinished,
 * hideLoading and release all dismiss that same static dialog and clear it. authorize is a
 * separate, direct OAuth check through the share API.
 */
package cn.com.elrotor.loginutil;

import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;

import androidx.fragment.app.FragmentActivity;

import cn.com.elrotor.loginutil.api.LoginApi;
import cn.com.elrotor.loginutil.bean.UserData;
import cn.com.elrotor.loginutil.bean.UserLoginPackage;
import cn.com.elrotor.mobile.base.application.BaseApplication;
import cn.com.elrotor.mobile.base.model.BaseCallbackInterface;
import cn.com.elrotor.mobile.base.preferencefile.SharedPreferencesTools;
import cn.com.elrotor.mobile.base.widget.sweetalert.SweetAlertDialog;
import cn.com.elrotor.mobile.network.beans.BaseBean;
import cn.com.elrotor.mobile.network.observer.NetworkObserver;

import com.elrotor.xhn.social_sdk_library.ThirdLoginCallback;
import com.elrotor.xhn.social_sdk_library.UmengThirdLogins;
import com.umeng.socialize.UMAuthListener;
import com.umeng.socialize.UMShareAPI;
import com.umeng.socialize.bean.SHARE_MEDIA;

/**
 * Logging in: third-party sign-in through the share/login service, the account kept in the user preferences, and
 * the progress shown meanwhile.
 */
public class LoginUtil {
    /**
     * Only one progress dialog exists at a time. Each new login replaces it, and each hide path
     * sets it back to null.
     */
    private static SweetAlertDialog loading;

    public static void authorize(Activity activity, SHARE_MEDIA platform, UMAuthListener listener) {
        UMShareAPI.get(activity).doOauthVerify(activity, platform, listener);
    }

    /**
     * Signs in with the platform, then logs in to the app with that account.
     */
    @SuppressWarnings("unchecked")
    public static void thirdPartyLogin(FragmentActivity activity, SHARE_MEDIA platform, BaseCallbackInterface callback) {
        // Closes any dialog left from an earlier attempt before the new one replaces the
        // reference, so a repeated tap leaves no unreachable dialog showing.
        hideLoading();
        loading = new SweetAlertDialog(activity, SweetAlertDialog.PROGRESS_TYPE).setTitleText("正在登录");
        loading.show();
        UmengThirdLogins.getPlatformInfo(activity, platform, new ThirdLoginCallback() {
            @Override
            public void onLoginSuccess(String openId, String accessToken, String nickname, String type) {
                // The phone and code arguments are null and the photo is empty. The platform's
                // openId identifies the account and the nickname names it; the access token is not
                // sent.
                LoginApi.userThirdPartyLogin(activity, null, null, openId, nickname, "", loginType(platform),
                        new NetworkObserver<UserLoginPackage>(null) {
                            @Override
                            public void onData(UserLoginPackage data) {
                                // Saved before onSuccess, so a callback that reads the user
                                // preferences already sees the logged-in account. A null account
                                // stores nothing.
                                saveUser(data.data);
                                callback.onSuccess(data);
                            }

                            @Override
                            public void onBizError(BaseBean baseBean) {
                                callback.onFailure(new UserLoginPackage(baseBean));
                            }

                            @Override
                            public void onFinished() {
                                callback.onFinish();
                            }
                        });
            }

            @Override
            public void onLoginFailed(String message) {
                // A platform failure sends no request, so no network observer will call
                // onFinished. onFinish is called here so the caller still gets one failure
                // followed by one finish.
                callback.onFailure(new UserLoginPackage(new BaseBean(0, 0, message)));
                callback.onFinish();
            }
        });
    }

    /** The platform's login type: 3 WeChat, 2 QQ, 4 Weibo. */
    static String loginType(SHARE_MEDIA platform) {
        // Any other platform, SINA for example, falls through to "4".
        return platform == SHARE_MEDIA.WEIXIN ? "3" : platform == SHARE_MEDIA.QQ ? "2" : "4";
    }

    /**
     * Keeps the logged-in account under the keys the app reads (oauth_token marks the user as logged in).
     */
    public static void saveUser(UserData user) {
        if (user == null) {
            return;
        }
        SharedPreferences.Editor editor = BaseApplication.INSTANCE
                .getSharedPreferences(SharedPreferencesTools.SP_USER, Context.MODE_PRIVATE).edit();
        // Editor.putString with a null value removes that key, so fields missing from the answer
        // erase the stored ones. commit writes synchronously, so the account is stored before the
        // caller continues.
        editor.putString("uid", user.uid).putString("username", user.username).putString("nickname", user.nickname)
                .putString("oauth_token", user.oauth_token).putString("photo", user.photo)
                .putString("mobile", user.mobile).putString("dateline", user.dateline).commit();
    }

    public static void onLoginFinished() {
        hideLoading();
    }

    public static void hideLoading() {
        if (loading != null) {
            if (loading.isShowing()) {
                loading.dismiss();
            }
            loading = null;
        }
    }

    public static void release() {
        hideLoading();
    }
}
