/*
 * OkHttp interceptor, added by BaseNetworkApi only in debug builds, that passes each request on
 * and, when a callback is registered and asks for it, peeks at successful responses: the body is
 * parsed as a BaseBean and a statecode of 1 hands the request to the callback. The response is
 * returned as received, also when reading or parsing throws.
 */
package cn.com.elrotor.mobile.network.interceptor;

import android.util.Log;

import cn.com.elrotor.mobile.base.util.GsonUtils;
import cn.com.elrotor.mobile.network.beans.BaseBean;

import java.io.IOException;
import java.nio.charset.Charset;
import java.util.HashMap;
import java.util.TreeSet;

import okhttp3.Interceptor;
import okhttp3.Request;
import okhttp3.Response;
import okio.Buffer;

public class RequestInterceptor implements Interceptor {

    private final static String TAG = "RequestInterceptor";
    /**
     * Static, so one callback serves every client and interceptor instance; shouldIntercept is
     * asked again for each response.
     */
    private static RequestCallback callback;

    public static void setCallback(RequestCallback callback) {
        RequestInterceptor.callback = callback;
    }

    public interface RequestCallback {
        void onRequestIntercepted(Request request);
        boolean shouldIntercept();
    }
    private static class RequestParam {
        public HashMap<String, String> headers = new HashMap<>();
        public HashMap<String, String> queries = new HashMap<>();
        public String url;

        /**
         * Logs the URL, then headers and queries sorted by key through a TreeSet so their order is
         * stable between runs.
         */
        public void logRequest() {
            Log.d("request_url", url);
            for (String key : new TreeSet<String>(headers.keySet())) {
                Log.d("request_header", key + ":" + headers.get(key));
            }
            for (String key : new TreeSet<String>(queries.keySet())) {
                Log.d("request_query", key + ":" + queries.get(key));
            }
        }
    }

    @Override
    public Response intercept(Chain chain) throws IOException {
        Request request = chain.request();

        Response response = chain.proceed(request.newBuilder().build());

        if (callback != null && callback.shouldIntercept()) { // 拦截请求委托
            if (response != null && response.isSuccessful()) {
                if (response.body() != null && response.body().source()!=null && response.body().source().buffer()!=null) {
                    Log.i("point_intercept", "1、intercept ");
                    try {
                        // The whole body is loaded into the source's buffer first; reading a
                        // clone of it keeps the body readable for the caller.
                        response.body().source().request(Long.MAX_VALUE);
                        Buffer buffer = response.body().source().buffer().clone();
                        // The body is always decoded as UTF-8, whatever charset the response
                        // declares.
                        String responseBody = buffer.readString(Charset.forName("UTF-8"));
                        BaseBean baseBean = GsonUtils.fromLocalJson(responseBody, BaseBean.class);
                        Log.i("point_intercept", "2、url:" + response.request().url().toString() + "_responseBody" + responseBody);
                        // statecode 1 is treated as success, as in BaseObserver; a null bean or
                        // any other code leaves the callback untouched.
                        if (baseBean != null && baseBean.statecode == 1) {
                            Log.i("point_intercept", "3、url:" + response.request().url().toString() + "_responseBody" + responseBody);
                            callback.onRequestIntercepted(response.request());
                        }
                    } catch (Exception e) {
                        Log.e("point_intercept", "4、url:" + response.request().url().toString());
                        e.printStackTrace();
                    }
                }
            }
        }
        return response;
    }

}
