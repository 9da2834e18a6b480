package cn.com.elrotor.mobile.xhnmedia.witness.home.models;

import cn.com.elrotor.mobile.base.application.BaseApplication;
import cn.com.elrotor.mobile.base.model.BaseCallbackInterface;
import cn.com.elrotor.mobile.network.beans.BaseBean;
import cn.com.elrotor.mobile.network.observer.NetworkObserver;
import cn.com.elrotor.mobile.xhnmedia.witness.api.WitnessApi;
import cn.com.elrotor.mobile.xhnmedia.witness.beans.ChannelListBean;

/**
 * The witness channels, from the CGI backend (get_channel_class) or the cloud one (shortVideoNav): the callback gets the
 * ChannelListBean, or a BaseBean on failure, then onFinish.
 */
public class WitnessChannelListModel {
    private final BaseCallbackInterface callback;

    public WitnessChannelListModel(BaseCallbackInterface callback) {
        this.callback = callback;
    }

    @SuppressWarnings("unchecked")
    public void loadChannelList() {
        NetworkObserver<ChannelListBean> observer = new NetworkObserver<ChannelListBean>(null) {
            @Override
            public void onData(ChannelListBean data) {
                callback.onSuccess(data);
            }

            @Override
            public void onBizError(BaseBean baseBean) {
                callback.onFailure(baseBean);
            }

            @Override
            public void onFinished() {
                callback.onFinish();
            }
        };
        if (BaseApplication.sIsXinhunan) {
            WitnessApi.loadChannelClasses(observer);
        } else {
            WitnessApi.loadShortVideoNav(observer);
        }
    }
}
