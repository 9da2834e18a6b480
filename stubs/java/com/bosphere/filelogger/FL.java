/*
 * Stand-in for the filelogger library (com.bosphere:filelogger, not served by any registry): lines go to the log;
 * the file sink is set up by the app's FileLogUtil. Only the members the app calls.
 */
package com.bosphere.filelogger;

import android.util.Log;

public class FL {
    public static void i(String tag, String fmt, Object... args) {
        Log.i(tag, args.length == 0 ? fmt : String.format(fmt, args));
    }
}
