package com.elrotor.xhn.social_sdk_library;

/**
 * Which share targets the panel offers (from the app's settings), and the app's download page.
 */
public class ShareConfig {
    /**
     * Static and unset until the settings fill them: every flag starts false and downloadUrl
     * starts null.
     */
    public static boolean sinaEnabled;
    public static boolean wechatEnabled;
    public static boolean qqEnabled;
    public static boolean copyLinkEnabled;
    public static boolean longPicEnabled;
    public static String downloadUrl;
}
