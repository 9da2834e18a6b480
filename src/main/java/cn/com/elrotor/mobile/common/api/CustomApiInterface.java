package cn.com.elrotor.mobile.common.api;

import io.reactivex.Observable;

import retrofit2.http.GET;
import retrofit2.http.Url;

/**
 * A plain-text file at an absolute URL.
 */
public interface CustomApiInterface {
    @GET
    Observable<String> getString(@Url String url);
}
