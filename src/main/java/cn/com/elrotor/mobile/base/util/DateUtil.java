package cn.com.elrotor.mobile.base.util;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

public class DateUtil {
    /**
     * How long ago a search result was published (time in seconds since the epoch): "刚刚" within a minute, then
     * minutes, hours and days ago up to a week, and the date after that.
     */
    public static String getTimeAgo2Search(long time) {
        // A time in the future gives a negative difference and shows "刚刚". Division truncates:
        // 3599 s gives "59分钟前".
        long seconds = System.currentTimeMillis() / 1000 - time;
        if (seconds < 60) {
            return "刚刚";
        } else if (seconds < 3600) {
            return seconds / 60 + "分钟前";
        } else if (seconds < 86400) {
            return seconds / 3600 + "小时前";
        } else if (seconds < 7 * 86400) {
            return seconds / 86400 + "天前";
        }
        // Seven days or older: the date in the device's default time zone. The seconds are turned
        // into milliseconds for Date.
        return new SimpleDateFormat("yyyy-MM-dd", Locale.CHINA).format(new Date(time * 1000));
    }

    /**
     * How long ago a comment was written (seconds since the epoch), as getTimeAgo2Search shows it.
     */
    public static String getTimeAgo(long time) {
        return getTimeAgo2Search(time);
    }

    /**
     * Now, in seconds since the epoch.
     */
    public static String getTime() {
        return String.valueOf(System.currentTimeMillis() / 1000);
    }
}
