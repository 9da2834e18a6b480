/*
 * Stand-in for the share request builder of the Umeng share / third-party login SDK (com.umeng.socialize, not
 * served by any registry). There is no platform app or network behind it: share() hands the content to this
 * stand-in "service", which accepts it and reports onStart then onResult on the main looper. The last accepted
 * share is kept so a test can check what was shared (last()). Only the members the app calls, plus that hook.
 */
package com.umeng.socialize;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;

import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.media.UMWeb;

public class ShareAction {
    private static final String TAG = "ShareAction";
    private static ShareAction last;

    private SHARE_MEDIA platform;
    private UMShareListener listener;
    private UMWeb web;

    public ShareAction(Activity activity) {
    }

    public ShareAction setPlatform(SHARE_MEDIA platform) {
        this.platform = platform;
        return this;
    }

    public ShareAction setCallback(UMShareListener listener) {
        this.listener = listener;
        return this;
    }

    public ShareAction withMedia(UMWeb web) {
        this.web = web;
        return this;
    }

    /**
     * Sends the content to the stand-in service. Without a platform the share fails through onError; otherwise it
     * is recorded as the last share and the listener gets onStart then onResult, both posted to the main looper.
     */
    public void share() {
        final SHARE_MEDIA target = platform;
        final UMShareListener callback = listener;
        Handler handler = new Handler(Looper.getMainLooper());
        if (target == null) {
            Log.d(TAG, "share without a platform");
            handler.post(new Runnable() {
                @Override
                public void run() {
                    if (callback != null) {
                        callback.onError(null, new IllegalStateException("No share platform was set"));
                    }
                }
            });
            return;
        }
        synchronized (ShareAction.class) {
            last = this;
        }
        Log.d(TAG, "share to " + target.getName() + ": " + web);
        handler.post(new Runnable() {
            @Override
            public void run() {
                if (callback != null) {
                    callback.onStart(target);
                    callback.onResult(target);
                }
            }
        });
    }

    public SHARE_MEDIA getPlatform() {
        return platform;
    }

    public UMWeb getWeb() {
        return web;
    }

    /** Test hook: the last share accepted by share(), or null if none since the last clearLastForTest(). */
    public static synchronized ShareAction last() {
        return last;
    }

    /** Test hook: forgets the recorded share, so a test does not see one left by an earlier test. */
    public static synchronized void clearLastForTest() {
        last = null;
    }
}
