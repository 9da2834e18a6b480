/*
 * Declares two Retrofit calls answering a plain BaseBean: one sends its parameters as a query
 * string to wxhnpush.php, the other posts them form-encoded to the cloud's
 * shortvideo/updateStatus.
 */
package cn.com.elrotor.mobile.xhnmedia.witness.detail.api;

import cn.com.elrotor.mobile.network.beans.BaseBean;

import io.reactivex.Observable;

import java.util.Map;

import retrofit2.http.FieldMap;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.QueryMap;

/**
 * Liking a witness video (CGI action set_mujizhe_zan) and marking it (cloud).
 */
public interface WitnessDetailApiInterface {
    @GET("wxhnpush.php")
    Observable<BaseBean> zanWitness(@QueryMap Map<String, String> params);

    @FormUrlEncoded
    @POST("shortvideo/updateStatus")
    Observable<BaseBean> updateWitnessStatus(@FieldMap Map<String, String> params);
}
