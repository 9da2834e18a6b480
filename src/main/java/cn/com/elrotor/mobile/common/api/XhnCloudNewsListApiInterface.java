package cn.com.elrotor.mobile.common.api;

import cn.com.elrotor.mobile.common.beans.AppConfigBean;

import java.util.Map;

import io.reactivex.Observable;

import retrofit2.http.GET;
import retrofit2.http.QueryMap;

/**
 * News lists and settings of the cloud backend.
 */
public interface XhnCloudNewsListApiInterface {
    /** The app's configuration: tabs, theme, share, detail CSS/JS, update flag. */
    @GET("app/config")
    Observable<AppConfigBean> getAppConfig(@QueryMap Map<String, String> params);
}
