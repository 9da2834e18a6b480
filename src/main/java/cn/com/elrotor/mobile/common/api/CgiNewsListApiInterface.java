package cn.com.elrotor.mobile.common.api;

import cn.com.elrotor.mobile.common.basicdata.channeltag.ChannelTagListBean;

import io.reactivex.Observable;

import retrofit2.http.GET;
import retrofit2.http.Query;

/**
 * News lists and channels of the CGI backend.
 */
public interface CgiNewsListApiInterface {
    /** The sub-channels of every channel (action get_class_sub). */
    @GET("wxhnpush.php")
    Observable<ChannelTagListBean> getClassSub(@Query("version") String version, @Query("action") String action);
}
