/*
 * Sends one points award for a rule id to the user-growth service, using the stored login token
 * and the app id, and handles the reply. A reply with state code 1 and data shows PointGetToast
 * with the note and the points earned. Any other reply is only logged, and code 20004 also logs
 * the user out. Failures are logged and not retried.
 */
package cn.com.elrotor.mobile.common.basicdata.usergrow.pointconfig;

import android.util.Log;
import android.widget.Toast;

import cn.com.elrotor.mobile.base.application.BaseApplication;
import cn.com.elrotor.mobile.base.modelv2.MvvmNetworkObserver;
import cn.com.elrotor.mobile.base.preferencefile.SharedPreferencesTools;
import cn.com.elrotor.mobile.base.rxbus.RxBus;
import cn.com.elrotor.mobile.base.util.GsonUtils;
import cn.com.elrotor.mobile.common.R;
import cn.com.elrotor.mobile.common.api.UserGrowApiInterface;
import cn.com.elrotor.mobile.common.api.beans.PointsResponseData;
import cn.com.elrotor.mobile.common.basicdata.usergrow.views.PointGetToast;
import cn.com.elrotor.mobile.common.router.loginutil.UpdateInfoEvent;
import cn.com.elrotor.mobile.common.rxbusevent.LoginEvent;
import cn.com.elrotor.mobile.common.tuiguang.TuiGuangManager;
import cn.com.elrotor.mobile.network.observerv2.BaseObserver;
import cn.com.elrotor.mobile.network.xhn.TuiGuangApi;

public class PointsApiUtil {
    /**
     * pointRuleId is sent exactly as given; AppPointsInfo passes the matched rule's id as a
     * string. Each call makes its own request, so repeated calls for the same id send repeated
     * requests.
     */
    public static void requestPoints(String pointRuleId) {
        Log.i("point_api", "1、requestPointApi " + pointRuleId);
        // The award is sent only when isPointsEnabled allows it. Otherwise the call does nothing
        // and gives no callback.
        if (TuiGuangManager.Companion.isPointsEnabled()) {
            TuiGuangApi.createUserGrowService(UserGrowApiInterface.class)
                    .postPointsRule("v1", SharedPreferencesTools.getUserInfo(BaseApplication.INSTANCE, "oauth_token")
                            , BaseApplication.INSTANCE.getResources().getString(R.string.appid), pointRuleId)
                    .compose(TuiGuangApi.getInstance().applySchedulers(new BaseObserver<>(null, new MvvmNetworkObserver<PointsResponseData>() {
                        @Override
                        public void onSuccess(PointsResponseData responseData, boolean isFromCache) {
                            Log.i("point_api", "2、requestPointApi " + pointRuleId);
                            // Both conditions are needed: state code 1 marks a granted award, and
                            // data carries the note and points shown in the toast.
                            if (responseData != null && responseData.data != null && responseData.statecode == 1) {
                                PointsResponseData.PointsRule rule = responseData.data;
                                PointGetToast.show(rule.successNote, rule.points);
                            } else {
                                // Every other reply, including one with data but a different state
                                // code, is serialised to JSON for the log so the server's answer
                                // can be read.
                                String msg = "";
                                if (responseData != null) {
                                    msg = GsonUtils.toJson(responseData);
                                } else {
                                    msg = "Data is null";
                                }
                                Log.i("point_api", "3、requestPointApi " + msg);
                            }
                            /**登录状态过期执行相关操作*/
                            if (responseData != null && responseData.statecode == 20004) {
                                // A 20004 reply is first logged by the branch above, since it is
                                // not code 1. The LoginEvent(false) posted here also makes
                                // PointsInfo reload, because it subscribes to that event.
                                SharedPreferencesTools.clearUserInfo(BaseApplication.INSTANCE);
                                RxBus.getDefault().post(new UpdateInfoEvent(true));
                                Toast.makeText(BaseApplication.INSTANCE, R.string.login_expired, Toast.LENGTH_LONG).show();
                                RxBus.getDefault().post(new LoginEvent(false));
                            }
                        }

                        @Override
                        public void onFailure(Throwable e) {
                            // A failure has no visible effect, and the award for that request is
                            // not sent again.
                            Log.i("point_api", "4、requestPointApi " + e.getCause() + ":" + e.getMessage());
                            e.printStackTrace();
                        }
                    })));
        }
    }


}
