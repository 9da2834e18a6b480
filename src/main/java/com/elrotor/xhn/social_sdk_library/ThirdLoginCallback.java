package com.elrotor.xhn.social_sdk_library;

/**
 * The account of a third-party platform the user signed in with, or why it failed.
 */
public interface ThirdLoginCallback {
    /**
     * type is the platform's name; openId holds the uid when the platform gives no openid.
     */
    void onLoginSuccess(String openId, String accessToken, String nickname, String type);

    void onLoginFailed(String message);
}
