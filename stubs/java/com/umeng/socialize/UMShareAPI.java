/*
 * Stand-in for the entry point of the Umeng share / third-party login SDK (com.umeng.socialize, not served by any
 * registry). There is no platform app on the JVM to sign in with, so a sign-in request answers through onError
 * saying the platform is unavailable, unless a test has supplied a result with setAuthResultForTest(), in which
 * case onComplete gets that data. Callbacks are posted to the main looper. Only the members the app calls (the
 * sign-in calls serve the app's login helpers), plus that test hook.
 */
package com.umeng.socialize;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;

import com.umeng.socialize.bean.SHARE_MEDIA;

import java.util.Collections;
import java.util.EnumMap;
import java.util.HashMap;
import java.util.Map;

public class UMShareAPI {
    private static final String TAG = "UMShareAPI";
    /** The action code passed to the auth listener for the answers of this stand-in. */
    private static final int ACTION = 2;

    private static UMShareAPI instance;
    private static final Map<SHARE_MEDIA, Map<String, String>> testResults =
            new EnumMap<SHARE_MEDIA, Map<String, String>>(SHARE_MEDIA.class);

    private UMShareAPI() {
    }

    public static synchronized UMShareAPI get(Context context) {
        if (instance == null) {
            instance = new UMShareAPI();
        }
        return instance;
    }

    /** A platform app would return its answer here; there is none, so the result is only logged. */
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        Log.d(TAG, "activity result " + requestCode + "/" + resultCode);
    }

    /** Authorizes with the platform; answered as described in the class comment. */
    public void doOauthVerify(Activity activity, SHARE_MEDIA platform, UMAuthListener listener) {
        answer(platform, listener);
    }

    /** Asks the platform for the signed-in user's info; answered as described in the class comment. */
    public void getPlatformInfo(Activity activity, SHARE_MEDIA platform, UMAuthListener listener) {
        answer(platform, listener);
    }

    /**
     * Test hook: the data onComplete gets for a sign-in with this platform (e.g. uid, access token, name). A null
     * map removes it, so that platform is unavailable again.
     */
    public static void setAuthResultForTest(SHARE_MEDIA platform, Map<String, String> data) {
        synchronized (testResults) {
            if (data == null) {
                testResults.remove(platform);
            } else {
                testResults.put(platform, Collections.unmodifiableMap(new HashMap<String, String>(data)));
            }
        }
    }

    private static void answer(final SHARE_MEDIA platform, final UMAuthListener listener) {
        final Map<String, String> data;
        synchronized (testResults) {
            data = platform == null ? null : testResults.get(platform);
        }
        Log.d(TAG, "sign-in with " + platform + (data == null ? ": unavailable" : ": test result"));
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                if (listener == null) {
                    return;
                }
                listener.onStart(platform);
                if (data != null) {
                    listener.onComplete(platform, ACTION, new HashMap<String, String>(data));
                } else {
                    String name = platform == null ? "No platform" : "The " + platform.getName() + " platform";
                    listener.onError(platform, ACTION,
                            new IllegalStateException(name + " is unavailable: there is no platform app to sign in with"));
                }
            }
        });
    }
}
