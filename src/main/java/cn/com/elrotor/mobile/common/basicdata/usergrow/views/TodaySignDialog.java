/*
 * Decides what happens at the daily sign-in moment and always ends by calling the caller's dismiss
 * callback. When points are enabled, a logged-out user sees a prompt dialog at most once per
 * calendar day, tracked by a date-keyed preference. A logged-in user gets no dialog; instead one
 * silent points request is made per account per day, keyed by the stored phone number and the
 * date. In every other case the callback fires at once.
 */
package cn.com.elrotor.mobile.common.basicdata.usergrow.views;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;

import androidx.databinding.DataBindingUtil;

import cn.com.elrotor.mobile.base.application.BaseApplication;
import cn.com.elrotor.mobile.base.preferencefile.SharedPreferencesTools;
import cn.com.elrotor.mobile.base.util.DialogDismissCallBack;
import cn.com.elrotor.mobile.common.R;
import cn.com.elrotor.mobile.common.basicdata.usergrow.pointconfig.AppPointsInfo;
import cn.com.elrotor.mobile.common.basicdata.usergrow.pointconfig.PointsApiUtil;
import cn.com.elrotor.mobile.common.databinding.UsergrowTodaySignSuccessBinding;
import cn.com.elrotor.mobile.common.tuiguang.TuiGuangManager;

import com.alibaba.android.arouter.launcher.ARouter;

import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;

public class TodaySignDialog {
    /**
     * This prefix is joined with getTodayDate(), giving one marker preference per day; a new day
     * produces a key that has no value yet, so the prompt can show again.
     */
    private static final String PROMPT_KEY_PREFIX = "un_login_user_dialog_prompt_prefix";

    public static void show(Activity activity, DialogDismissCallBack dismissCallBack) {
        // 未登录用户每天弹出一次提示
        if(TuiGuangManager.Companion.isPointsEnabled() && !SharedPreferencesTools.isLogin(BaseApplication.INSTANCE) && TextUtils.isEmpty(SharedPreferencesTools.getCommonDataString(PROMPT_KEY_PREFIX + getTodayDate(), ""))) {
            final Dialog dialog = new Dialog(activity, R.style.base_dialog);
            UsergrowTodaySignSuccessBinding signSuccessBinding =  DataBindingUtil.inflate((LayoutInflater) BaseApplication.INSTANCE.getSystemService(Context.LAYOUT_INFLATER_SERVICE), R.layout.usergrow_today_sign_success, null, false);
            signSuccessBinding.pointsText.setText("恭喜您，获得" + AppPointsInfo.getInstance().getPointsDisplayText());
            signSuccessBinding.closeButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    dialog.dismiss();
                    dismissCallBack.onDialogDismissed();
                }
            });
            signSuccessBinding.loginButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Navigation starts before the dialog closes, so the callback runs after the
                    // login route has already been requested.
                    ARouter.getInstance().build("/user/login").navigation();
                    dialog.dismiss();
                    dismissCallBack.onDialogDismissed();
                }
            });
            dialog.setContentView(signSuccessBinding.getRoot());
            // Because the dialog is not cancelable, back presses and outside taps cannot close it,
            // so the callback only fires from the two buttons.
            dialog.setCancelable(false);
            dialog.show();
            // The marker is written right after show(), so the dialog counts as prompted for today
            // even if the user never taps a button.
            SharedPreferencesTools.setCommonDataString(PROMPT_KEY_PREFIX + getTodayDate(), "un_login_user_dialog_prompted");
        } else if(TuiGuangManager.Companion.isPointsEnabled() && SharedPreferencesTools.isLogin(BaseApplication.INSTANCE)) {
            //登录后静默的请求一次api，加积分
            String phoneNumber = SharedPreferencesTools.getUserInfo(BaseApplication.INSTANCE,"mobile");
            // The key is the phone number followed by the date, so each account triggers at most
            // one silent points request per day on this device.
            if(TextUtils.isEmpty(SharedPreferencesTools.getCommonDataString(phoneNumber + getTodayDate(), ""))) {
                PointsApiUtil.requestPoints(AppPointsInfo.RULE_TYPE_ONE);
                SharedPreferencesTools.setCommonDataString(phoneNumber + getTodayDate(),"login_points_api_requested");
            }
            // The callback is called immediately and does not wait for the points request.
            dismissCallBack.onDialogDismissed();
        } else {
            dismissCallBack.onDialogDismissed();
        }
    }

    public static String getTodayDate() {
        Date datenow = Calendar.getInstance().getTime();
        String dateformat = "dd-MMM-yyyy";
        // SimpleDateFormat uses the default locale and time zone, so the month abbreviation in the
        // key follows the device language.
        DateFormat dateFormat =  new SimpleDateFormat(dateformat);
        return dateFormat.format(datenow);
    }
}
