package com.elrotor.xhn.social_sdk_library;

import com.umeng.socialize.bean.SHARE_MEDIA;

/**
 * The share targets, in the panel's order: WeChat, moments, QQ, QZone, Weibo.
 */
public class ShareAdapter {
    /**
     * Order matters: it is the order in which the panel shows the targets.
     */
    public static final SHARE_MEDIA[] platforms = {
            SHARE_MEDIA.WEIXIN, SHARE_MEDIA.WEIXIN_CIRCLE, SHARE_MEDIA.QQ, SHARE_MEDIA.QZONE, SHARE_MEDIA.SINA
    };
}
