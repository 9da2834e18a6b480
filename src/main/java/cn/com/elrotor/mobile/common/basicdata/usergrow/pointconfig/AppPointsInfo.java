/*
 * Keeps the app's points configuration, a display name plus rules that each pair a URL fragment
 * with a rule id, as one lazily created instance. Data is fetched on load, refresh and each return
 * to the foreground. onSuccess and onFailure replace the shared data field and post
 * PointsInfoUpdateEvent. Because the instance sets itself as the RequestInterceptor callback, each
 * request handed to it is flattened by RequestUtil and compared with the rules. The first match
 * makes PointsApiUtil send an award for that rule id.
 */
package cn.com.elrotor.mobile.common.basicdata.usergrow.pointconfig;

import android.text.TextUtils;
import android.util.Log;
import android.widget.Toast;

import cn.com.elrotor.mobile.base.application.BaseApplication;
import cn.com.elrotor.mobile.base.foreground.ForegroundManager;
import cn.com.elrotor.mobile.base.modelv2.MvvmBaseModel;
import cn.com.elrotor.mobile.base.preferencefile.SharedPreferencesTools;
import cn.com.elrotor.mobile.base.rxbus.RxBus;
import cn.com.elrotor.mobile.base.util.GsonUtils;
import cn.com.elrotor.mobile.common.R;
import cn.com.elrotor.mobile.common.api.UserGrowApiInterface;
import cn.com.elrotor.mobile.common.api.beans.AppPointsInfoResponseData;
import cn.com.elrotor.mobile.common.basicdata.usergrow.pointsinfo.PointsInfoUpdateEvent;
import cn.com.elrotor.mobile.common.router.loginutil.UpdateInfoEvent;
import cn.com.elrotor.mobile.common.rxbusevent.LoginEvent;
import cn.com.elrotor.mobile.common.tuiguang.TuiGuangManager;
import cn.com.elrotor.mobile.network.interceptor.RequestInterceptor;
import cn.com.elrotor.mobile.network.observerv2.BaseObserver;
import cn.com.elrotor.mobile.network.xhn.TuiGuangApi;

import java.util.List;

import okhttp3.Request;

public final class AppPointsInfo extends MvvmBaseModel<AppPointsInfoResponseData, AppPointsInfoResponseData> implements ForegroundManager.Listener, RequestInterceptor.RequestCallback {
    public static final String RULE_TYPE_ONE = "1";
    public static final String RULE_TYPE_TWO = "2";
    public static final String RULE_TYPE_FIVE = "5";
    /**
     * Volatile so that a thread taking the unlocked path of getInstance never sees a partly built
     * instance.
     */
    private static volatile AppPointsInfo sInstance;
    private AppPointsInfoResponseData.Data data;
    /**
     * firstRule and secondRule hold the rules with ids "1" and "2". They are not cleared when data
     * is, so they outlive failed or empty responses.
     */
    private AppPointsInfoResponseData.PointsRule firstRule;
    private AppPointsInfoResponseData.PointsRule secondRule;

    private AppPointsInfo() {
        super(AppPointsInfoResponseData.class, false, "usergrow_app_points_info_pref_key", null);
        ForegroundManager.getInstance().addListener(this);
        // Runs before setCallback, so any cached rules can be in place before intercepted requests
        // start arriving.
        getCachedDataOnly();
        RequestInterceptor.setCallback(this);
    }

