package cn.com.elrotor.loginutil.activity;

import android.content.Context;
import android.content.SharedPreferences;
import android.text.TextUtils;
import android.widget.EditText;

import cn.com.elrotor.loginutil.LoginUtil;
import cn.com.elrotor.loginutil.api.LoginApi;
import cn.com.elrotor.loginutil.bean.UserData;
import cn.com.elrotor.loginutil.bean.UserLoginPackage;
import cn.com.elrotor.mobile.base.application.BaseApplication;
import cn.com.elrotor.mobile.base.preferencefile.SharedPreferencesTools;
import cn.com.elrotor.mobile.base.rxbus.RxBus;
import cn.com.elrotor.mobile.common.rxbusevent.LoginEvent;
import cn.com.elrotor.mobile.network.beans.BaseBean;
import cn.com.elrotor.mobile.network.observer.NetworkObserver;

/**
 * What the account screens share: the SMS code types, the login types, keeping the account after a login and
 * reading the fields.
 */
final class AccountHelper {
    /** sendSmsCode type of a code for registration. */
    static final String SMS_TYPE_REGISTER = "0";
    /** sendSmsCode type of a code for logging in (and for binding a phone: the same login call checks it). */
    static final String SMS_TYPE_LOGIN = "1";
    /** sendSmsCode type of a code for finding the password. */
    static final String SMS_TYPE_FIND_PASSWORD = "2";
    /**
     * The login type of the app's own accounts (userLogin sends "1"); SMS login and phone binding go through
     * userThirdPartyLogin with it. SharedPreferencesTools.isThirdLogin counts "0" and "1" as not third-party.
     */
    static final String LOGIN_TYPE_ACCOUNT = "1";
    /** Extra the callers pass; echoed in the result Intent. */
    static final String EXTRA_IS_CALL_BACK = "isCallBack";

    private AccountHelper() {
    }

    /**
     * Logs in with a phone and an SMS code. LoginApi has no SMS login of its own (userLogin sends no code), so this
     * is the call that accepts a phone and a code, with the phone standing for the account.
     */
    static void smsLogin(Context context, String phone, String code, NetworkObserver<UserLoginPackage> observer) {
        // Example: phone 13800000000 with code 1234 is sent as the phone and code and again as the
        // openId and nickname, with photo "" and type "1".
        LoginApi.userThirdPartyLogin(context, phone, code, phone, phone, "", LOGIN_TYPE_ACCOUNT, observer);
    }

    /**
     * Binds a phone (with its SMS code) to the logged-in account: the phone + code login call, naming the stored
     * account (uid, name, photo, login type).
     */
    static void bindPhone(Context context, String phone, String code, NetworkObserver<UserLoginPackage> observer) {
        // An empty stored login type falls back to "1", the app's own account.
        String loginType = SharedPreferencesTools.getUserInfo(context, "logintype");
        LoginApi.userThirdPartyLogin(context, phone, code, SharedPreferencesTools.getUserInfo(context, "uid"),
                displayName(context), SharedPreferencesTools.getUserInfo(context, "photo"),
                TextUtils.isEmpty(loginType) ? LOGIN_TYPE_ACCOUNT : loginType, observer);
    }

    static String text(EditText edit) {
        // Never null: an empty field gives "", and any other text is trimmed.
        return edit.getText() == null ? "" : edit.getText().toString().trim();
    }

    /** The server's message, or the fallback when it sent none. */
    static String message(BaseBean bean, String fallback) {
        // A null bean or an empty message gives the fallback.
        return bean != null && !TextUtils.isEmpty(bean.message) ? bean.message : fallback;
    }

    /**
     * Keeps a freshly logged-in account: LoginUtil.saveUser, its login type, the name shown next time on the
     * login screen; then tells the app (LoginEvent(true)). Returns false when the answer carried no token, that
     * is when nobody got logged in.
     */
    static boolean saveLogin(Context context, UserData user, String loginType, String lastName) {
        // Without a token nothing is saved and no LoginEvent is posted.
        if (user == null || TextUtils.isEmpty(user.oauth_token)) {
            return false;
        }
        LoginUtil.saveUser(user);
        // A second commit after saveUser, on the same preferences file.
        userPrefs().edit().putString("logintype", loginType).commit();
        // Order of preference: the name typed at login, then username, then mobile. Example:
        // lastName "" and username "abc" saves "abc".
        String name = !TextUtils.isEmpty(lastName) ? lastName
                : !TextUtils.isEmpty(user.username) ? user.username : user.mobile;
        // When all three are empty, the last name stored earlier stays.
        if (!TextUtils.isEmpty(name)) {
            SharedPreferencesTools.setLastUserName(context, name);
        }
        // Posted only after both commits, so listeners read the new account.
        RxBus.getDefault().post(new LoginEvent(true));
        return true;
    }

    /**
     * Saves an account answer over the stored one without losing what it leaves out (LoginUtil.saveUser
     * removes the keys whose value is null, the token among them).
     */
    static void mergeUser(UserData fresh) {
        if (fresh == null) {
            return;
        }
        SharedPreferences stored = userPrefs();
        // A new object built from both sources; fresh itself is left unchanged.
        UserData user = new UserData();
        user.uid = pick(fresh.uid, stored.getString("uid", null));
        user.username = pick(fresh.username, stored.getString("username", null));
        user.nickname = pick(fresh.nickname, stored.getString("nickname", null));
        // An answer without a token keeps the stored one, so the user stays logged in.
        user.oauth_token = pick(fresh.oauth_token, stored.getString("oauth_token", null));
        user.photo = pick(fresh.photo, stored.getString("photo", null));
        user.mobile = pick(fresh.mobile, stored.getString("mobile", null));
        user.dateline = pick(fresh.dateline, stored.getString("dateline", null));
        LoginUtil.saveUser(user);
    }

    static void putUserValue(String key, String value) {
        // A null value removes the key.
        userPrefs().edit().putString(key, value).commit();
    }

    /** The name to show for the logged-in user. */
    static String displayName(Context context) {
        String name = SharedPreferencesTools.getUserInfo(context, "username");
        // Falls back to the nickname when username is empty.
        return TextUtils.isEmpty(name) ? SharedPreferencesTools.getUserInfo(context, "nickname") : name;
    }

    private static String pick(String fresh, String stored) {
        // Empty counts as missing, just like null, so an empty fresh value never overwrites a
        // stored one.
        return TextUtils.isEmpty(fresh) ? stored : fresh;
    }

    private static SharedPreferences userPrefs() {
        return BaseApplication.INSTANCE.getSharedPreferences(SharedPreferencesTools.SP_USER, Context.MODE_PRIVATE);
    }
}
