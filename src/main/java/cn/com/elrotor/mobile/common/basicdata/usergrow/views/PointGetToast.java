package cn.com.elrotor.mobile.common.basicdata.usergrow.views;

import cn.com.elrotor.mobile.base.application.BaseApplication;
import cn.com.elrotor.mobile.base.widget.MyToast;

/**
 * Tells the user the points a rule just gave.
 */
public class PointGetToast {
    public static void show(String successNote, Integer points) {
        // E.g. ("签到", 5) shows "签到 +5积分"; a null points value shows as "+null".
        MyToast.show(BaseApplication.INSTANCE, successNote + " +" + points + "积分");
    }
}
