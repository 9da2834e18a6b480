/*
 * Stand-in for Umeng's vivo push channel (org.android.agoo.vivo, not served by any registry; the channel needs the
 * vendor's push service on a device). Registering is written to the log. Only the members the app calls.
 */
package org.android.agoo.vivo;

import android.content.Context;
import android.util.Log;

public class VivoRegister {
    public static void register(Context context) {
        Log.i("UPushChannel", "vivo channel registered for " + context.getPackageName());
    }
}
