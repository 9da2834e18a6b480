/*
 * Keeps channel tag data in a singleton model that is created on first use. It is built with a
 * preference key for caching, reads cached data at once and registers for foreground events. Each
 * return to the foreground, and each refresh, calls load, which requests the class-sub data from
 * the CGI service and hands this model to a BaseObserver. onSuccess records each datum's class
 * list by its id and then notifies listeners, and getSubChannels looks a list up by that id.
 */
package cn.com.elrotor.mobile.common.basicdata.channeltag;

import android.util.Log;

import cn.com.elrotor.mobile.base.foreground.ForegroundManager;
import cn.com.elrotor.mobile.base.modelv2.MvvmBaseModel;
import cn.com.elrotor.mobile.common.api.CgiNewsListApiInterface;
import cn.com.elrotor.mobile.network.base.BaseNetworkApi;
import cn.com.elrotor.mobile.network.observerv2.BaseObserver;
import cn.com.elrotor.mobile.network.xhn.CgiApi;

import io.reactivex.Observable;

import java.util.HashMap;
import java.util.List;

public final class ChannelTagInstance extends MvvmBaseModel<ChannelTagListBean,
        List<ChannelTagListBean.Datum>> implements ForegroundManager.Listener {
    private static final String PREF_KEY_SUB_CHANNEL = "pref_key_sub_channel";
    private static volatile ChannelTagInstance instance;
    public static final String TAG = "ChannelTagInstance";
    public static final String DEFAULT_DATA = null;
    /**
     * Keyed by datum id and filled only in onSuccess, never cleared, so an id missing from a later
     * response keeps its old class list.
     */
    private HashMap<String, List<ChannelTagListBean.Clas>> subChannelMap = new HashMap<>();

    private ChannelTagInstance() {
        super(ChannelTagListBean.class, false, PREF_KEY_SUB_CHANNEL,
                DEFAULT_DATA);
        // Reading the cache first lets getSubChannels answer before any network call, which starts
        // only on foreground or refresh.
        getCachedDataOnly();
        ForegroundManager.getInstance().addListener(this);
    }

    public static ChannelTagInstance getInstance() {
        if (instance == null) {
            synchronized (ChannelTagInstance.class) {
                if (instance == null) {
                    instance = new ChannelTagInstance();
                }
            }
        }
        return instance;
    }


    @Override
    public void onSuccess(ChannelTagListBean channelTagListBean, boolean isCache) {
        if (channelTagListBean != null){
            List<ChannelTagListBean.Datum> data = channelTagListBean.data;
            if (data != null && data.size() > 0){
                for (ChannelTagListBean.Datum datum: channelTagListBean.data){
                    // A repeated id keeps the last datum's list, and a null classList is stored as
                    // null, so it reads back the same as an unknown id.
                    subChannelMap.put(datum.id,datum.classList);
                }
            }
        }
        // Listeners are notified even when the bean is null, and then they get null data.
        notifyResultToListeners(channelTagListBean,
                channelTagListBean != null ? channelTagListBean.data : null, isCache);
    }

    @Override
    public void load() {
        Observable observable = CgiApi.createCgiService(CgiNewsListApiInterface.class)
                .getClassSub(CgiApi.appVersion, "get_class_sub");
        CgiApi.getInstance();
        observable.compose(BaseNetworkApi.applySchedulers(new BaseObserver(null, this)));
    }

    @Override
    public void onBecameBackground() {

    }

    @Override
    public void onBecameForeground() {
        load();
    }

    @Override
    public void onFailure(Throwable tr) {
        // Failures are only logged; the map and the listeners are left as they were.
        tr.printStackTrace();
        Log.e(TAG, "Message:" + tr.getMessage());
    }

    @Override
    public void refresh() {
        load();
    }

    public List<ChannelTagListBean.Clas> getSubChannels(String newsId){
        // Returns null for an id that has never been received.
        return subChannelMap.get(newsId);
    }
}
