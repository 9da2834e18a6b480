/*
 * Stand-in for Umeng's OPPO push channel (org.android.agoo.oppo, not served by any registry; the channel needs the
 * vendor's push service on a device). Registering is written to the log. Only the members the app calls.
 */
package org.android.agoo.oppo;

import android.content.Context;
import android.util.Log;

public class OppoRegister {
    public static void register(Context context, String appKey, String appSecret) {
        Log.i("UPushChannel", "OPPO channel registered for " + context.getPackageName());
    }
}
