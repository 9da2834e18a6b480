/*
 * Fetches the video channel list from the cloud backend and hands the answer to a caller's
 * callback: the parsed package on success, a package built from the error bean on a business
 * error, and onFinish when the observer reports it finished. Disposables passed to addDisposable
 * collect in one container, and destroy disposes them, which stops a running request from reaching
 * its callback.
 */
package cn.com.elrotor.mobile.xhnmedia.video;

import android.content.Context;

import cn.com.elrotor.mobile.base.model.BaseCallbackInterface;
import cn.com.elrotor.mobile.base.model.BaseModel;
import cn.com.elrotor.mobile.network.base.BaseNetworkApi;
import cn.com.elrotor.mobile.network.beans.BaseBean;
import cn.com.elrotor.mobile.network.observer.NetworkObserver;
import cn.com.elrotor.mobile.network.xhncloud.ApixhncloudApi;
import cn.com.elrotor.mobile.xhnmedia.video.bean.XhnCloudVideoChannelPackage;

import io.reactivex.Observable;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;

import java.util.Map;

import retrofit2.http.FieldMap;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.POST;

/**
 * The video channels from the cloud backend; destroy() drops a request still running.
 */
public class VideoModel extends BaseModel {
    /**
     * Holds every disposable handed to addDisposable until destroy clears it.
     */
    private final CompositeDisposable requests = new CompositeDisposable();

    interface VideoApiInterface {
        @FormUrlEncoded
        @POST("video/channelList")
        Observable<XhnCloudVideoChannelPackage> getChannels(@FieldMap Map<String, String> params);
    }

    public VideoModel(Context context) {
        create(context);
    }

    public void loadChannels(BaseCallbackInterface<XhnCloudVideoChannelPackage> callback) {
        // The form fields come from ApixhncloudApi.getParams(); the observer gets this model and
        // is passed through applySchedulers by compose.
        ApixhncloudApi.createCloudService(VideoApiInterface.class).getChannels(ApixhncloudApi.getParams())
                .compose(BaseNetworkApi.applySchedulers(new NetworkObserver<XhnCloudVideoChannelPackage>(this) {
                    @Override
                    public void onData(XhnCloudVideoChannelPackage data) {
                        callback.onSuccess(data);
                    }

                    @Override
                    public void onBizError(BaseBean baseBean) {
                        // The callback's failure type is the package itself, so the error bean is
                        // wrapped in one, whose list stays null.
                        callback.onFailure(new XhnCloudVideoChannelPackage(baseBean));
                    }

                    @Override
                    public void onFinished() {
                        callback.onFinish();
                    }
                }));
    }

    @Override
    public void addDisposable(Disposable disposable) {
        requests.add(disposable);
    }

    public void destroy() {
        // clear rather than dispose: the container disposes what it holds but stays usable, so
        // loadChannels can still run after destroy.
        requests.clear();
    }
}
