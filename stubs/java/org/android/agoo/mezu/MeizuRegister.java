/*
 * Stand-in for Umeng's Meizu push channel (org.android.agoo.mezu, not served by any registry; the channel needs the
 * vendor's push service on a device). Registering is written to the log. Only the members the app calls.
 */
package org.android.agoo.mezu;

import android.content.Context;
import android.util.Log;

public class MeizuRegister {
    public static void register(Context context, String appId, String appKey) {
        Log.i("UPushChannel", "Meizu channel registered for " + context.getPackageName());
    }
}
