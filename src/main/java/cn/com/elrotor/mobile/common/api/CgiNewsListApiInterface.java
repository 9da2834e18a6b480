package cn.com.elrotor.mobile.common.api;

import cn.com.elrotor.mobile.common.basicdata.channeltag.ChannelTagListBean;
import cn.com.elrotor.mobile.common.beans.NewsListBean;

import cn.com.elrotor.mobile.common.beans.DingyueListBean;

import io.reactivex.Observable;

import java.util.Map;

import retrofit2.http.FieldMap;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.Query;
import retrofit2.http.QueryMap;

/**
 * News lists and channels of the CGI backend.
 */
public interface CgiNewsListApiInterface {
    /** The sub-channels of every channel (action get_class_sub). */
    @GET("wxhnpush.php")
    Observable<ChannelTagListBean> getClassSub(@Query("version") String version, @Query("action") String action);

    /** One page of a channel's news (action get_news_list; classid, page from 1, pagesize). */
    @GET("wxhnpush.php")
    Observable<NewsListBean> getNewsList(@QueryMap Map<String, String> params);

    /** One page of the pushed news, newest push first (action get_push_list; page from 1, pagesize). */
    @GET("wxhnpush.php")
    Observable<NewsListBean> getPushList(@QueryMap Map<String, String> params);

    /**
     * The robot's recommendations for a channel (action get_ai_news; classid, count, dids: the dids to leave out,
     * comma-separated). Sent as a form, since the dids can be many.
     */
    @FormUrlEncoded
    @POST("wxhnpush.php")
    Observable<NewsListBean> getAiNews(@FieldMap Map<String, String> params);

    /** Every column by category, with the list's version (action get_dingyue_all). */
    @GET("wxhnpush.php")
    Observable<DingyueListBean> getColumnList(@QueryMap Map<String, String> params);
}
