package cn.com.elrotor.mobile.common.api;

import cn.com.elrotor.mobile.common.beans.DingyueListBean;

import java.util.Map;

import io.reactivex.Observable;
import retrofit2.http.GET;
import retrofit2.http.QueryMap;

/**
 * Columns of the cloud backend.
 */
public interface QxrmtApiInterface {
    /** Every column by category, with the list's version (type: news). */
    @GET("news/columns")
    Observable<DingyueListBean> getColumnList(@QueryMap Map<String, String> params);
}
