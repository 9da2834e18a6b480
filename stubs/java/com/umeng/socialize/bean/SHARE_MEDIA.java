/*
 * Stand-in for the platform list of the Umeng share / third-party login SDK (com.umeng.socialize, not served by
 * any registry). Only the platforms and members the app uses.
 */
package com.umeng.socialize.bean;

import java.util.Locale;

public enum SHARE_MEDIA {
    /** WeChat chat. */
    WEIXIN,
    /** WeChat moments. */
    WEIXIN_CIRCLE,
    QQ,
    QZONE,
    /** Sina Weibo. */
    SINA;

    /** A stable lower-case key for the platform (the app builds preference keys from it). */
    public String getName() {
        return name().toLowerCase(Locale.ROOT);
    }
}
