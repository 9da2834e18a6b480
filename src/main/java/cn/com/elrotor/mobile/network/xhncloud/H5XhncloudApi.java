/*
 * Gives the cloud H5 pages as one lazily made instance; it has no service factory, and
 * createInterceptor returns null, so the common headers of the other backends are not set for it.
 */
package cn.com.elrotor.mobile.network.xhncloud;

import cn.com.elrotor.mobile.network.base.BaseNetworkApi;

import okhttp3.Interceptor;

/**
 * The cloud H5 pages (points centre and the like): only its base URL is used.
 */
public class H5XhncloudApi extends BaseNetworkApi {
    /**
     * volatile with the double check in getInstance keeps two threads from each building an
     * instance.
     */
    private static volatile H5XhncloudApi instance;

    public static H5XhncloudApi getInstance() {
        if (instance == null) {
            synchronized (H5XhncloudApi.class) {
                if (instance == null) {
                    instance = new H5XhncloudApi();
                }
            }
        }
        return instance;
    }

    @Override
    protected Interceptor createInterceptor() {
        return null;
    }

    @Override
    public String getFormalUrl() {
        return "https://h5.cloud.news.example/";
    }

    @Override
    public String getTestUrl() {
        return "https://h5-test.cloud.news.example/";
    }
}
