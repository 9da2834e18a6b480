/*
 * Keeps one Baidu LocationClient per process, set to return BD09LL coordinates with an address.
 * startLocation starts the client unless it is already running. The listener stops the client on
 * the first result, so each start gives at most one fix. Only GPS or network fixes are stored
 * through SharedPreferencesTools.setLocation and announced with LocationSuccessEvent; other
 * results are dropped. stopLocation runs on ON_DESTROY of any lifecycle this object is added to.
 */
package cn.com.elrotor.mobile.baidumap

import android.content.Context
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleObserver
import androidx.lifecycle.OnLifecycleEvent
import cn.com.elrotor.mobile.base.preferencefile.SharedPreferencesTools
import cn.com.elrotor.mobile.base.rxbus.RxBus
import cn.com.elrotor.mobile.common.rxbusevent.LocationSuccessEvent
import com.baidu.location.BDAbstractLocationListener
import com.baidu.location.BDLocation
import com.baidu.location.LocationClient
import com.baidu.location.LocationClientOption

/**
 * Locates the device once per start (Baidu location, BD09LL with the address) and stores the result for the rest of
 * the app (SharedPreferencesTools location, then LocationSuccessEvent). Stops with the lifecycle it observes.
 */
class BaiduLocationUtil private constructor(context: Context) : LifecycleObserver {
    /**
     * The application context is used so the singleton never holds on to the Activity that created
     * it.
     */
    private val appContext = context.applicationContext
    private val client = LocationClient(appContext)

    init {
        val option = LocationClientOption()
        option.setIsNeedAddress(true)
        option.setCoorType("bd09ll")
        client.setLocOption(option)
        client.registerLocationListener(object : BDAbstractLocationListener() {
            override fun onReceiveLocation(location: BDLocation) {
                // Stopped before the type check, so a failed result also ends this run; the next
                // startLocation tries again.
                client.stop()
                // Any other location type produces no stored values and no event.
                if (location.locType == BDLocation.TypeGpsLocation || location.locType == BDLocation.TypeNetWorkLocation) {
                    SharedPreferencesTools.setLocation(appContext, location.country, location.latitude.toString(),
                            location.longitude.toString(), location.province, location.city, location.city,
                            location.district, location.addrStr)
                    RxBus.getDefault().post(LocationSuccessEvent())
                }
            }
        })
    }

    fun startLocation() {
        // Guards against a second start call while a request is still running.
        if (!client.isStarted) {
            client.start()
        }
    }

    /**
     * Takes effect only once this object is added as an observer to a Lifecycle.
     */
    @OnLifecycleEvent(Lifecycle.Event.ON_DESTROY)
    fun stopLocation() {
        client.stop()
    }

    companion object {
        @Volatile
        private var instance: BaiduLocationUtil? = null

        /**
         * Uses double-checked locking on the volatile field. The context passed on the first call
         * creates the client, and later contexts are ignored.
         */
        fun getInstance(context: Context): BaiduLocationUtil =
                instance ?: synchronized(this) { instance ?: BaiduLocationUtil(context).also { instance = it } }
    }
}
