package cn.com.elrotor.mobile.common.x5webview;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.util.AttributeSet;

import androidx.appcompat.app.AlertDialog;

import cn.com.elrotor.mobile.base.application.BaseApplication;
import cn.com.elrotor.mobile.base.preferencefile.SharedPreferencesTools;
import cn.com.elrotor.mobile.common.R;

import com.tencent.smtt.export.external.interfaces.GeolocationPermissionsCallback;
import com.tencent.smtt.sdk.WebChromeClient;
import com.tencent.smtt.sdk.WebSettings;
import com.tencent.smtt.sdk.WebView;
import com.tencent.smtt.sdk.WebViewClient;

/**
 * The app's web view: scripts and storage on, the app's user-agent key added, app links handled by the app and other
 * links by the allowed schemes.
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
        // The key goes after a space at the end, so pages can tell the app from a browser.
        settings.setUserAgentString(settings.getUserAgentString() + " " + context.getString(R.string.app_ua_key));
        setWebViewClient(new MyWebViewClient(this));
    }

    /**
     * Whether the URL is an app link that the app opened itself (so no page is loaded for it).
     */
    public static boolean isInterceptUrl(String url) {
        Uri uri = Uri.parse(url);
        String scheme = uri.getScheme();
        // A null scheme, and any scheme starting with "http" (so "https" too), gives false, so the
        // page loads.
        if (scheme == null || scheme.startsWith("http")) {
            return false;
        }
        // Passes the application context, not an activity.
        return handleLink(BaseApplication.INSTANCE, uri);
    }

    /**
     * A non-web link: the app's own links (and every link while no allowed schemes are stored) go to the app's scheme
     * handling; a link of an allowed scheme that the app does not handle is opened by the system; any other is
     * dropped. True when no page is to be loaded for it.
     */
    static boolean handleLink(Context context, Uri uri) {
        // With no allowed list stored, every link goes to SchemeUtil, and its answer decides
        // whether a page loads. The app's own scheme is the string R.string.app_ua_key.
        if (!SharedPreferencesTools.hasAllowScheme(context) || context.getString(R.string.app_ua_key).equals(uri.getScheme())) {
            return SchemeUtil.handleScheme(context, uri);
        }
        if (SharedPreferencesTools.getAllowScheme(context).contains(uri.getScheme()) && !SchemeUtil.handleScheme(context, uri)) {
            // Started from the application context, so FLAG_ACTIVITY_NEW_TASK is needed.
            BaseApplication.INSTANCE.startActivity(new Intent(Intent.ACTION_VIEW, uri).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK));
        }
        // Always true: a link of a scheme not allowed is neither loaded nor opened.
        return true;
    }

    /**
     * Loads web links in the page and hands every other link to handleLink.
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
            // Null and web URLs return false, so the web view loads them itself.
            if (url == null || url.startsWith("http")) {
                return false;
            }
            return handleLink(view.getContext(), Uri.parse(url));
        }
    }

    /**
     * Page progress and titles; in debug the page can be inspected; a page's use of the location is asked of the user.
     */
    public static class MyWebChromeClient extends WebChromeClient {
        protected final X5WebView webView;

        public MyWebChromeClient(X5WebView webView, boolean debug) {
            this.webView = webView;
            // Static: this turns inspection on or off for every web view in the process, not only
            // this one.
            WebView.setWebContentsDebuggingEnabled(debug);
        }

        /**
         * Asks the user whether the page's origin may use the location, this time only.
         */
        @Override
        public void onGeolocationPermissionsShowPrompt(String origin, GeolocationPermissionsCallback callback) {
            // The third argument false means the answer is not kept, so the page asks again next
            // time. Cancelling counts as a refusal, so the callback is always answered.
            new AlertDialog.Builder(webView.getContext())
                    .setMessage(webView.getContext().getString(R.string.geolocation_prompt, origin))
                    .setPositiveButton(R.string.geolocation_allow, (dialog, which) -> callback.invoke(origin, true, false))
                    .setNegativeButton(R.string.geolocation_deny, (dialog, which) -> callback.invoke(origin, false, false))
                    .setOnCancelListener(dialog -> callback.invoke(origin, false, false))
                    .show();
        }
    }
}
