package cn.com.elrotor.mobile.network.interceptor;

import cn.com.elrotor.mobile.base.util.Tools;
import cn.com.elrotor.mobile.network.base.BaseNetworkApi;

import java.io.IOException;

import okhttp3.Interceptor;
import okhttp3.Response;

/**
 * Adds the headers every backend reads: the app's user-agent key with its version, and the app id.
 */
public class CommonHeaderInterceptor implements Interceptor {
    @Override
    public Response intercept(Chain chain) throws IOException {
        // header() replaces any value of the same name rather than adding one. The User-Agent is
        // BaseNetworkApi.baseUrl, "/", then the version.
        return chain.proceed(chain.request().newBuilder()
                .header("User-Agent", BaseNetworkApi.baseUrl + "/" + Tools.getVersion())
                .header("appid", BaseNetworkApi.apiUrl)
                .build());
    }
}
