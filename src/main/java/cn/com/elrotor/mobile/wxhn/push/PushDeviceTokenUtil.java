/*
 * Sends the device's push token to the push server through PushApi, together with device, user,
 * location and permission details. One instance, created when the class is initialised, listens
 * for foreground changes and for RxBus login and push-state events, and each of these calls
 * uploadDeviceToken. If no submission has succeeded yet (the flag under SUBMIT_SUCCESS_KEY), the
 * constructor also registers a connectivity receiver, so the upload is retried when the network
 * comes back. A successful response sets that flag. Business errors are only logged, so the next
 * trigger simply tries again.
 */
package cn.com.elrotor.mobile.wxhn.push;

import android.Manifest;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.PackageManager;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Build;
import android.util.Log;

import androidx.core.app.NotificationManagerCompat;

import cn.com.elrotor.mobile.base.R;
import cn.com.elrotor.mobile.base.application.BaseApplication;
import cn.com.elrotor.mobile.base.foreground.ForegroundManager;
import cn.com.elrotor.mobile.base.preferencefile.SharedPreferencesTools;
import cn.com.elrotor.mobile.base.rxbus.RxBus;
import cn.com.elrotor.mobile.base.rxbus.Subscribe;
import cn.com.elrotor.mobile.base.util.GsonUtils;
import cn.com.elrotor.mobile.base.util.Tools;
import cn.com.elrotor.mobile.common.rxbusevent.LoginEvent;
import cn.com.elrotor.mobile.common.rxbusevent.UPushStateEvent;
import cn.com.elrotor.mobile.network.base.BaseNetworkApi;
import cn.com.elrotor.mobile.network.beans.BaseBean;
import cn.com.elrotor.mobile.network.observer.NetworkObserver;
import cn.com.elrotor.mobile.network.xhn.PushApi;

import io.reactivex.Observable;

public final class PushDeviceTokenUtil implements ForegroundManager.Listener {

    public static final String TAG = "PushDeviceTokenUtil";
    /**
     * Sent as the platform field of every upload.
     */
    public static final String PLATFORM_TYPE = "1";

    /**
     * Created eagerly, so the constructor's listener, bus and receiver registrations normally run
     * once per process, when the class is first used.
     */
    private static PushDeviceTokenUtil instance = new PushDeviceTokenUtil();
    /**
     * Common-data boolean that is set to true after a successful upload. It is read only in the
     * constructor.
     */
    private static final String SUBMIT_SUCCESS_KEY = "device_token_submit_success";

    private PushDeviceTokenUtil() {
        //应用处于前台状态
        ForegroundManager.getInstance().addListener(this);
        // This registration lets the @Subscribe methods below receive LoginEvent and
        // UPushStateEvent posts.
        RxBus.getDefault().register(this);

        //网络连接恢复监听，重试注册消息推送
        if (!SharedPreferencesTools.getCommonDataBoolean(SUBMIT_SUCCESS_KEY, false)) {
            IntentFilter filter = new IntentFilter();
            filter.addAction(ConnectivityManager.CONNECTIVITY_ACTION);
            NetworkReceiver receiver = new NetworkReceiver();
            BaseApplication.INSTANCE.registerReceiver(receiver, filter);
        }
    }

    /**
     * Non-static inner class, so it can call the enclosing instance's uploadDeviceToken.
     */
    public class NetworkReceiver extends BroadcastReceiver {
        @Override
        public void onReceive(Context context, Intent intent) {
            if (intent.getAction().equals(ConnectivityManager.CONNECTIVITY_ACTION)) {
                ConnectivityManager manager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
                NetworkInfo info = manager.getActiveNetworkInfo();
                // Only an available active network triggers a retry. A disconnect gives null or
                // unavailable info and is ignored.
                if (info != null && info.isAvailable()) {
                    Log.d(TAG, "Network resumed.");
                    uploadDeviceToken();
                }
            }
        }
    }

    public static PushDeviceTokenUtil getInstance() {
        if (instance == null) {
            synchronized (PushDeviceTokenUtil.class) {
                if (instance == null) {
                    instance = new PushDeviceTokenUtil();
                }
            }
        }
        return instance;
    }

