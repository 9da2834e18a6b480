/*
 * Fetches the video channel package through VideoModel and routes the result to the attached view.
 * A failure passes the package's list and message to showChannels. A success calls onSuccess when
 * the list has items and onNoData otherwise. onDestroy releases the model before the base class
 * teardown runs.
 */
package cn.com.elrotor.mobile.xhnmedia.video;

import android.content.Context;

import androidx.lifecycle.LifecycleOwner;

import cn.com.elrotor.mobile.base.model.BaseCallbackInterface;
import cn.com.elrotor.mobile.base.presenter.BasePresenter;
import cn.com.elrotor.mobile.xhnmedia.video.bean.XhnCloudVideoChannelPackage;

public class VideoPresenter extends BasePresenter<VideoContract.View> implements VideoContract.Presenter{

    private Context context;
    private VideoModel model;

    /**
     * One callback object serves every loadChannels call, and each answer goes to the view
     * attached in the constructor.
     */
    private BaseCallbackInterface<XhnCloudVideoChannelPackage> callback = new BaseCallbackInterface<XhnCloudVideoChannelPackage>() {
        @Override
        public void onFailure(XhnCloudVideoChannelPackage xhnCloudVideoChannelPackage) {
            view.showChannels(xhnCloudVideoChannelPackage.list, xhnCloudVideoChannelPackage.message);
        }

        @Override
        public void onSuccess(XhnCloudVideoChannelPackage xhnCloudVideoChannelPackage) {
            if (xhnCloudVideoChannelPackage.list != null && xhnCloudVideoChannelPackage.list.size() > 0) {
                view.onSuccess(xhnCloudVideoChannelPackage.list);
            } else {
                view.onNoData();
            }
        }

        @Override
        public void onFinish() {

        }
    };

    public VideoPresenter(Context context, VideoContract.View view) {
        this.context = context;
        // The view is attached before the model is created, so it is in place before the first
        // loadChannels can call back.
        attachView(view);
        model = new VideoModel(context);
    }

    @Override
    public void loadChannels() {
        model.loadChannels(callback);
    }

    @Override
    public void onDestroy(LifecycleOwner owner) {
        // The model is destroyed before super.onDestroy, while the presenter's own state is still
        // intact.
        model.destroy();
        super.onDestroy(owner);
    }


}
