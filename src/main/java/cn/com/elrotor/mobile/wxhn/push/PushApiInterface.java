/*
 * Declares one Retrofit call that posts the device's push registration as a form-encoded body.
 * Each field argument becomes one named form entry, and the version argument is substituted into
 * the URL path. The call returns an RxJava Observable of the backend's BaseBean, so nothing is
 * sent until a caller subscribes.
 */
package cn.com.elrotor.mobile.wxhn.push;

import cn.com.elrotor.mobile.network.beans.BaseBean;

import io.reactivex.Observable;

import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.POST;
import retrofit2.http.Path;

/**
 * The push backend: the device's push token with the device, user and location it belongs to.
 */
public interface PushApiInterface {
    /**
     * The names sent on the wire are the strings in the Field annotations, not the Java parameter
     * names, so renaming a parameter changes nothing sent, but editing a string does. Every value
     * is a String, so numbers, coordinates and flags such as is_root or push_enabled must be
     * formatted by the caller. Retrofit leaves a null Field argument out of the body instead of
     * sending it empty.
     */
    @FormUrlEncoded
    @POST("/push/api/{version}/device/token")
    Observable<BaseBean> updateDeviceToken(@Path("version") String version,
                                           @Field("appid") String appid,
                                           @Field("device_token") String deviceToken,
                                           @Field("device_id") String deviceId,
                                           @Field("platform") String platform,
                                           @Field("brand") String brand,
                                           @Field("model") String model,
                                           @Field("uid") String uid,
                                           @Field("longitude") String longitude,
                                           @Field("latitude") String latitude,
                                           @Field("country") String country,
                                           @Field("province") String province,
                                           @Field("city") String city,
                                           @Field("district") String district,
                                           @Field("username") String username,
                                           @Field("mobile") String mobile,
                                           @Field("app_version") String appVersion,
                                           @Field("version_code") String versionCode,
                                           @Field("os_version") String osVersion,
                                           @Field("is_root") String isRoot,
                                           @Field("push_enabled") String pushEnabled,
                                           @Field("location_enabled") String locationEnabled);
}
