/*
 * Keeps the app-wide cloud configuration in one lazily created instance and applies it to the rest
 * of the app. Registering with ForegroundManager makes every return to the foreground, as well as
 * load or refresh, start a new request. Each successful result is stored, passed to the base
 * model's listeners and announced on RxBus. It then drives side effects: the news detail CSS and
 * JS, the org id and forced-update flag, the top background and allowed schemes when sIsXinhunan
 * is false, and the watermark bitmap. Failures are only logged.
 */
package cn.com.elrotor.mobile.common.basicdata.appconfig;

import android.annotation.SuppressLint;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.text.TextUtils;
import android.util.Log;

import cn.com.elrotor.mobile.base.application.BaseApplication;
import cn.com.elrotor.mobile.base.config.Global;
import cn.com.elrotor.mobile.base.foreground.ForegroundManager;
import cn.com.elrotor.mobile.base.modelv2.MvvmBaseModel;
import cn.com.elrotor.mobile.base.preferencefile.SharedPreferencesTools;
import cn.com.elrotor.mobile.base.rxbus.RxBus;
import cn.com.elrotor.mobile.base.util.GsonUtils;
import cn.com.elrotor.mobile.base.util.Tools;
import cn.com.elrotor.mobile.common.api.XhnCloudNewsListApiInterface;
import cn.com.elrotor.mobile.common.basicdata.theme.ThemeManager;
import cn.com.elrotor.mobile.common.beans.AppConfigBean;
import cn.com.elrotor.mobile.common.rxbusevent.XhnCloudAppConfigEvent;
import cn.com.elrotor.mobile.network.base.BaseNetworkApi;
import cn.com.elrotor.mobile.network.observerv2.BaseObserver;
import cn.com.elrotor.mobile.network.xhncloud.ApixhncloudApi;

import io.reactivex.Observable;
import io.reactivex.schedulers.Schedulers;

import java.io.InputStream;
import java.net.URL;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 *  app基础配置
 */
public final class AppConfigInstance extends MvvmBaseModel<AppConfigBean, AppConfigBean.AppConfigData> implements ForegroundManager.Listener {
    public static final String logTag = "XhnCloudAppConfig";
    private static volatile AppConfigInstance instance = null;

    private AppConfigBean.AppConfigData appConfigData = null;
    private NewsDetailCssAndJsModel cssJsModel;
    /**
     * Written from an io-scheduler thread by loadWatermark; it stays null until a download has
     * been decoded.
     */
    private Bitmap watermarkBitmap;
    /**
     * Static and never reassigned: setShortVideoNavList refills this same list, so references
     * returned by getShortVideoNavList see later updates.
     */
    private static List<AppConfigBean.ShortVideoNavBean> shortVideoNavList = new ArrayList<AppConfigBean.ShortVideoNavBean>();

    private static final String prefKey = "pref_key_xhn_cloud_app_config";

    /**
     * The listener added here is never removed in this class, which fits an instance held in a
     * static field for the life of the process.
     */
    private AppConfigInstance() {
        super(AppConfigBean.class, false, prefKey, "");
        getCachedDataOnly();
        ForegroundManager.getInstance().addListener(this);
    }

    /**
     * Double-checked locking on the volatile field: the outer check skips the lock once the
     * instance exists, and the inner one stops two threads that both saw null from each building
     * one.
     */
    public static AppConfigInstance getInstance() {
        if (instance == null) {
            synchronized (AppConfigInstance.class) {
                if (instance == null) {
                    instance = new AppConfigInstance();
                }
            }
        }
        return instance;
    }

    public static List<AppConfigBean.ShortVideoNavBean> getShortVideoNavList() {
        return shortVideoNavList;
    }

