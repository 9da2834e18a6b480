package cn.com.elrotor.mobile.base.widget;

import cn.com.elrotor.mobile.base.util.Logcat;

import java.util.Map;

/**
 * Second analytics channel beside Umeng: each event is written to the debug log with its parameters.
 */
public class MatomoTracker {
    public static void onEvent(String key) {
        Logcat.D("Matomo", key);
    }

    public static void onEvent(String key, Map<String, String> params) {
        // The map prints through toString, e.g. "{id=5}". A null map prints as "null".
        Logcat.D("Matomo", key + " " + params);
    }
}
