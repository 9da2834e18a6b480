/*
 * Builds promotion-service requests. Each call starts from the shared parameter map of
 * TuiGuangApi, creates the service interface, and composes BaseNetworkApi.applySchedulers with the
 * caller's observer onto the request.
 */
package cn.com.elrotor.mobile.common.tuiguang

import cn.com.elrotor.mobile.network.base.BaseNetworkApi
import cn.com.elrotor.mobile.network.xhn.TuiGuangApi

import io.reactivex.Observer

class TGApi {
    companion object {
        /**
         * 验证推广码
         */
        fun fetchTuiGuangInfo(user_code: String, observer: Observer<TuiGuangBean>) {
            val params: MutableMap<String, String> = TuiGuangApi.getParams()
            // The promotion code is the only parameter added to the shared base map.
            params["user_code"] = user_code
            TuiGuangApi.createUserGrowService(TuiGuangApiInterface::class.java)
                .getTuiGuangInfo(params)
                .compose(BaseNetworkApi.applySchedulers(observer))
        }

        /**
         * 获取应用信息
         */
        fun fetchAppInfo(observer: Observer<TuiGuangAppInfoBean>) {
            // The app-info request sends only the base parameters.
            val params: MutableMap<String, String> = TuiGuangApi.getParams()
            TuiGuangApi.createUserGrowService(TuiGuangApiInterface::class.java)
                .getAppInfo(params)
                .compose(BaseNetworkApi.applySchedulers(observer))
        }
    }
}
