/*
 * Stand-in for Umeng's Huawei push channel (org.android.agoo.huawei, not served by any registry; the channel needs the
 * vendor's push service on a device). Registering is written to the log. Only the members the app calls.
 */
package org.android.agoo.huawei;

import android.app.Application;
import android.util.Log;

public class HuaWeiRegister {
    public static void register(Application application) {
        Log.i("UPushChannel", "Huawei channel registered for " + application.getPackageName());
    }
}
