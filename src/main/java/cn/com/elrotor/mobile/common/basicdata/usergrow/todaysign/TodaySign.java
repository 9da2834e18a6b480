/*
 * Keeps today's sign-in state, whether the user has signed and the day count, in one process-wide
 * instance that is filled from the user-grow service. load() sends the request and passes this
 * model to the observer, and the result lands in onSuccess or onFailure. Both of those overwrite
 * the two fields and post TodaySignUpdateEvent, so listeners should read isSigned() and getDays()
 * after that event arrives. Login and logout events on RxBus start a reload, and a login also
 * requests points.
 */
package cn.com.elrotor.mobile.common.basicdata.usergrow.todaysign;

import android.util.Log;
import android.widget.Toast;

import cn.com.elrotor.mobile.base.application.BaseApplication;
import cn.com.elrotor.mobile.base.modelv2.MvvmBaseModel;
import cn.com.elrotor.mobile.base.preferencefile.SharedPreferencesTools;
import cn.com.elrotor.mobile.base.rxbus.RxBus;
import cn.com.elrotor.mobile.base.rxbus.Subscribe;
import cn.com.elrotor.mobile.common.R;
import cn.com.elrotor.mobile.common.api.UserGrowApiInterface;
import cn.com.elrotor.mobile.common.api.beans.TodaySignResponseData;
import cn.com.elrotor.mobile.common.basicdata.theme.ThemeManager;
import cn.com.elrotor.mobile.common.basicdata.usergrow.pointconfig.AppPointsInfo;
import cn.com.elrotor.mobile.common.basicdata.usergrow.pointconfig.PointsApiUtil;
import cn.com.elrotor.mobile.common.router.loginutil.UpdateInfoEvent;
import cn.com.elrotor.mobile.common.rxbusevent.LoginEvent;
import cn.com.elrotor.mobile.common.tuiguang.TuiGuangManager;
import cn.com.elrotor.mobile.network.observerv2.BaseObserver;
import cn.com.elrotor.mobile.network.xhn.TuiGuangApi;
import cn.com.elrotor.mobile.network.xhncloud.H5XhncloudApi;

public final class TodaySign extends MvvmBaseModel<TodaySignResponseData,TodaySignResponseData> {
    public final static String TAG = "TodaySign";

    /**
     * volatile is needed for the double-checked locking in getInstance(), so that other threads
     * never see a half-built instance.
     */
    private static volatile TodaySign instance;
    private boolean signed = false;
    /**
     * -1 means no valid day count: either nothing has loaded yet, or the last response had no
     * data, or the request failed.
     */
    private int days = -1;

    private TodaySign() {
        super(TodaySignResponseData.class, false, null, null);
        // The model registers itself once, in the constructor, so onLoginEvent only receives
        // events after getInstance() has been called for the first time.
        RxBus.getDefault().register(this);
    }

    public static TodaySign getInstance() {
        if (instance == null) {
            synchronized (TodaySign.class) {
                if (instance == null) {
                    instance = new TodaySign();
                }
            }
        }
        return instance;
    }

    public void onSuccess(TodaySignResponseData responseData,boolean isCache) {
        // A null response or null data resets the state to not signed and -1 days instead of
        // keeping the old values.
        if (responseData != null && responseData.data != null) {
            this.signed = responseData.data.isTodaySigned;
            this.days = responseData.data.dayNumber;
        } else {
            this.signed = false;
            this.days = -1;
        }

        //登录信息过期后，要更新登录状态
        // Only while logged in: the reload after the logout below may be refused the same way.
        if(null !=responseData && responseData.statecode == 20004 && SharedPreferencesTools.isLogin(BaseApplication.INSTANCE)){
            // User info is cleared before the events are posted, so subscribers that check login
            // state see the logged-out state.
            SharedPreferencesTools.clearUserInfo(BaseApplication.INSTANCE);
            RxBus.getDefault().post(new UpdateInfoEvent(true));
            Toast.makeText(BaseApplication.INSTANCE, R.string.login_expired, Toast.LENGTH_LONG).show();
            //发送一个未登陆的事件
            RxBus.getDefault().post(new LoginEvent(false));
        }

        // The theme refresh and the update event run on every success, including one that carried
        // no data.
        ThemeManager.getInstance().refreshTodaySign();
        RxBus.getDefault().post(new TodaySignUpdateEvent());

    }



    public int getDays() {
        return this.days;
    }

    public String getPointsUrl() {
        // No separator is added between the current base URL and the points path, which is then
        // followed by the appid query parameter.
        return H5XhncloudApi.getInstance().getCurrentUrl() + "points/web/?appid=" + BaseApplication.INSTANCE.getString(R.string.appid);
    }

    public boolean isSigned() {
        return this.signed;
    }

    /**
     * Does nothing when isPointsEnabled() is false. In that case no event is posted and the
     * previous state is kept.
     */
    public void load() {
        if (TuiGuangManager.Companion.isPointsEnabled()) {
            TuiGuangApi.createUserGrowService(UserGrowApiInterface.class)
                    .getTodaySign("v1", SharedPreferencesTools.getUserInfo(BaseApplication.INSTANCE, "oauth_token"), BaseApplication.INSTANCE.getResources().getString(R.string.appid))
                    .compose(TuiGuangApi.getInstance().applySchedulers(new BaseObserver<TodaySignResponseData>(null, this)));
        }
    }

    /**
     * A failure resets the state and posts the same event as a success, so the UI is not left
     * waiting, but the theme refresh is not done here.
     */
    public void onFailure(Throwable throwable) {
        throwable.printStackTrace();
        Log.e(TAG, String.valueOf(throwable.getMessage()));

        this.signed = false;
        this.days = -1;

        RxBus.getDefault().post(new TodaySignUpdateEvent());
    }

    /**
     * Same as load(), so it also does nothing while points are disabled.
     */
    public void refresh() {
        load();
    }

    @Subscribe
    public void onLoginEvent(LoginEvent event) {
        Log.d(TAG,"LoginEvent received:" + event.isLogin);
        load();
        if (event.isLogin) {
            PointsApiUtil.requestPoints(AppPointsInfo.RULE_TYPE_ONE);
        }
    }
}
