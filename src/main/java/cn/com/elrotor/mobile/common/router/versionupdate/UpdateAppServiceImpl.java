/*
 * Update check registered with the router. It queries the cloud API's app/version endpoint with
 * the common params plus os=android, then compares the returned versionCode with the installed
 * one. When nothing newer exists, preferences mark the app as latest and a toast may say so.
 * Otherwise the newer name and code are stored. Depending on the caller's flags, an AlertDialog
 * then offers the notes and the download link. Business errors from the endpoint are ignored.
 */
package cn.com.elrotor.mobile.common.router.versionupdate;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;

import cn.com.elrotor.mobile.base.preferencefile.SharedPreferencesTools;
import cn.com.elrotor.mobile.base.util.Tools;
import cn.com.elrotor.mobile.base.widget.MyToast;
import cn.com.elrotor.mobile.common.R;
import cn.com.elrotor.mobile.network.base.BaseNetworkApi;
import cn.com.elrotor.mobile.network.beans.BaseBean;
import cn.com.elrotor.mobile.network.observer.NetworkObserver;
import cn.com.elrotor.mobile.network.xhncloud.ApixhncloudApi;

import com.alibaba.android.arouter.facade.annotation.Route;

import java.util.Map;

import io.reactivex.Observable;

import retrofit2.http.GET;
import retrofit2.http.QueryMap;

/**
 * Asks the server for the newest version; a newer one is stored and offered with its notes and download link.
 */
@Route(path = "/app_update/application")
public class UpdateAppServiceImpl implements UpdateAppService {
    interface VersionApi {
        /**
         * A relative path, resolved against the base URL of the service that
         * ApixhncloudApi.createCloudService builds.
         */
        @GET("app/version")
        Observable<VersionBean> getVersion(@QueryMap Map<String, String> params);
    }

    static class VersionBean extends BaseBean {
        Data data;

        VersionBean() {
            super(0, 0, null);
        }

        static class Data {
            String versionName;
            int versionCode;
            String url;
            String description;
        }
    }

    @Override
    public void init(Context context) {
    }

    @Override
    public void checkUpdate(Activity activity, boolean mustUpdate, boolean autoUpdate, boolean showDialog,
                            boolean toastIfLatest) {
        Map<String, String> params = ApixhncloudApi.getParams();
        params.put("os", "android");
        ApixhncloudApi.createCloudService(VersionApi.class).getVersion(params)
                .compose(BaseNetworkApi.applySchedulers(new NetworkObserver<VersionBean>(null) {
                    @Override
                    public void onData(VersionBean bean) {
                        VersionBean.Data newest = bean.data;
                        // A missing data block counts as up to date, and so do equal codes: with
                        // 42 on the server and 42 installed, nothing is offered.
                        if (newest == null || newest.versionCode <= Tools.getVersionCode()) {
                            SharedPreferencesTools.setIfTheLatestVersion(activity, true);
                            if (toastIfLatest) {
                                MyToast.show(activity, activity.getString(R.string.update_latest));
                            }
                            return;
                        }
                        SharedPreferencesTools.setIfTheLatestVersion(activity, false);
                        SharedPreferencesTools.setNewVersion(activity, newest.versionName, String.valueOf(newest.versionCode));
                        // The dialog needs showDialog plus either a must update or manual updates.
                        // With showDialog true, mustUpdate false and autoUpdate true, nothing is
                        // shown; with mustUpdate true, autoUpdate no longer matters. The response
                        // arrives asynchronously, so a finishing activity is skipped to avoid
                        // showing a dialog on it.
                        if (showDialog && (mustUpdate || !autoUpdate) && !activity.isFinishing()) {
                            offer(activity, newest, mustUpdate);
                        }
                    }

                    // Left empty so a business error from the version endpoint gets no reaction
                    // here.
                    @Override
                    public void onBizError(BaseBean baseBean) {
                    }
                }));
    }

    /**
     * The title is formatted with versionName and the message is the server's description. "Update
     * now" opens newest.url with ACTION_VIEW, in whichever app handles that link.
     */
    private static void offer(Activity activity, VersionBean.Data newest, boolean mustUpdate) {
        AlertDialog.Builder builder = new AlertDialog.Builder(activity)
                .setTitle(activity.getString(R.string.update_title, newest.versionName))
                .setMessage(newest.description)
                .setCancelable(!mustUpdate)
                .setPositiveButton(R.string.update_now, (dialog, which) ->
                        activity.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(newest.url))));
        // A must update gets no Later button and cannot be cancelled, so "Update now" is its only
        // button.
        if (!mustUpdate) {
            builder.setNegativeButton(R.string.update_later, null);
        }
        builder.show();
    }
}
