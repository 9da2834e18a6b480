/*
 * Requests a cloud payment page and opens it. One shared instance is created lazily; getInstance
 * sets the payment type used by the next load. load posts the request only when a stored OAuth
 * token and the app id are present, and only when no request is in flight. onSuccess opens the
 * returned URL in the web route when statecode is 1, otherwise toasts the message.
 */
package cn.com.elrotor.mobile.common.basicdata.usergrow.cloudpayment;

import android.text.TextUtils;

import cn.com.elrotor.mobile.base.application.BaseApplication;
import cn.com.elrotor.mobile.base.modelv2.MvvmBaseModel;
import cn.com.elrotor.mobile.base.preferencefile.SharedPreferencesTools;
import cn.com.elrotor.mobile.base.widget.MyToast;
import cn.com.elrotor.mobile.common.R;
import cn.com.elrotor.mobile.common.api.UserGrowApiInterface;
import cn.com.elrotor.mobile.network.base.BaseNetworkApi;
import cn.com.elrotor.mobile.network.observerv2.BaseObserver;
import cn.com.elrotor.mobile.network.xhn.TuiGuangApi;

import com.alibaba.android.arouter.launcher.ARouter;

import io.reactivex.Observable;

public class CloudPaymentModel extends MvvmBaseModel<CloudPaymentItem,CloudPaymentItem> {

    /**
     * Set before a request is sent and cleared in both onSuccess and onFailure, so repeated taps
     * send only one request.
     */
    private boolean loading = false;

    /**
     * Volatile so that double-checked locking in getInstance publishes a fully built instance.
     */
    private static volatile CloudPaymentModel instance = null;

    public CloudPaymentModel() {
        super(CloudPaymentItem.class, false, null, null);
    }

    private String type;

    public static CloudPaymentModel getInstance(String type) {
        if (instance == null) {
            synchronized (CloudPaymentModel.class) {
                if (instance == null) {
                    instance = new CloudPaymentModel();
                }
            }
        }
        // Overwritten on every call, so with the shared instance the last caller's type is the one
        // sent.
        instance.type = type;
        return instance;
    }

    @Override
    public void load() {
        String token = SharedPreferencesTools.getUserInfo(BaseApplication.INSTANCE, "oauth_token");
        String appId = BaseApplication.INSTANCE.getResources().getString(R.string.appid);
        // Without a token or app id, load returns quietly and loading stays false.
        if(!TextUtils.isEmpty(token) && !TextUtils.isEmpty(appId)){
            if (loading) {
                return;
            }
            loading = true;
            Observable observable = TuiGuangApi.createUserGrowService(UserGrowApiInterface.class).postCloudPaymentItem("v1",token,appId,type);
            TuiGuangApi.getInstance();
            // The request is run through BaseNetworkApi.applySchedulers with a BaseObserver that
            // holds this model, whose onSuccess and onFailure then handle the result.
            observable.compose(BaseNetworkApi.applySchedulers(new BaseObserver(null,this)));
        }
    }

    @Override
    public void onFailure(Throwable e) {
        // Clearing the flag lets a later load try again.
        loading = false;
    }

    @Override
    public void onSuccess(CloudPaymentItem cloudPaymentItem, boolean isFromCache) {
        if (cloudPaymentItem != null) {
            if (cloudPaymentItem.statecode == 1) {
                if (cloudPaymentItem.data != null && !TextUtils.isEmpty(cloudPaymentItem.data.url)) {
                    ARouter.getInstance().build("/social_sdk_library/web")
                            .withString("url", cloudPaymentItem.data.url).navigation();
                }
            } else {
                MyToast.show(BaseApplication.INSTANCE, cloudPaymentItem.message);
            }
        }
        // Reset whether the item was null, succeeded or failed, so the next load can run.
        loading = false;
    }
}
