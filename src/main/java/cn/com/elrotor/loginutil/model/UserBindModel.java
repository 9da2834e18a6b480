/*
 * Wraps the LoginApi third-party calls so each answer reaches a BaseCallbackInterface through the
 * private Relay observer. getBindInfo first writes "1" or "0" for every name in PLATFORMS into the
 * user preferences, then passes the bean on. checkBind and bind relay the answer unchanged.
 * Business errors reach onFailure as a UserBindPackage, and onFinished is forwarded to onFinish.
 */
package cn.com.elrotor.loginutil.model;

import android.content.Context;

import cn.com.elrotor.loginutil.api.LoginApi;
import cn.com.elrotor.loginutil.bean.UserBindPackage;
import cn.com.elrotor.mobile.base.model.BaseCallbackInterface;
import cn.com.elrotor.mobile.base.preferencefile.SharedPreferencesTools;
import cn.com.elrotor.mobile.network.beans.BaseBean;
import cn.com.elrotor.mobile.network.observer.NetworkObserver;

/**
 * The user's third-party accounts: which are bound (kept as "1"/"0" under wechat, qq and sina in the user
 * preferences), whether a platform account is free, and binding one.
 */
public class UserBindModel {
    /**
     * The preference keys written by getBindInfo, also used to look up each platform in the
     * answer's data map.
     */
    private static final String[] PLATFORMS = {"wechat", "qq", "sina"};
    private final Context context;

    public UserBindModel(Context context) {
        this.context = context;
    }

    @SuppressWarnings("unchecked")
    public void getBindInfo(BaseCallbackInterface callback) {
        LoginApi.getThirdPartyBind(new Relay<UserBindPackage>(callback) {
            @Override
            public void onData(UserBindPackage data) {
                android.content.SharedPreferences.Editor editor = context
                        .getSharedPreferences(SharedPreferencesTools.SP_USER, Context.MODE_PRIVATE).edit();
                for (String platform : PLATFORMS) {
                    // A missing key or a null map counts as unbound. For example, data
                    // {wechat:"1", qq:"0"} stores wechat "1", qq "0" and sina "0".
                    editor.putString(platform, data.data != null && "1".equals(data.data.get(platform)) ? "1" : "0");
                }
                // commit writes synchronously, so the preferences already hold the new flags when
                // onSuccess runs.
                editor.commit();
                callback.onSuccess(data);
            }
        });
    }

    public void checkBind(String openId, String type, BaseCallbackInterface callback) {
        LoginApi.thirdPartyVerify(openId, type, new Relay<>(callback));
    }

    public void bind(String openId, String nickname, String accessToken, String bindType, BaseCallbackInterface callback) {
        LoginApi.thirdPartyBind(openId, nickname, "", bindType, new Relay<>(callback));
    }

    /** Hands the answer to the callback: the bean on success, the bean with the reason on failure. */
    private static class Relay<T> extends NetworkObserver<T> {
        private final BaseCallbackInterface callback;

        Relay(BaseCallbackInterface callback) {
            super(null);
            this.callback = callback;
        }

        @SuppressWarnings("unchecked")
        @Override
        public void onData(T data) {
            callback.onSuccess(data);
        }

        @SuppressWarnings("unchecked")
        @Override
        public void onBizError(BaseBean baseBean) {
            // A bean that is not a UserBindPackage is wrapped, so onFailure receives a
            // UserBindPackage in both cases.
            callback.onFailure(baseBean instanceof UserBindPackage ? baseBean : new UserBindPackage(baseBean));
        }

        @Override
        public void onFinished() {
            callback.onFinish();
        }
    }
}
