package cn.com.elrotor.mobile.xhnmedia.witness.home.models;

import cn.com.elrotor.mobile.base.application.BaseApplication;
import cn.com.elrotor.mobile.base.model.BaseCallbackInterface;
import cn.com.elrotor.mobile.network.observer.CallbackObserver;
import cn.com.elrotor.mobile.xhnmedia.witness.api.WitnessApi;
import cn.com.elrotor.mobile.xhnmedia.witness.beans.ChannelListBean;

/**
 * The witness channels, from the CGI backend (get_channel_class) or the cloud one (shortVideoNav): the callback gets the
 * ChannelListBean, or a BaseBean on failure, then onFinish.
 */
public class WitnessChannelListModel {
    /**
     * A raw type: success brings a ChannelListBean and failure a BaseBean, so no single type
     * argument fits.
     */
    private final BaseCallbackInterface callback;

    public WitnessChannelListModel(BaseCallbackInterface callback) {
        this.callback = callback;
    }

    public void loadChannelList() {
        CallbackObserver<ChannelListBean> observer = new CallbackObserver<>(callback);
        // Either backend's answer parses into the same ChannelListBean.
        if (BaseApplication.sIsXinhunan) {
            WitnessApi.loadChannelClasses(observer);
        } else {
            WitnessApi.loadShortVideoNav(observer);
        }
    }
}
