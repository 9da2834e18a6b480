package cn.com.elrotor.mobile.common.x5webview;

import android.content.Context;
import android.net.Uri;
import android.util.AttributeSet;

import cn.com.elrotor.mobile.base.application.BaseApplication;
import cn.com.elrotor.mobile.common.R;

import com.tencent.smtt.sdk.WebChromeClient;
import com.tencent.smtt.sdk.WebSettings;
import com.tencent.smtt.sdk.WebView;
import com.tencent.smtt.sdk.WebViewClient;

/**
 * The app's web view: scripts and storage on, the app's user-agent key added, app links handled by the app.
 */
public class X5WebView extends WebView {
    /**
     * Salt of the device code the vote pages check (see SystemWebviewJavascriptInterface).
     */
    public static final String MD5_SALT = "xhncloud_vote";

    public X5WebView(Context context, AttributeSet attrs) {
        super(context, attrs);
        WebSettings settings = getSettings();
        settings.setJavaScriptEnabled(true);
        settings.setDomStorageEnabled(true);
        settings.setUserAgentString(settings.getUserAgentString() + " " + context.getString(R.string.app_ua_key));
        setWebViewClient(new MyWebViewClient(this));
    }

    /**
     * Whether the URL is an app link that the app opened itself (so no page is loaded for it).
     */
    public static boolean isInterceptUrl(String url) {
        Uri uri = Uri.parse(url);
        String scheme = uri.getScheme();
        if (scheme == null || scheme.startsWith("http")) {
            return false;
        }
        return SchemeUtil.handleScheme(BaseApplication.INSTANCE, uri);
    }

    /**
     * Loads web links in the page and hands every other link to the app's scheme handling.
     */
    public static class MyWebViewClient extends WebViewClient {
        private X5WebView webView;

        public MyWebViewClient() {
        }

        public MyWebViewClient(X5WebView webView) {
            this.webView = webView;
        }

        @Override
        public boolean shouldOverrideUrlLoading(WebView view, String url) {
            if (url == null || url.startsWith("http")) {
                return false;
            }
            return SchemeUtil.handleScheme(view.getContext(), Uri.parse(url));
        }
    }

    /**
     * Page progress and titles; in debug the page can be inspected.
     */
    public static class MyWebChromeClient extends WebChromeClient {
        protected final X5WebView webView;

        public MyWebChromeClient(X5WebView webView, boolean debug) {
            this.webView = webView;
            WebView.setWebContentsDebuggingEnabled(debug);
        }
    }
}
