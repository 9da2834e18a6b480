/*
 * Holds the logged-in user's points account as one lazily created instance. It listens for the app
 * returning to the foreground and, through RxBus, for LoginEvent. These events and refresh all
 * call load, which queries the service with the stored token and app id when points are enabled.
 * onSuccess and onFailure replace the data field and post PointsInfoUpdateEvent; views then read
 * getPoints and getPointsStatus, both -1 while no data is held.
 */
package cn.com.elrotor.mobile.common.basicdata.usergrow.pointsinfo;

import android.util.Log;
import android.widget.Toast;

import cn.com.elrotor.mobile.base.application.BaseApplication;
import cn.com.elrotor.mobile.base.foreground.ForegroundManager;
import cn.com.elrotor.mobile.base.modelv2.MvvmBaseModel;
import cn.com.elrotor.mobile.base.preferencefile.SharedPreferencesTools;
import cn.com.elrotor.mobile.base.rxbus.RxBus;
import cn.com.elrotor.mobile.base.rxbus.Subscribe;
import cn.com.elrotor.mobile.common.R;
import cn.com.elrotor.mobile.common.api.UserGrowApiInterface;
import cn.com.elrotor.mobile.common.api.beans.PointsInfoResponseData;
import cn.com.elrotor.mobile.common.router.loginutil.UpdateInfoEvent;
import cn.com.elrotor.mobile.common.rxbusevent.LoginEvent;
import cn.com.elrotor.mobile.common.tuiguang.TuiGuangManager;
import cn.com.elrotor.mobile.network.observerv2.BaseObserver;
import cn.com.elrotor.mobile.network.xhn.TuiGuangApi;

public final class PointsInfo extends MvvmBaseModel<PointsInfoResponseData, PointsInfoResponseData> implements ForegroundManager.Listener {
    /**
     * Volatile for the double-checked getInstance, so a thread that skips the lock never sees a
     * partly built instance.
     */
    private static volatile PointsInfo sInstance;
    private PointsInfoResponseData.Data data;

    private PointsInfo() {
        // Unlike AppPointsInfo, this constructor starts no cache read, so data stays null and both
        // getters return -1 until a load succeeds.
        super(PointsInfoResponseData.class, false, null, null);
        ForegroundManager.getInstance().addListener(this);
        // Registering lets onLoginEvent receive LoginEvent posts, including the LoginEvent(false)
        // that this class and PointsApiUtil post on state code 20004.
        RxBus.getDefault().register(this);
    }

    public static PointsInfo getInstance() {
        if (sInstance == null) {
            synchronized (PointsInfo.class) {
                if (sInstance == null) {
                    sInstance = new PointsInfo();
                }
            }
        }
        return sInstance;
    }

    @Override
    public void onBecameForeground() {
        //应用回到前台时刷新积分数据
        load();
    }

    @Override
    public void onBecameBackground() {
    }

    @Override
    public void onSuccess(PointsInfoResponseData responseData, boolean isFromCache) {
        if (responseData != null && responseData.data != null) {
            data = responseData.data;
        } else {
            // A null response, or one without data, clears data, so both getters drop back to -1.
            data = null;
        }
        /**登录状态过期执行相关操作*/
        // Only while logged in: the reload after the logout below may be refused the same way.
        if (responseData != null && responseData.statecode == 20004 && SharedPreferencesTools.isLogin(BaseApplication.INSTANCE)) {
            SharedPreferencesTools.clearUserInfo(BaseApplication.INSTANCE);
            RxBus.getDefault().post(new UpdateInfoEvent(true));
            Toast.makeText(BaseApplication.INSTANCE, R.string.login_expired, Toast.LENGTH_LONG).show();
            RxBus.getDefault().post(new LoginEvent(false));
        }
        // Posted after every response, the 20004 logout included, so listeners re-read both
        // values.
        RxBus.getDefault().post(new PointsInfoUpdateEvent());
    }

    @Override
    public void onFailure(Throwable e) {
        e.printStackTrace();
        Log.e(TAG, String.valueOf(e.getMessage()));
        data = null;
        RxBus.getDefault().post(new PointsInfoUpdateEvent());
    }

    public int getPoints() {
        // Returns data.ruleCount. The -1 means nothing is loaded, so callers must tell it apart
        // from a real 0.
        return data != null ? data.ruleCount : -1;
    }

    public int getPointsStatus() {
        if (data != null) {
            Log.d(TAG, data.validPoints + "");
            return data.validPoints;
        }
        return -1;
    }

    @Override
    public void refresh() {
        load();
    }

    @Override
    public void load() {
        // When isPointsEnabled is false, nothing is requested and no update event is posted, so
        // listeners keep the previous value.
        if (TuiGuangManager.Companion.isPointsEnabled()) {
            TuiGuangApi.createUserGrowService(UserGrowApiInterface.class)
                    .getPointsUser("v1", SharedPreferencesTools.getUserInfo(BaseApplication.INSTANCE, "oauth_token")
                            , BaseApplication.INSTANCE.getResources().getString(R.string.appid))
                    .compose(TuiGuangApi.getInstance().applySchedulers(new BaseObserver<>(null, this)));

        }
    }

    public static final String TAG = "PointsInfo";

    @Subscribe
    public void onLoginEvent(LoginEvent event) {
        // isLogin is only logged. Login and logout both trigger a reload, which load skips when
        // points are disabled.
        Log.d(TAG, "LoginEvent received:" + event.isLogin);
        load();
    }
}
