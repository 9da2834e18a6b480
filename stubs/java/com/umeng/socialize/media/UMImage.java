/*
 * Stand-in for the share image of the Umeng share / third-party login SDK (com.umeng.socialize, not served by any
 * registry). It only remembers where the image comes from (a URL or a drawable resource); nothing is loaded.
 * Only the constructors the app calls, plus read access so a test can see which image was shared.
 */
package com.umeng.socialize.media;

import android.content.Context;

public class UMImage {
    private final String url;
    private final int resId;

    public UMImage(Context context, String url) {
        this.url = url;
        this.resId = 0;
    }

    public UMImage(Context context, int resId) {
        this.url = null;
        this.resId = resId;
    }

    /** The image URL, or null for a resource image. */
    public String getUrl() {
        return url;
    }

    /** The drawable resource id, or 0 for a URL image. */
    public int getResId() {
        return resId;
    }

    @Override
    public String toString() {
        return url != null ? "UMImage(" + url + ")" : "UMImage(res 0x" + Integer.toHexString(resId) + ")";
    }
}
