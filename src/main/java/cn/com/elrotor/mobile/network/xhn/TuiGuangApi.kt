package cn.com.elrotor.mobile.network.xhn

import cn.com.elrotor.mobile.network.base.BaseNetworkApi
import cn.com.elrotor.mobile.network.interceptor.CommonHeaderInterceptor
import cn.com.elrotor.mobile.network.xhncloud.ApixhncloudApi
import okhttp3.Interceptor

/**
 * The user-growth backend: points, daily sign, promotion.
 */
class TuiGuangApi private constructor() : BaseNetworkApi() {
    override fun createInterceptor(): Interceptor = CommonHeaderInterceptor()

    override fun getFormalUrl(): String = "https://usergrow.cloud.news.example/"

    override fun getTestUrl(): String = "https://usergrow-test.cloud.news.example/"

    /**
     * getParams returns the cloud backend's map, so a change to ApixhncloudApi.getParams changes
     * these requests too.
     */
    companion object {
        /**
         * A by-lazy value is synchronized by default: one instance, built on first use.
         */
        private val api: TuiGuangApi by lazy { TuiGuangApi() }

        @JvmStatic
        fun getInstance(): TuiGuangApi = api

        /**
         * Goes through createGsonService. The cast to the requested interface is unchecked.
         */
        @Suppress("UNCHECKED_CAST")
        @JvmStatic
        fun <T> createUserGrowService(service: Class<T>): T = api.createGsonService(service) as T

        /** A new map each call with the common parameters (those of the cloud backend). */
        @JvmStatic
        fun getParams(): MutableMap<String, String> = ApixhncloudApi.getParams()
    }
}
