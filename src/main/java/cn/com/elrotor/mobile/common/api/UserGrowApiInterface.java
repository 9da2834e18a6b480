/*
 * Declares the Retrofit endpoints of the user-growth service, which cover the points
 * configuration, a user's points balance, posting a points rule, today's sign-in state and cloud
 * payment item data. Every method fills the {version} path segment and sends appid as a query
 * parameter. All methods except getAppPointsInfo also send the user's oauth_token. Retrofit builds
 * the implementation, and each call returns an Observable whose response body is mapped into the
 * matching response class.
 */
package cn.com.elrotor.mobile.common.api;

import cn.com.elrotor.mobile.common.api.beans.AppPointsInfoResponseData;
import cn.com.elrotor.mobile.common.api.beans.PointsInfoResponseData;
import cn.com.elrotor.mobile.common.api.beans.PointsResponseData;
import cn.com.elrotor.mobile.common.api.beans.TodaySignResponseData;
import cn.com.elrotor.mobile.common.basicdata.usergrow.cloudpayment.CloudPaymentItem;

import io.reactivex.Observable;

import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.Path;
import retrofit2.http.Query;

/**
 * desc   : 用户成长体系：积分、会员体系；
 */
public interface UserGrowApiInterface {

    /**
     * 获取积分配置
     */
    @GET("/usergrow/api/{version}/points/appPointsInfo")
    Observable<AppPointsInfoResponseData> getAppPointsInfo(@Path("version") String version,
                                                           @Query("appid") String appid);

    /**
     * 用户积分明细
     */
    @GET("/usergrow/api/{version}/points/pointsUser")
    Observable<PointsInfoResponseData> getPointsUser(@Path("version") String version,
                                                     @Query("oauth_token") String token,
                                                     @Query("appid") String appid);

    /**
     * Posts the rule id for the user named by the token. The POST has no body, so every value goes
     * in the query string, and the reply's data field holds a single points rule record.
     */
    @POST("/usergrow/api/{version}/points/")
    Observable<PointsResponseData> postPointsRule(@Path("version") String version,
                                                  @Query("oauth_token") String token,
                                                  @Query("appid") String appid,
                                                  @Query("points_rule_id") String pointsRuleId);
    /**
     * 当日是否签到
     */
    @GET("/usergrow/api/{version}/points/sign")
    Observable<TodaySignResponseData> getTodaySign(@Path("version") String version,
                                                  @Query("oauth_token") String token,
                                                  @Query("appid") String appid);

    /**
     * 出资引入数据
     */
    @POST("/usergrow/api/{version}/ceb/cloudPayment/item")
    Observable<CloudPaymentItem> postCloudPaymentItem(@Path("version") String version,
                                                  @Query("oauth_token") String token,
                                                  @Query("appid") String appid,
                                                  @Query("itemCode") String itemCode);
}
