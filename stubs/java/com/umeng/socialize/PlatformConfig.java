/*
 * Stand-in for the platform key registry of the Umeng share / third-party login SDK (com.umeng.socialize, not
 * served by any registry). The keys are only kept; with no platform SDK behind this stand-in nothing reads them.
 * Only the members the app calls.
 */
package com.umeng.socialize;

public class PlatformConfig {
    private static String weixinAppId;
    private static String weixinAppSecret;
    private static String sinaAppKey;
    private static String sinaAppSecret;
    private static String sinaRedirectUrl;
    private static String qqAppId;
    private static String qqAppKey;

    private PlatformConfig() {
    }

    public static synchronized void setWeixin(String appId, String appSecret) {
        weixinAppId = appId;
        weixinAppSecret = appSecret;
    }

    public static synchronized void setSinaWeibo(String appKey, String appSecret, String redirectUrl) {
        sinaAppKey = appKey;
        sinaAppSecret = appSecret;
        sinaRedirectUrl = redirectUrl;
    }

    public static synchronized void setQQZone(String appId, String appKey) {
        qqAppId = appId;
        qqAppKey = appKey;
    }
}
