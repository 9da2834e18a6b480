/*
 * Reads a script from the app's assets and runs it in the page by loading it as a javascript: URL.
 */
package com.elrotor.xhn.social_sdk_library;

import android.app.Activity;

import cn.com.elrotor.mobile.base.util.FileUtils;

import com.tencent.smtt.sdk.WebView;

/**
 * Runs a script shipped in assets in the page.
 */
public class InjectJSUtil {
    public static void injectJs(Activity activity, String assetPath, WebView webView) {
        String script = FileUtils.getConfigFromAsserts(activity, assetPath);
        // An empty script is skipped, so no blank javascript: URL is loaded.
        if (!script.isEmpty()) {
            webView.loadUrl("javascript:" + script);
        }
    }
}
