/*
 * Gives the CGI backend as one lazily made instance, builds Gson services on it, and supplies the
 * common query parameters its calls send. Requests go through CommonHeaderInterceptor, so they
 * carry the User-Agent and appid headers.
 */
package cn.com.elrotor.mobile.network.xhn;

import cn.com.elrotor.mobile.base.application.BaseApplication;
import cn.com.elrotor.mobile.base.preferencefile.SharedPreferencesTools;
import cn.com.elrotor.mobile.base.util.Tools;
import cn.com.elrotor.mobile.network.base.BaseNetworkApi;
import cn.com.elrotor.mobile.network.interceptor.CommonHeaderInterceptor;

import java.util.HashMap;
import java.util.Map;

import okhttp3.Interceptor;

/**
 * The CGI backend (wxhnpush.php and the bbs API).
 */
public class CgiApi extends BaseNetworkApi {
    /**
     * Read once when the class loads; a later version reaches getCommonParams only if something
     * assigns this field.
     */
    public static String appVersion = Tools.getVersion();
    /**
     * volatile lets the double-checked locking in getInstance hand other threads a fully built
     * instance.
     */
    private static volatile CgiApi instance;

    public static CgiApi getInstance() {
        if (instance == null) {
            synchronized (CgiApi.class) {
                // The second check inside the lock stops two threads that both passed the first
                // check from each building an instance.
                if (instance == null) {
                    instance = new CgiApi();
                }
            }
        }
        return instance;
    }

    @SuppressWarnings("unchecked")
    public static <T> T createCgiService(Class<T> service) {
        return (T) getInstance().createGsonService(service);
    }

    /**
     * A new map each call: the version, and the user's token when logged in.
     */
    public static Map<String, String> getCommonParams() {
        Map<String, String> params = new HashMap<>();
        params.put("version", appVersion);
        String token = SharedPreferencesTools.getUserInfo(BaseApplication.INSTANCE, "oauth_token");
        // An empty token means no one is logged in: oauth_token is then left out and only the
        // version is sent.
        if (!token.isEmpty()) {
            params.put("oauth_token", token);
        }
        return params;
    }

    @Override
    protected Interceptor createInterceptor() {
        return new CommonHeaderInterceptor();
    }

    @Override
    public String getFormalUrl() {
        return "https://cgi.news.example/";
    }

    @Override
    public String getTestUrl() {
        return "https://cgi-test.news.example/";
    }
}
