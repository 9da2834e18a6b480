package cn.com.elrotor.mobile.common.tuiguang;

import java.util.Map;

import io.reactivex.Observable;

import retrofit2.http.GET;
import retrofit2.http.QueryMap;

/**
 * The promotion API of the user-growth backend.
 */
public interface TuiGuangApiInterface {
    /** The inviter behind an invite code (user_code). */
    @GET("promote/info")
    Observable<TuiGuangBean> getTuiGuangInfo(@QueryMap Map<String, String> params);

    /** Whether this app promotes and gives points. */
    @GET("promote/appInfo")
    Observable<TuiGuangAppInfoBean> getAppInfo(@QueryMap Map<String, String> params);
}
