package cn.com.elrotor.mobile.common.api;

import cn.com.elrotor.mobile.common.beans.AppConfigBean;
import cn.com.elrotor.mobile.common.beans.NewsListBean;

import java.util.Map;

import io.reactivex.Observable;

import retrofit2.http.FieldMap;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.QueryMap;

/**
 * News lists and settings of the cloud backend.
 */
public interface XhnCloudNewsListApiInterface {
    /** The app's configuration: tabs, theme, share, detail CSS/JS, update flag. */
    @GET("app/config")
    Observable<AppConfigBean> getAppConfig(@QueryMap Map<String, String> params);

    /** One page of a channel's news (classid, page from 1, pagesize). */
    @GET("news/list")
    Observable<NewsListBean> getNewsList(@QueryMap Map<String, String> params);

    /** One page of the pushed news, newest push first (page from 1, pagesize). */
    @GET("news/pushList")
    Observable<NewsListBean> getPushList(@QueryMap Map<String, String> params);

    /** The robot's recommendations for a channel (classid, count, dids: the dids to leave out, comma-separated). */
    @FormUrlEncoded
    @POST("news/aiRefresh")
    Observable<NewsListBean> getAiNews(@FieldMap Map<String, String> params);
}
