/*
 * Asks the Umeng SDK for the user's profile on the given platform and turns its listener into the
 * two outcomes of ThirdLoginCallback: success with id, token, nickname and platform name, or
 * failure with a message.
 */
package com.elrotor.xhn.social_sdk_library;

import android.app.Activity;

import com.umeng.socialize.UMAuthListener;
import com.umeng.socialize.UMShareAPI;
import com.umeng.socialize.bean.SHARE_MEDIA;

import java.util.Map;

/**
 * Signs in with a third-party platform and hands on the account it names.
 */
public class UmengThirdLogins {
    public static void getPlatformInfo(Activity activity, SHARE_MEDIA platform, ThirdLoginCallback callback) {
        UMShareAPI.get(activity).getPlatformInfo(activity, platform, new UMAuthListener() {
            @Override
            public void onStart(SHARE_MEDIA media) {
            }

            @Override
            public void onComplete(SHARE_MEDIA media, int action, Map<String, String> data) {
                // The key openid is preferred, and uid is read only when openid is absent.
                String openId = data.get("openid") != null ? data.get("openid") : data.get("uid");
                callback.onLoginSuccess(openId, data.get("accessToken"), data.get("name"), media.getName());
            }

            @Override
            public void onError(SHARE_MEDIA media, int action, Throwable t) {
                callback.onLoginFailed(t.getMessage());
            }

            @Override
            public void onCancel(SHARE_MEDIA media, int action) {
                // A cancel is reported as a failure with a fixed message, so callers handle it on
                // the same path as errors.
                callback.onLoginFailed("取消授权");
            }
        });
    }
}
