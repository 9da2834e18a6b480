/*
 * Runs the cloud network stack against Backend. A Retrofit interface is turned into services by
 * ApixhncloudApi or CustomApi, and each call is subscribed through applySchedulers or
 * BaseObserver. Data beans and error strings go into results in the order they arrive. logIn
 * writes the oauth_token straight into the user preferences, and requests carry it: "token-10001"
 * yields a user, while "expired" yields a login-expired refusal. RequestInterceptor keeps its
 * callback in static state, so tearDown clears it for later tests.
 */
package cn.com.elrotor.mobile.network;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Context;

import cn.com.elrotor.mobile.base.application.BaseApplication;
import cn.com.elrotor.mobile.base.modelv2.MvvmNetworkObserver;
import cn.com.elrotor.mobile.base.preferencefile.SharedPreferencesTools;
import cn.com.elrotor.mobile.common.api.CustomApiInterface;
import cn.com.elrotor.mobile.network.base.BaseNetworkApi;
import cn.com.elrotor.mobile.network.beans.BaseBean;
import cn.com.elrotor.mobile.network.interceptor.RequestInterceptor;
import cn.com.elrotor.mobile.network.observer.NetworkObserver;
import cn.com.elrotor.mobile.network.observerv2.BaseObserver;
import cn.com.elrotor.mobile.network.xhncloud.ApixhncloudApi;

import io.reactivex.Observable;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.logging.HttpLoggingInterceptor;
import retrofit2.http.GET;
import retrofit2.http.QueryMap;
import testsupport.Backend;

@RunWith(RobolectricTestRunner.class)
public class NetworkClientTest {
    /** The cloud user-info call, as the account code declares it. */
    interface UserApi {
        @GET("user/getInfo")
        Observable<UserBean> getInfo(@QueryMap Map<String, String> params);

        @GET("user/no_such_path")
        Observable<UserBean> missing(@QueryMap Map<String, String> params);
    }

    static class UserBean extends BaseBean {
        /**
         * BaseBean's fields start as zeros and null; the response JSON fills in data.
         */
        UserBean() {
            super(0, 0, null);
        }

        Data data;

        static class Data {
            String uid;
            String nickname;
            List<String> bind;
        }
    }

    /**
     * Shared by every observer in a test, so assertions pick results by index.
     */
    private final List<Object> results = new ArrayList<>();

    /**
     * Maps a business error to "error " plus its message and data to the bean itself, so both
     * kinds fit in one list.
     */
    private NetworkObserver<UserBean> observer() {
        return new NetworkObserver<UserBean>(null) {
            @Override
            public void onBizError(BaseBean baseBean) {
                results.add("error " + baseBean.message);
            }

            @Override
            public void onData(UserBean bean) {
                results.add(bean);
            }
        };
    }

    @Before
    public void setUp() throws Exception {
        Backend.setUp();
    }

    @After
    public void tearDown() {
        Backend.tearDown();
        RequestInterceptor.setCallback(null);
    }

    /**
     * commit writes synchronously, so the very next request already finds the token.
     */
    private void logIn(String token) {
        BaseApplication.INSTANCE.getSharedPreferences(SharedPreferencesTools.SP_USER, Context.MODE_PRIVATE).edit()
                .putString("oauth_token", token).commit();
    }

    @Test
    public void requestsCarryTheCommonParametersAndHeaders() {
        logIn("token-10001");
        ApixhncloudApi.createCloudService(UserApi.class).getInfo(ApixhncloudApi.getParams())
                .compose(BaseNetworkApi.applySchedulers(observer()));
        // Read right after compose returns: with applySchedulers the call has completed by then,
        // so no waiting is needed.
        UserBean bean = (UserBean) results.get(0);
        assertEquals("10001", bean.data.uid);
        assertEquals("读者", bean.data.nickname);
        assertTrue("an empty list sent as \"\" reads as an empty list", bean.data.bind.isEmpty());
    }

