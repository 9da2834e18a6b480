/*
 * Declares two Retrofit GET calls for launch ads, one for each backend; each sends its parameters
 * as a query map and returns an RxJava Observable of the parsed answer.
 */
package cn.com.elrotor.mobile.common.basicdata.welcome.api;

import cn.com.elrotor.mobile.common.basicdata.welcome.bean.WelcomeBean;
import cn.com.elrotor.mobile.common.basicdata.welcome.bean.cloud.CloudWelcomeBean;

import java.util.Map;

import io.reactivex.Observable;

import retrofit2.http.GET;
import retrofit2.http.QueryMap;

/**
 * Launch ads and the settings that come with them.
 */
public interface WelcomeApiInterface {
    @GET("app/welcome")
    Observable<CloudWelcomeBean> getCloudWelcome(@QueryMap Map<String, String> params);

    /** action get_index_lbo */
    @GET("wxhnpush.php")
    Observable<WelcomeBean> getCgiWelcome(@QueryMap Map<String, String> params);
}
