package cn.com.elrotor.mobile.base.util;

public class DateUtil {
    /**
     * Now, in seconds since the epoch.
     */
    public static String getTime() {
        return String.valueOf(System.currentTimeMillis() / 1000);
    }
}
