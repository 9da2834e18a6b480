/*
 * Wraps the promotion requests in callback form. Each method passes a NetworkObserver bound to
 * this model to TGApi. Received data goes to onSuccess, and a business error is wrapped into the
 * same bean type and sent to onFailure. onFinish is never called from here.
 */
package cn.com.elrotor.mobile.common.tuiguang

import android.annotation.SuppressLint

import cn.com.elrotor.mobile.base.model.BaseCallbackInterface
import cn.com.elrotor.mobile.base.model.BaseModel
import cn.com.elrotor.mobile.network.beans.BaseBean
import cn.com.elrotor.mobile.network.observer.NetworkObserver

/**
 * 推广模块的请求
 */
@SuppressLint("CheckResult")
class TuiGuangModel : BaseModel() {

    /**
     * 查询输入的推广码是否有效
     */
    fun queryTuiGuangInfo(user_code: String, callbackInterface: BaseCallbackInterface<TuiGuangBean>) {
        TGApi.fetchTuiGuangInfo(user_code, object : NetworkObserver<TuiGuangBean>(this) {
            override fun onData(data: TuiGuangBean) {
                callbackInterface.onSuccess(data)
            }

            override fun onBizError(error: BaseBean) {
                // Wrapping the BaseBean lets callers read the error message from the same type
                // they get on success.
                callbackInterface.onFailure(TuiGuangBean(error))
            }
        })
    }

    /**
     * 查询应用信息
     */
    fun queryAppInfo(callbackInterface: BaseCallbackInterface<TuiGuangAppInfoBean>) {
        TGApi.fetchAppInfo(object : NetworkObserver<TuiGuangAppInfoBean>(this) {
            override fun onData(data: TuiGuangAppInfoBean) {
                callbackInterface.onSuccess(data)
            }

            override fun onBizError(error: BaseBean) {
                // Same wrapping as the code query, for the app-info bean.
                callbackInterface.onFailure(TuiGuangAppInfoBean(error))
            }
        })
    }

}
