/*
 * Declares the Retrofit endpoints of the government-affairs module; each method maps one relative
 * path under the client's base URL to a response bean. Query-string calls take their parameters as
 * a map, so callers supply every key themselves. The upload sends a request body plus query
 * parameters, and the submit call sends form-encoded fields. Methods returning Call run only when
 * the caller executes or enqueues them, while Observable ones run on subscription.
 */
package cn.com.elrotor.mobile.zhengwu.api;

import cn.com.elrotor.mobile.common.beans.subcolumn.SubColumnPackage;
import cn.com.elrotor.mobile.network.beans.BaseBean;
import cn.com.elrotor.mobile.zhengwu.bean.wenzheng.WZTypePackage;
import cn.com.elrotor.mobile.zhengwu.bean.wenzheng.ZhengWuUploadImageBean;
import cn.com.elrotor.mobile.zhengwu.zhengwu_main.bean.AppentrancePackage;
import cn.com.elrotor.mobile.zhengwu.zhengwu_main.bean.DeptListPackage;
import cn.com.elrotor.mobile.zhengwu.zhengwu_main.bean.WZPackage;
import cn.com.elrotor.mobile.zhengwu.zhengwu_main.bean.WZServicePackage;
import cn.com.elrotor.mobile.zhengwu.zhengwu_main.bean.WenZhengTypePackage;

import java.util.Map;

import io.reactivex.Observable;

import model.services.ServicePackage;

import okhttp3.RequestBody;

import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.FieldMap;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.QueryMap;

/**
 * Government affairs: questions, departments and services.
 */
public interface ZhengWuApiInterface {
    /**
     * The body is sent as given; its content type comes from the RequestBody itself.
     */
    @POST("zhengwu/upload")
    Call<ZhengWuUploadImageBean> uploadImage(@QueryMap Map<String, String> params, @Body RequestBody body);

    @GET("zhengwu/types")
    Observable<WZTypePackage> getTypeList(@QueryMap Map<String, String> params);

    /**
     * FieldMap needs FormUrlEncoded; the fields go in the request body, not the URL.
     */
    @FormUrlEncoded
    @POST("zhengwu/submit")
    Call<BaseBean> getBaseResult(@FieldMap Map<String, String> params);

    @GET("zhengwu/list")
    Observable<WZPackage> getWZList(@QueryMap Map<String, String> params);

    @GET("zhengwu/wenzhengTypes")
    Observable<WenZhengTypePackage> getWenZhengTypes(@QueryMap Map<String, String> params);

    /**
     * Returns the same WZPackage type as getWZList.
     */
    @GET("zhengwu/filter")
    Observable<WZPackage> getFilteredList(@QueryMap Map<String, String> params);

    @GET("zhengwu/subColumn")
    Observable<SubColumnPackage> getSubColumn(@QueryMap Map<String, String> params);

    @GET("zhengwu/services")
    Observable<ServicePackage> getZhengwuServices(@QueryMap Map<String, String> params);

    /**
     * The one path outside the zhengwu prefix; it shares ServicePackage with getZhengwuServices.
     */
    @GET("minsheng/services")
    Observable<ServicePackage> getMinshengServices(@QueryMap Map<String, String> params);

    @GET("zhengwu/appEntrance")
    Observable<AppentrancePackage> getAppEntrance(@QueryMap Map<String, String> params);

    @GET("zhengwu/servicePackages")
    Observable<WZServicePackage> getServicePackages(@QueryMap Map<String, String> params);

    @GET("zhengwu/depts")
    Observable<DeptListPackage> getDeptList(@QueryMap Map<String, String> params);
}
