/*
 * Builds request parameters and Retrofit calls for an article's detail, its text and its like.
 * BaseApplication.sIsXinhunan chooses one of two backends. On the CGI backend all three operations
 * go to wxhnpush.php and an action parameter names the operation. On the cloud backend each
 * operation has its own path. Each public method fills a map from params, picks the matching
 * service interface and passes the request and the caller's observer to call. The leader profile
 * exists only on the cloud backend.
 */
package cn.com.elrotor.mobile.xhnnews.detail.api;

import cn.com.elrotor.mobile.base.application.BaseApplication;
import cn.com.elrotor.mobile.network.base.BaseNetworkApi;
import cn.com.elrotor.mobile.network.beans.BaseBean;
import cn.com.elrotor.mobile.network.observer.NetworkObserver;
import cn.com.elrotor.mobile.network.xhn.CgiApi;
import cn.com.elrotor.mobile.network.xhncloud.ApixhncloudApi;
import cn.com.elrotor.mobile.xhnnews.detail.bean.DetailTextBean;
import cn.com.elrotor.mobile.xhnnews.detail.bean.NewsDetailPackage;

import java.util.Map;

import io.reactivex.Observable;

import retrofit2.http.FieldMap;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.QueryMap;

/**
 * An article's detail, its text and its like, from the CGI backend (wxhnpush.php actions) or the cloud backend, as
 * the build picks; the cloud leader's profile.
 */
public class NewsDetailApi {
    /**
     * The three operations share one path and differ only in the action value that params adds and
     * in the response type.
     */
    interface CgiDetailApi {
        @GET("wxhnpush.php")
        Observable<NewsDetailPackage> getDetail(@QueryMap Map<String, String> params);

        @GET("wxhnpush.php")
        Observable<DetailTextBean> getText(@QueryMap Map<String, String> params);

        @FormUrlEncoded
        @POST("wxhnpush.php")
        Observable<BaseBean> support(@FieldMap Map<String, String> params);
    }

    /**
     * Offers the same three operations as CgiDetailApi, but with one path each, plus the leader
     * profile.
     */
    interface CloudDetailApi {
        @GET("news/detail")
        Observable<NewsDetailPackage> getDetail(@QueryMap Map<String, String> params);

        @GET("news/text")
        Observable<DetailTextBean> getText(@QueryMap Map<String, String> params);

        @FormUrlEncoded
        @POST("news/support")
        Observable<BaseBean> support(@FieldMap Map<String, String> params);

        @GET("leader/info")
        Observable<BaseBean> getLeaderInfo(@QueryMap Map<String, String> params);
    }

    /**
     * On CGI this returns the common parameters plus action, so params("support") gives
     * action=support. On the cloud the action is dropped because the path already names the
     * operation. Callers then add their own keys to the returned map.
     */
    private static Map<String, String> params(String action) {
        Map<String, String> params;
        if (BaseApplication.sIsXinhunan) {
            params = CgiApi.getCommonParams();
            params.put("action", action);
        } else {
            params = ApixhncloudApi.getParams();
        }
        return params;
    }

    /**
     * This is the shared tail of every request: the observer is given to
     * BaseNetworkApi.applySchedulers, and the transformer that comes back is composed onto the
     * request observable.
     */
    private static <T> void call(Observable<T> observable, NetworkObserver<T> observer) {
        observable.compose(BaseNetworkApi.applySchedulers(observer));
    }

    /** The article (by id, or the channel's by classid), with its comments when ifComment is 1. */
    public static void getNewsDetailData(String id, String classid, int ifComment,
                                         NetworkObserver<NewsDetailPackage> observer, String zt) {
        Map<String, String> params = params("get_news_detail");
        // A null id, classid or zt becomes an empty string, so every key is still sent. ifComment
        // is sent as its decimal text, so 1 becomes "1".
        params.put("id", id == null ? "" : id);
        params.put("classid", classid == null ? "" : classid);
        params.put("ifcomment", String.valueOf(ifComment));
        params.put("zt", zt == null ? "" : zt);
        call(BaseApplication.sIsXinhunan ? CgiApi.createCgiService(CgiDetailApi.class).getDetail(params)
                : ApixhncloudApi.createCloudService(CloudDetailApi.class).getDetail(params), observer);
    }

    public static void getNewsDetailText(String id, String zt, String classId, NetworkObserver<DetailTextBean> observer) {
        Map<String, String> params = params("get_news_text");
        params.put("id", id);
        params.put("zt", zt);
        params.put("classid", classId);
        call(BaseApplication.sIsXinhunan ? CgiApi.createCgiService(CgiDetailApi.class).getText(params)
                : ApixhncloudApi.createCloudService(CloudDetailApi.class).getText(params), observer);
    }

    /** Likes the article. */
    public static void support(String id, NetworkObserver<BaseBean> observer) {
        Map<String, String> params = params("support");
        params.put("id", id);
        call(BaseApplication.sIsXinhunan ? CgiApi.createCgiService(CgiDetailApi.class).support(params)
                : ApixhncloudApi.createCloudService(CloudDetailApi.class).support(params), observer);
    }

    /**
     * Always goes to the cloud backend, whatever sIsXinhunan holds, and sends no action.
     */
    public static void getCloudLeaderInfo(String id, NetworkObserver<BaseBean> observer) {
        Map<String, String> params = ApixhncloudApi.getParams();
        params.put("id", id);
        call(ApixhncloudApi.createCloudService(CloudDetailApi.class).getLeaderInfo(params), observer);
    }
}