    @Subscribe
    public void onUPushStateEvent(UPushStateEvent event) {
        if (event != null) {
            Log.i(TAG, "UMeng push state event");
        }
        // UPushConfig posts this event after it has saved a newly registered token, so this upload
        // carries that fresh token. The upload runs even when the event is null.
        uploadDeviceToken();
    }

    @Override
    public void onBecameForeground() {
        uploadDeviceToken();
    }

    @Override
    public void onBecameBackground() {
    }

    //用户登录、登出监听
    @Subscribe
    public void onLoginEvent(LoginEvent event) {
        if (event != null) {
            Log.i(TAG, event.isLogin ? "User login event" : "User logout event");

        }
        // Uploads on both login and logout, so the server receives the uid, username and mobile as
        // they are stored at that moment.
        uploadDeviceToken();
    }

    public void uploadDeviceToken() {
        //root设备上不再提交
        if(RootUtil.shouldSkipUpload()){
            return;
        }
        Log.i(TAG, "Update token to PUSH server." + RootUtil.isRooted());
        PushApiInterface pushApiInterface = PushApi.createPushService(PushApiInterface.class);

        // The argument order must match updateDeviceToken's parameters. After the fixed "v1", app
        // id, token, device id, platform, brand, model and uid come two location values, four
        // address entries, username, mobile, two fixed version strings and the SDK level. Last
        // come three "1"/"0" flags: rooted, notifications usable (push enabled in preferences and
        // allowed by the system), and coarse location granted.
        Observable<BaseBean> observable = pushApiInterface
                .updateDeviceToken("v1",
                        BaseApplication.INSTANCE.getString(R.string.appid),
                        SharedPreferencesTools.getPushDeviceToken(),
                        Tools.getDeviceId(),
                        PLATFORM_TYPE,
                        Build.BRAND,
                        Build.MODEL,
                        SharedPreferencesTools.getUserInfo(BaseApplication.INSTANCE, "uid"),
                        SharedPreferencesTools.getLocation(BaseApplication.INSTANCE)[1],
                        SharedPreferencesTools.getLocation(BaseApplication.INSTANCE)[0],
                SharedPreferencesTools.getLocationAddress(BaseApplication.INSTANCE)[5],
                SharedPreferencesTools.getLocationAddress(BaseApplication.INSTANCE)[2],
                SharedPreferencesTools.getLocationAddress(BaseApplication.INSTANCE)[0],
                SharedPreferencesTools.getLocationAddress(BaseApplication.INSTANCE)[4],
                SharedPreferencesTools.getUserInfo(BaseApplication.INSTANCE, "username"),
                        SharedPreferencesTools.getUserInfo(BaseApplication.INSTANCE, "mobile"),
                        "1.0.0",
                        String.valueOf(2020062401),
                        String.valueOf(android.os.Build.VERSION.SDK_INT),
                        String.valueOf(RootUtil.isRooted() ? 1 : 0),
                        String.valueOf(SharedPreferencesTools.getPushEnable() && NotificationManagerCompat.from(BaseApplication.INSTANCE).areNotificationsEnabled() ? 1 : 0),
                        String.valueOf(BaseApplication.INSTANCE.checkCallingOrSelfPermission(Manifest.permission.ACCESS_COARSE_LOCATION) == PackageManager.PERMISSION_GRANTED ? 1 : 0));

        if (observable != null) {
            // The request is composed with BaseNetworkApi.applySchedulers around this observer.
            // onData is the success path that saves the flag; onBizError only logs the response.
            observable.compose(BaseNetworkApi.applySchedulers(
                    new NetworkObserver<BaseBean>(null) {
                        @Override
                        public void onData(BaseBean basebean) {
                            onSubmitSuccess(basebean);
                        }

                        public void onSubmitSuccess(BaseBean baseBean) {
                            if (baseBean != null) {
                                Log.i(TAG, "Response:" + GsonUtils.toJson(baseBean));
                            }
                            // Set even when the body is null. It marks success for the next
                            // process start, which then skips the connectivity receiver.
                            SharedPreferencesTools.setCommonDataBoolean(SUBMIT_SUCCESS_KEY, true);
                        }

                        @Override
                        public void onBizError(BaseBean baseBean) {
                            if (baseBean != null) {
                                Log.e(TAG, "Response:" + GsonUtils.toJson(baseBean));
                            }
                        }
                    }));
        }
    }
}
