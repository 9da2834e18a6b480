/*
 * Stand-in for Umeng's Xiaomi push channel (org.android.agoo.xiaomi, not served by any registry; the channel needs the
 * vendor's push service on a device). Registering is written to the log. Only the members the app calls.
 */
package org.android.agoo.xiaomi;

import android.content.Context;
import android.util.Log;

public class MiPushRegistar {
    public static void register(Context context, String appId, String appKey) {
        Log.i("UPushChannel", "Xiaomi channel registered for " + context.getPackageName());
    }
}