    /**
     * Double-checked locking. The outer check skips the lock once the instance exists, and the
     * inner one stops two threads that both saw null from building two instances, each registering
     * its own listener and callback.
     */
    public static AppPointsInfo getInstance() {
        if (sInstance == null) {
            synchronized (AppPointsInfo.class) {
                if (sInstance == null) {
                    sInstance = new AppPointsInfo();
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
    public void onSuccess(AppPointsInfoResponseData responseData, boolean isFromCache) {
        if (responseData != null && responseData.data != null) {
            data = responseData.data;
            // The rules whose id is "1" and "2" become firstRule and secondRule, in any order; a
            // response without a rule list keeps the earlier ones.
            if (data.pointsRuleBeanList != null) {
                for (AppPointsInfoResponseData.PointsRule pointsRule : data.pointsRuleBeanList) {
                    if (pointsRule != null) {
                        if (RULE_TYPE_ONE.equalsIgnoreCase(String.valueOf(pointsRule.pointsRuleId))) {
                            firstRule = pointsRule;
                        } else if (RULE_TYPE_TWO.equalsIgnoreCase(String.valueOf(pointsRule.pointsRuleId))) {
                            secondRule = pointsRule;
                        }
                    }
                }
            }
        } else {
            // Clearing data makes getPointsName fall back to its default and stops
            // onRequestIntercepted from matching anything, while firstRule and secondRule keep
            // their earlier values.
            data = null;
        }
        //登录状态过期执行相关操作
        if (responseData != null && responseData.statecode == 20004) {
            // Code 20004 logs the user out whether or not the response carried data.
            SharedPreferencesTools.clearUserInfo(BaseApplication.INSTANCE);
            RxBus.getDefault().post(new UpdateInfoEvent(true));
            Toast.makeText(BaseApplication.INSTANCE, R.string.login_expired, Toast.LENGTH_LONG).show();
            RxBus.getDefault().post(new LoginEvent(false));
        }
        // Posted after every response, cached or not, so views re-read the name and display text.
        RxBus.getDefault().post(new PointsInfoUpdateEvent());

    }

    @Override
    public void onFailure(Throwable e) {
        e.printStackTrace();
        Log.e(TAG, String.valueOf(e.getMessage()));
        // A failed load also drops data, so no request earns points until a later load succeeds.
        data = null;
        RxBus.getDefault().post(new PointsInfoUpdateEvent());
    }

    public String getPointsName() {
        if (data != null) {
            AppPointsInfoResponseData.AppPointsConfig pointsAbout = data.appPointsConfig;
            if (pointsAbout != null) {
                return pointsAbout.pointsName;
            }
        }
        return "积分";
    }

    public String getPointsDisplayText() {
        // Example: a first rule with points 5 and points name "coins" gives "5coins", with no
        // separator. The result is empty until a rule with id "1" has been seen.
        return firstRule != null ? firstRule.points + getInstance().getPointsName() : "";
    }

    @Override
    public void refresh() {
        load();
    }


    @Override
    public void load() {
        // Only the version and app id are sent, with no user token. The reply comes back to this
        // object's onSuccess or onFailure through BaseObserver.
        TuiGuangApi.createUserGrowService(UserGrowApiInterface.class)
                .getAppPointsInfo("v1", BaseApplication.INSTANCE.getResources().getString(R.string.appid))
                .compose(TuiGuangApi.getInstance().applySchedulers(new BaseObserver<>(null, this)));
    }

    public static final String TAG = "AppPointsInfo";

    @Override
    public void onRequestIntercepted(Request request) {
        // Example: GET /api/news/detail?id=5 becomes
        // "encodedPath:/api/news/detail+get_query:id=5". A rule whose appUrl is "/news/detail" is
        // a substring of that, so it matches.
        String requestParams = RequestUtil.describeRequest(request);
        Log.i("point_onRequest", "1、requestParams:" + requestParams);
        if (!TextUtils.isEmpty(requestParams)) {
            if (data != null) {
                List<AppPointsInfoResponseData.PointsRule> pointsRuleBeanList = data.pointsRuleBeanList;
                if (pointsRuleBeanList != null && pointsRuleBeanList.size() > 0) {
                    for (AppPointsInfoResponseData.PointsRule rule : data.pointsRuleBeanList) {
                        Log.d("point_onRequest", "2.1、Rule:" + GsonUtils.toJson(rule));
                        if (rule != null && rule.appUrl != null) {
                            //找到匹配的规则
                            if (requestParams.contains(rule.appUrl)) {
                                Log.i("point_onRequest", "2、MatchedRule:" + GsonUtils.toJson(rule));
                                // The break limits each request to the first matching rule in list
                                // order, so one request never sends several awards.
                                PointsApiUtil.requestPoints(String.valueOf(rule.pointsRuleId));
                                break;
                            }
                        }
                    }
                }
            }
        }
    }

    @Override
    public boolean shouldIntercept() {
        // Reports the same isPointsEnabled flag that PointsApiUtil checks before sending an award.
        return TuiGuangManager.Companion.isPointsEnabled();
    }
}
