/*
 * Wraps one anonymous BaseNetworkApi whose createInterceptor returns null, so
 * CommonHeaderInterceptor's headers are not added, and hands out its services through
 * createService.
 */
package cn.com.elrotor.mobile.network;

import cn.com.elrotor.mobile.network.base.BaseNetworkApi;

import okhttp3.Interceptor;

/**
 * Requests to absolute URLs (files named by the server's config), answered as plain text.
 */
public class CustomApi {
    private static final BaseNetworkApi api = new BaseNetworkApi() {
        @Override
        protected Interceptor createInterceptor() {
            return null;
        }

        @Override
        public String getFormalUrl() {
            return "https://cloud.news.example/";
        }

        @Override
        public String getTestUrl() {
            return "";
        }
    };

    /**
     * The cast to T is unchecked, so a wrong service class only shows up where the caller uses the
     * result.
     */
    @SuppressWarnings("unchecked")
    public static <T> T createService(Class<T> service) {
        return (T) api.createService(service);
    }
}
