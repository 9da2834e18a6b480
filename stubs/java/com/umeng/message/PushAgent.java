/*
 * Stand-in for the Umeng push SDK (com.umeng.umsdk:push is served, but its classes fail bytecode verification on
 * the JVM and it needs its native libraries and the vendor push services of a device). Only the members the app
 * calls.
 */
package com.umeng.message;

import android.content.Context;

public class PushAgent {
    private static PushAgent instance;
    private final Context context;
    private int appStarts;

    private PushAgent(Context context) {
        this.context = context.getApplicationContext();
    }

    public static synchronized PushAgent getInstance(Context context) {
        if (instance == null) {
            instance = new PushAgent(context);
        }
        return instance;
    }

    /** Counts the app starts the push service would report. */
    public void onAppStart() {
        appStarts++;
    }
}
