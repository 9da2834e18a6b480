/*
 * Gives the push backend as one lazily made instance whose Gson services carry the headers from
 * CommonHeaderInterceptor.
 */
package cn.com.elrotor.mobile.network.xhn;

import cn.com.elrotor.mobile.network.base.BaseNetworkApi;
import cn.com.elrotor.mobile.network.interceptor.CommonHeaderInterceptor;

import okhttp3.Interceptor;

/**
 * The push backend: device tokens.
 */
public class PushApi extends BaseNetworkApi {
    /**
     * volatile, together with the second check inside the lock, keeps threads from building a
     * second instance or seeing a half-built one.
     */
    private static volatile PushApi instance;

    public static PushApi getInstance() {
        if (instance == null) {
            synchronized (PushApi.class) {
                if (instance == null) {
                    instance = new PushApi();
                }
            }
        }
        return instance;
    }

    /**
     * The cast to T is unchecked, so a mismatch surfaces where the caller uses the result.
     */
    @SuppressWarnings("unchecked")
    public static <T> T createPushService(Class<T> service) {
        return (T) getInstance().createGsonService(service);
    }

    @Override
    protected Interceptor createInterceptor() {
        return new CommonHeaderInterceptor();
    }

    @Override
    public String getFormalUrl() {
        return "https://push.news.example/";
    }

    @Override
    public String getTestUrl() {
        return "https://push-test.news.example/";
    }
}
