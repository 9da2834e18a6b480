/*
 * Declares the Retrofit endpoints that WitnessApi calls through two services. The wxhnpush.php
 * methods carry the operation in an "action" parameter, sent in the query string for GET methods
 * and in a form body for POST ones. The shortvideo/ methods each post a form to their own path.
 * All paths are relative, so the host they reach depends on the service that creates the
 * interface.
 */
package cn.com.elrotor.mobile.xhnmedia.witness.api;

import cn.com.elrotor.mobile.network.beans.BaseBean;
import cn.com.elrotor.mobile.xhnmedia.witness.beans.ChannelListBean;
import cn.com.elrotor.mobile.xhnmedia.witness.beans.WitnessVideoListBean;

import io.reactivex.Observable;

import java.util.Map;

import okhttp3.RequestBody;

import retrofit2.http.FieldMap;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.Multipart;
import retrofit2.http.POST;
import retrofit2.http.Part;
import retrofit2.http.Query;
import retrofit2.http.QueryMap;

public interface WitnessApiInterface {

    @GET("wxhnpush.php")
    Observable<ChannelListBean> fetchChannelClasses(@QueryMap Map<String, String> param);

    @GET("wxhnpush.php")
    Observable<WitnessVideoListBean> fetchVersionedList(@Query("version") String version, @Query("action") String action, @Query("page") String page, @Query("rtime") String rtime, @Query("classid") String classid, @Query("order") String order);

    @GET("wxhnpush.php")
    Observable<WitnessVideoListBean> fetchQueryVideos(@QueryMap Map<String, String> param);

    @GET("wxhnpush.php")
    Observable<WitnessVideoListBean> fetchContentList(@QueryMap Map<String, String> param);

    @GET("wxhnpush.php")
    Observable<WitnessVideoListBean> fetchManagerVideos(@QueryMap Map<String, String> param);

    @GET("wxhnpush.php")
    Observable<WitnessVideoListBean> searchVideoUsers(@QueryMap Map<String, String> param);


    @FormUrlEncoded
    @POST("wxhnpush.php")
    Observable<BaseBean> postVideoStatus(@FieldMap Map<String, String> param);

    @Multipart
    @POST("wxhnpush.php")
    Observable<BaseBean> submitMultipart(@Part("version") RequestBody version, @Part("action") RequestBody action, @Part("id") RequestBody identifier);

    @FormUrlEncoded
    @POST("wxhnpush.php")
    Observable<BaseBean> postUserInfo(@FieldMap Map<String, String> param);


    /**
     * Shared by loadUserVideos and searchVideos on the cloud path, so the list returned depends
     * only on the fields sent.
     */
    @FormUrlEncoded
    @POST("shortvideo/getList")
    Observable<WitnessVideoListBean> fetchShortVideoList(@FieldMap Map<String, String> param);

    // 短视频频道导航
    @FormUrlEncoded
    @POST("shortvideo/shortVideoNav")
    Observable<ChannelListBean> fetchShortVideoNav(@FieldMap Map<String, String> param);

    @FormUrlEncoded
    @POST("shortvideo/myList")
    Observable<WitnessVideoListBean> fetchMyVideos(@FieldMap Map<String, String> param);

    @FormUrlEncoded
    @POST("shortvideo/delShortVideo")
    Observable<BaseBean> deleteShortVideo(@FieldMap Map<String, String> param);

    @FormUrlEncoded
    @POST("shortvideo/searchUser")
    Observable<WitnessVideoListBean> searchShortVideoUsers(@FieldMap Map<String, String> param);

    // 添加短视频
    @FormUrlEncoded
    @POST("shortvideo/addShortVideo")
    Observable<BaseBean> addShortVideo(@FieldMap Map<String, String> param);
}