    @Override
    public void onSuccess(AppConfigBean appConfigBean, boolean isLoadedFromCache) {
        // A null bean or null data is ignored, which leaves the previous config and flags in
        // place.
        if (appConfigBean != null && appConfigBean.getData() != null) {
            // Stored before listeners are notified, so a listener that calls getAppConfigData
            // already sees the new data.
            appConfigData = appConfigBean.getData();
            notifyResultToListeners(appConfigBean, appConfigBean.getData(), isLoadedFromCache);
            RxBus.getDefault().post(new XhnCloudAppConfigEvent());
            //加载新闻详情页的css、js
            if (this.appConfigData != null && (!TextUtils.isEmpty(appConfigData.getDetail().getContent_css()) || !TextUtils.isEmpty(appConfigData.getDetail().getContent_js()))){
                // Reached when either the CSS or the JS URL is non-empty; loadCssAndJs skips
                // whichever one is empty.
                if (null == cssJsModel){
                    cssJsModel = new NewsDetailCssAndJsModel();
                }
                cssJsModel.loadCssAndJs(appConfigData.getDetail().getContent_css(), appConfigData.getDetail().getContent_js());
            }

            BaseApplication.orgId = appConfigData.getOrg_id();
            // Only 1 forces an update. Any other value, such as 0, clears the flag, so a later
            // config can lift a forced update.
            if (appConfigData.getUpdate() == 1) {
                Global.isMustUpdate = true;
            } else {
                Global.isMustUpdate = false;
            }
            if (!BaseApplication.sIsXinhunan) {
                // A missing background, or a null or empty scheme list, overwrites the stored
                // value with an empty string instead of keeping the old one.
                if (appConfigBean.getData().getNews_top_bg() != null) {
                    ThemeManager.getInstance().applyTopBg(appConfigBean.getData().getNews_top_bg());
                    SharedPreferencesTools.setNewsTopbg(BaseApplication.INSTANCE, GsonUtils.toJson(appConfigBean.getData().getNews_top_bg()));
                } else {
                    SharedPreferencesTools.setNewsTopbg(BaseApplication.INSTANCE, "");
                }

                if (appConfigBean.getData().getAllow_scheme() != null && appConfigBean.getData().getAllow_scheme().size() > 0) {
                    SharedPreferencesTools.setAllowScheme(BaseApplication.INSTANCE, GsonUtils.toJson(appConfigBean.getData().getAllow_scheme()));
                } else {
                    SharedPreferencesTools.setAllowScheme(BaseApplication.INSTANCE, "");
                }
            }
            //下载短视频水印
            if (appConfigData.getShort_video() != null && !TextUtils.isEmpty(appConfigData.getShort_video().getShort_video_watermark())) {
                loadWatermark(appConfigData.getShort_video().getShort_video_watermark());
            }
        }
    }


    public AppConfigBean.AppConfigData getAppConfigData() {
        return appConfigData;
    }

    public Bitmap getWatermarkBitmap() {
        return watermarkBitmap;
    }

    @Override
    public void load() {
        Map params = ApixhncloudApi.getParams();
        params.put("os", "android");
        params.put("version", Tools.getVersionCode() + "");
        Observable observable = ApixhncloudApi.createCloudService(XhnCloudNewsListApiInterface.class).getAppConfig(params);
        ApixhncloudApi.getInstance();
        // Nothing tracks or cancels an earlier request, so overlapping loads can both finish, and
        // the later onSuccess overwrites the earlier one.
        observable.compose(BaseNetworkApi.applySchedulers(new BaseObserver(null,
                this)));
    }

    @Override
    public void onBecameForeground() {
        load();
    }

    @Override
    public void onFailure(Throwable ex) {
        ex.printStackTrace();
        Log.e(logTag, String.valueOf(ex.getMessage()));
    }

    @Override
    public void onBecameBackground() {

    }

    @Override
    public void refresh() {
        load();
    }

    @SuppressLint("CheckResult")
    private void loadWatermark(String watermarkUrl) {
        // Runs the download and decode on the io scheduler. The subscription is not kept, so it
        // cannot be cancelled.
        Observable<String> urlObservable = Observable.just(watermarkUrl);
        urlObservable.subscribeOn(Schedulers.io())
                .subscribe((url) -> {
                    try {
                        if (url != null && !TextUtils.isEmpty(url)) {
                            //加载大图片
                            URL imageUrl = new URL(watermarkUrl);
                            try (InputStream is = imageUrl.openStream()) {
                                // decodeStream returns null for data it cannot decode, which
                                // replaces any earlier bitmap; a thrown exception instead leaves
                                // the earlier bitmap in place.
                                watermarkBitmap = BitmapFactory.decodeStream(is);
                            }
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                });
    }

    /**
     * Clears the shared list before copying. Passing the list from getShortVideoNavList therefore
     * leaves it empty, and a null argument throws after the clear.
     */
    public static void setShortVideoNavList(List<AppConfigBean.ShortVideoNavBean> shortVideoNavList) {
        AppConfigInstance.shortVideoNavList.clear();
        AppConfigInstance.shortVideoNavList.addAll(shortVideoNavList);
    }
}
