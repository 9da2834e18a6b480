/*
 * Stand-in for the Umeng common SDK (com.umeng.umsdk:common is served, but its classes fail bytecode verification on
 * the JVM). It keeps the app key the push service registers with. Only the members the app calls.
 */
package com.umeng.commonsdk;

import android.content.Context;
import android.util.Log;

public class UMConfigure {
    public static final int DEVICE_TYPE_PHONE = 1;
    private static final String TAG = "UMConfigure";
    private static boolean logEnabled;
    static String appKey;

    public static void init(Context context, int deviceType, String pushSecret) {
        // Umeng reads key and channel from the manifest; here: last key, fixed channel.
        init(context, appKey, "Umeng", deviceType, pushSecret);
    }

    public static void init(Context context, String appKey, String channel, int deviceType, String pushSecret) {
        UMConfigure.appKey = appKey;
        if (logEnabled) {
            Log.i(TAG, "init " + appKey + " channel " + channel);
        }
    }

    public static void setLogEnabled(boolean enabled) {
        logEnabled = enabled;
    }

    /** The app key of the last init (read by the push stand-in). */
    public static String getAppKey() {
        return appKey;
    }
}
