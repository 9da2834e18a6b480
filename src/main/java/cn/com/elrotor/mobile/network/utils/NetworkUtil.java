package cn.com.elrotor.mobile.network.utils;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

public class NetworkUtil {
    /**
     * 用户已允许使用移动网络播放视频
     */
    public static boolean allowMobileNetworkPlay = false;

    /**
     * @return -2 without a network, 0 on mobile data not yet allowed for video, 1 when video may play
     */
    public static int getNetworkType(Context context) {
        // With no connectivity service it counts as no network.
        ConnectivityManager manager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo info = manager == null ? null : manager.getActiveNetworkInfo();
        if (info == null || !info.isConnected()) {
            return -2;
        }
        // Only TYPE_MOBILE is held back: Wi-Fi and other types give 1. The flag is a static field,
        // so it lasts for the process only.
        if (info.getType() == ConnectivityManager.TYPE_MOBILE && !allowMobileNetworkPlay) {
            return 0;
        }
        return 1;
    }
}