    @Test
    public void refusalsAndNetworkErrorsReachTheFailurePaths() {
        logIn("expired");
        ApixhncloudApi.createCloudService(UserApi.class).getInfo(ApixhncloudApi.getParams())
                .compose(BaseNetworkApi.applySchedulers(observer()));
        Throwable[] failure = new Throwable[1];
        // A second expired call goes through BaseObserver instead, whose onFailure gets a
        // Throwable carrying the same refusal message.
        ApixhncloudApi.createCloudService(UserApi.class).getInfo(ApixhncloudApi.getParams())
                .subscribe(new BaseObserver<>(null, new MvvmNetworkObserver<UserBean>() {
                    @Override
                    public void onSuccess(UserBean bean, boolean isFromCache) {
                        results.add(bean);
                    }

                    @Override
                    public void onFailure(Throwable e) {
                        failure[0] = e;
                    }
                }));
        ApixhncloudApi.createCloudService(UserApi.class).missing(ApixhncloudApi.getParams())
                .compose(BaseNetworkApi.applySchedulers(observer()));
        // Nothing accepts connections on port 9 of the local host, so the error path gets a
        // ConnectException rather than a response.
        CustomApi.createService(CustomApiInterface.class).getString("http://127.0.0.1:9/closed")
                .subscribe(text -> results.add(text), e -> results.add("error " + e.getClass().getSimpleName()));

        assertEquals("error 登录已失效，请重新登录", results.get(0));
        assertEquals("登录已失效，请重新登录", failure[0].getMessage());
        assertEquals("error 网络繁忙，请稍后重试", results.get(1));
        assertEquals("error ConnectException", results.get(2));
    }

    @Test
    public void theRequestInterceptorHandsOnSuccessfulRequests() throws Exception {
        // The debug flag is on only while debugClient is built. Turning it off again does not take
        // the interceptor out of that client, as both later counts show.
        BaseApplication.INSTANCE.setIsDebug(true);
        List<Request> intercepted = new ArrayList<>();
        RequestInterceptor.setCallback(new RequestInterceptor.RequestCallback() {
            @Override
            public void onRequestIntercepted(Request request) {
                intercepted.add(request);
            }

            @Override
            public boolean shouldIntercept() {
                return true;
            }
        });
        BaseNetworkApi debugClient = new ApixhncloudApi();
        BaseApplication.INSTANCE.setIsDebug(false);

        logIn("expired");
        ((UserApi) debugClient.createGsonService(UserApi.class)).getInfo(ApixhncloudApi.getParams()).blockingFirst();
        logIn("token-10001");
        ((UserApi) debugClient.createGsonService(UserApi.class)).getInfo(ApixhncloudApi.getParams()).blockingFirst();

        // The refused "expired" request never reached the callback; only the successful one did,
        // and it carried the token.
        assertEquals(1, intercepted.size());
        assertEquals("token-10001", intercepted.get(0).url().queryParameter("oauth_token"));

        // the interceptor reads the body itself, with no logging interceptor after it
        OkHttpClient.Builder noLogging = debugClient.okHttpClient.newBuilder();
        noLogging.interceptors().removeIf(interceptor -> interceptor instanceof HttpLoggingInterceptor);
        // A plain OkHttp call that bypasses Retrofit, with the appid and token written into the
        // URL by hand.
        noLogging.build().newCall(new Request.Builder()
                .url(debugClient.getCurrentUrl() + "user/getInfo?appid=" + BaseNetworkApi.apiUrl + "&oauth_token=token-10001")
                .build()).execute().close();
        // The count rises from 1 to 2, so the interceptor handled this response with nothing after
        // it in the chain.
        assertEquals(2, intercepted.size());
    }

    @Test
    public void aServiceMadeWithTheScalarsConverterFirstStillHasAGsonOne() {
        logIn("token-10001");
        // createService runs first, and the test then checks that createGsonService on the same
        // client still parses JSON into UserBean.
        BaseNetworkApi client = new ApixhncloudApi();
        client.createService(UserApi.class);
        UserBean bean = ((UserApi) client.createGsonService(UserApi.class)).getInfo(ApixhncloudApi.getParams()).blockingFirst();
        assertEquals("10001", bean.data.uid);
    }
}
