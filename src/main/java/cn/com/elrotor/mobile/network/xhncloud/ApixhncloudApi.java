/*
 * Gives the cloud backend as one lazily made instance with the common headers added, and the
 * parameters its calls share. TuiGuangApi.getParams returns this same map for the user-growth
 * backend.
 */
package cn.com.elrotor.mobile.network.xhncloud;

import cn.com.elrotor.mobile.base.application.BaseApplication;
import cn.com.elrotor.mobile.base.preferencefile.SharedPreferencesTools;
import cn.com.elrotor.mobile.network.base.BaseNetworkApi;
import cn.com.elrotor.mobile.network.interceptor.CommonHeaderInterceptor;

import java.util.HashMap;
import java.util.Map;

import okhttp3.Interceptor;

/**
 * The cloud backend.
 */
public class ApixhncloudApi extends BaseNetworkApi {
    /**
     * volatile, with the second check inside the lock in getInstance, keeps two threads from each
     * building an instance.
     */
    private static volatile ApixhncloudApi instance;

    public static ApixhncloudApi getInstance() {
        if (instance == null) {
            synchronized (ApixhncloudApi.class) {
                if (instance == null) {
                    instance = new ApixhncloudApi();
                }
            }
        }
        return instance;
    }

    /**
     * The cast to T is unchecked, so a wrong service class only fails where the caller uses the
     * result.
     */
    @SuppressWarnings("unchecked")
    public static <T> T createCloudService(Class<T> service) {
        return (T) getInstance().createGsonService(service);
    }

    /**
     * A new HashMap each call: the app id, and the user's token when logged in.
     */
    public static Map<String, String> getParams() {
        Map<String, String> params = new HashMap<>();
        // apiUrl is the same value CommonHeaderInterceptor sends as the appid header, so parameter
        // and header name the same app.
        params.put("appid", apiUrl);
        String token = SharedPreferencesTools.getUserInfo(BaseApplication.INSTANCE, "oauth_token");
        // An empty token means logged out and leaves only appid; the map is a new mutable one, so
        // callers may add their own keys.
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
        return "https://api.cloud.news.example/";
    }

    @Override
    public String getTestUrl() {
        return "https://api-test.cloud.news.example/";
    }
}
