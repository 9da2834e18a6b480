package cn.com.elrotor.mobile.base.config;

/**
 * Settings the server sends that several screens read.
 */
public class Global {
    // 是否强制更新
    public static boolean isMustUpdate = false;
}
