/*
 * Fetches the welcome data from one of two backends and hands the response to the caller's
 * NetworkObserver. requestWelcome picks the CGI path when BaseApplication.sIsXinhunan is true and
 * the cloud path otherwise. Each path starts from its API's parameter map, adds its own keys,
 * builds a service from WelcomeApiInterface and composes the call with
 * BaseNetworkApi.applySchedulers bound to the observer.
 */
package cn.com.elrotor.mobile.common.basicdata.welcome.api;

import cn.com.elrotor.mobile.base.application.BaseApplication;
import cn.com.elrotor.mobile.base.util.Tools;
import cn.com.elrotor.mobile.network.base.BaseNetworkApi;
import cn.com.elrotor.mobile.network.observer.NetworkObserver;
import cn.com.elrotor.mobile.network.xhn.CgiApi;
import cn.com.elrotor.mobile.network.xhncloud.ApixhncloudApi;

import java.util.Map;

public class WelcomeApi {


    /**
     * Adds phone=android to the shared cloud parameters and fetches the welcome data through the
     * cloud API's service.
     */
    public static void requestCloudWelcome(NetworkObserver networkObserver){
        Map<String ,String> params = ApixhncloudApi.getParams();
        params.put("phone","android");
        ApixhncloudApi.createCloudService(WelcomeApiInterface.class)
                .getCloudWelcome(params)
                .compose(BaseNetworkApi.applySchedulers(networkObserver));
    }

    public static void requestWelcome(NetworkObserver networkObserver) {
        if(BaseApplication.sIsXinhunan){
            requestCgiWelcome(networkObserver);
        }else {
            requestCloudWelcome(networkObserver);
        }
    }

    /**
     * Unlike the cloud request, this one selects the get_index_lbo action and also sends the
     * device id from Tools.getDeviceId under the udid key.
     */
    public static void requestCgiWelcome(NetworkObserver networkObserver){
        Map<String ,String> params = CgiApi.getCommonParams();
        params.put("action","get_index_lbo");
        params.put("phone_title","android");
        params.put("udid", Tools.getDeviceId());
        CgiApi.createCgiService(WelcomeApiInterface.class)
                .getCgiWelcome(params)
                .compose(BaseNetworkApi.applySchedulers(networkObserver));
    }

}
