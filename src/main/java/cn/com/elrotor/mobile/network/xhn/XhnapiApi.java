/*
 * Gives the comment and witness backend as one lazily made instance with the common headers added,
 * and builds the signed parameters its calls need. Each buildSignedParams call takes a fresh
 * timestamp, so a sign belongs to the second it was made in.
 */
package cn.com.elrotor.mobile.network.xhn;

import cn.com.elrotor.mobile.base.util.MD5Tools;
import cn.com.elrotor.mobile.network.base.BaseNetworkApi;
import cn.com.elrotor.mobile.network.interceptor.CommonHeaderInterceptor;

import java.util.HashMap;
import java.util.Map;

import okhttp3.Interceptor;

/**
 * The comment and witness API: its requests are signed per scope.
 */
public class XhnapiApi extends BaseNetworkApi {
    private static volatile XhnapiApi instance;

    public static XhnapiApi getInstance() {
        if (instance == null) {
            synchronized (XhnapiApi.class) {
                if (instance == null) {
                    instance = new XhnapiApi();
                }
            }
        }
        return instance;
    }

    @SuppressWarnings("unchecked")
    public static <T> T createXhnapiService(Class<T> service) {
        return (T) getInstance().createGsonService(service);
    }

    /**
     * The scope, the app id, the time in seconds and sign = md5(scope&appid&time).
     */
    public static Map<String, String> buildSignedParams(String scope) {
        Map<String, String> params = new HashMap<>();
        // Seconds, not milliseconds: 1700000000123 ms becomes time 1700000000, the same text that
        // goes into the sign.
        String time = String.valueOf(System.currentTimeMillis() / 1000);
        params.put("scope", scope);
        params.put("appid", apiUrl);
        params.put("time", time);
        // Scope, app id and time are joined with '&' in that order, e.g. scope comment, app id
        // app, time 1700000000 hashes "comment&app&1700000000"; changing the order or separator
        // changes every sign.
        params.put("sign", MD5Tools.getMD5Str(scope + "&" + apiUrl + "&" + time));
        return params;
    }

    @Override
    protected Interceptor createInterceptor() {
        return new CommonHeaderInterceptor();
    }

    @Override
    public String getFormalUrl() {
        return "https://xhnapi.news.example/";
    }

    @Override
    public String getTestUrl() {
        return "https://xhnapi-test.news.example/";
    }
}
