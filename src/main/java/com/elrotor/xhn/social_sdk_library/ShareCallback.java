/*
 * Receives the outcome of one share, identified by shareId, from the share SDK. Each outcome shows
 * a toast and posts a ShareResultEvent on RxBus with code 1 for success, -1 for error or 2 for
 * cancel. On success it may also award share points, at most once for each stored mobile, share id
 * and platform, using a preference flag as the record.
 */
package com.elrotor.xhn.social_sdk_library;

import android.util.Log;
import android.widget.Toast;

import cn.com.elrotor.mobile.base.application.BaseApplication;
import cn.com.elrotor.mobile.base.preferencefile.SharedPreferencesTools;
import cn.com.elrotor.mobile.base.rxbus.RxBus;
import cn.com.elrotor.mobile.common.basicdata.usergrow.pointconfig.AppPointsInfo;
import cn.com.elrotor.mobile.common.basicdata.usergrow.pointconfig.PointsApiUtil;
import cn.com.elrotor.mobile.common.rxbusevent.ShareResultEvent;
import cn.com.elrotor.mobile.common.tuiguang.TuiGuangManager;

import com.umeng.socialize.UMShareListener;
import com.umeng.socialize.bean.SHARE_MEDIA;

import io.reactivex.Single;
import io.reactivex.SingleObserver;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.util.concurrent.TimeUnit;

public class ShareCallback implements UMShareListener {
    private static final String SHARE_POINTS_TAG = "share_points";
    /**
     * Becomes part of the points key, so separate shares of different content are counted
     * separately.
     */
    private String shareId;

    public ShareCallback(String shareId) {
        this.shareId = shareId;
    }
    @Override
    public void onStart(SHARE_MEDIA share_media) {

    }

    @Override
    public void onResult(SHARE_MEDIA share_media) {
        Toast.makeText(BaseApplication.INSTANCE, "分享成功", Toast.LENGTH_LONG).show();
        Log.i("point_share", "1、onResult " + share_media.getName() + shareId);
        takeActionForPoints(share_media, shareId);

        RxBus.getDefault().post(new ShareResultEvent(1));
    }

    public static void takeActionForPoints(SHARE_MEDIA share_media, String shareId) {
        // Example: stored mobile "abc", shareId "42" and platform name "qq" give the key
        // "abc_42_qq".
        final String pointKey = SharedPreferencesTools.getUserInfo(BaseApplication.INSTANCE, "mobile") + "_" + shareId + "_" +share_media.getName();
        Log.i("point_share", "2、takeActionForPoints " + pointKey);
        // Points are requested only when the points feature is on, the user is logged in and this
        // key has not been flagged yet.
        if (TuiGuangManager.Companion.isPointsEnabled()) {
            if (SharedPreferencesTools.isLogin(BaseApplication.INSTANCE)
                    && !SharedPreferencesTools.getCommonDataBoolean(pointKey, false)) {
                Log.i("point_share", "3、takeActionForPoints " + pointKey);

                // A zero-second timer observed on the main thread defers the flag write and the
                // points request until after onResult returns, and runs them on the main thread.
                Single.timer(0L, TimeUnit.SECONDS).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new SingleObserver<Long>() {
                    @Override
                    public void onSubscribe(Disposable disposable) {
                    }

                    @Override
                    public void onSuccess(Long aLong) {
                        Log.i("point_share", "4、takeActionForPoints " + pointKey);
                        // The flag is written before the request, so a repeat share of the same
                        // content on the same platform does not request points again, whatever the
                        // request's outcome.
                        SharedPreferencesTools.setCommonDataBoolean(pointKey, true);
                        PointsApiUtil.requestPoints(AppPointsInfo.RULE_TYPE_FIVE);
                    }

                    @Override
                    public void onError(Throwable throwable) {
                        Log.i("point_share", "5、takeActionForPoints " + throwable.getCause()  + ":" + throwable.getMessage());
                    }
                });


            }
        }
    }

    @Override
    public void onError(SHARE_MEDIA share_media, Throwable throwable) {
        Toast.makeText(BaseApplication.INSTANCE, "分享失败", Toast.LENGTH_LONG).show();
        RxBus.getDefault().post(new ShareResultEvent(-1));
    }

    @Override
    public void onCancel(SHARE_MEDIA share_media) {
        Toast.makeText(BaseApplication.INSTANCE, "取消分享", Toast.LENGTH_LONG).show();
        RxBus.getDefault().post(new ShareResultEvent(2));
    }
}
