/*
 * Stand-in for the Shuwen analytics SDK (not served by any registry): an analytics service, not rebuilt. Each report
 * is written to the log.
 */
package com.shuwen.analytics;

import android.util.Log;

import java.util.Map;

public class SHWAnalytics {
    public static void a(android.content.Context context, SHWAnalyticsConfig config) {
        Log.i("SHWAnalytics", "reporting to " + config.host);
    }

    public static void a(String event, Map<String, String> params) {
        Log.i("SHWAnalytics", event + " " + params);
    }
}
