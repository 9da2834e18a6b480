/*
 * Refreshes welcome-screen ads and a set of app settings from the server each time the app moves
 * to the foreground. For a successful response it syncs the ad rows in the local Welcome_ad table
 * by position, preloads images, queues video downloads, and writes each setting as JSON into
 * shared preferences, clearing the ones that are absent; it then posts bus events and reports the
 * unshown ads. The robot name list lives in memory and is persisted, so it survives restarts.
 * getUnshownAds and markShown rotate the ads: shown rows are flagged, and once every row is
 * flagged all flags are reset.
 */
package cn.com.elrotor.mobile.common.basicdata.welcome;

import android.content.Context;
import android.text.TextUtils;
import android.util.Log;

import cn.com.elrotor.mobile.base.application.BaseApplication;
import cn.com.elrotor.mobile.base.config.Global;
import cn.com.elrotor.mobile.base.foreground.ForegroundManager;
import cn.com.elrotor.mobile.base.model.BaseCallbackInterface;
import cn.com.elrotor.mobile.base.model.BaseModel;
import cn.com.elrotor.mobile.base.preferencefile.SharedPreferencesTools;
import cn.com.elrotor.mobile.base.rxbus.RxBus;
import cn.com.elrotor.mobile.base.util.CheckSimulatorUtil;
import cn.com.elrotor.mobile.base.util.CommonTools;
import cn.com.elrotor.mobile.base.util.GsonUtils;
import cn.com.elrotor.mobile.common.basicdata.theme.ThemeManager;
import cn.com.elrotor.mobile.common.basicdata.welcome.api.WelcomeApi;
import cn.com.elrotor.mobile.common.basicdata.welcome.bean.RefreshBg;
import cn.com.elrotor.mobile.common.basicdata.welcome.bean.WelcomeBean;
import cn.com.elrotor.mobile.common.basicdata.welcome.bean.WelcomeImage;
import cn.com.elrotor.mobile.common.basicdata.welcome.bean.WelcomeVideo;
import cn.com.elrotor.mobile.common.basicdata.welcome.bean.cloud.CloudWelcomeBean;
import cn.com.elrotor.mobile.common.db.NewsDBHelper;
import cn.com.elrotor.mobile.common.db.tables.Welcome_ad;
import cn.com.elrotor.mobile.common.rxbusevent.HuodongEvent;
import cn.com.elrotor.mobile.common.rxbusevent.NewsTopEvent;
import cn.com.elrotor.mobile.network.beans.BaseBean;
import cn.com.elrotor.mobile.network.observer.NetworkObserver;

import com.google.gson.reflect.TypeToken;
import com.j256.ormlite.dao.RuntimeExceptionDao;

import java.util.ArrayList;
import java.util.List;

/**
 *
 * 获取用户引导页广告页初始化信息的集合，如果程序刚刚从后台切换到前台才会请求接口，请求接口与resume也是异步的，所以注意保证使用的顺序。
 *
 */
public class WelcomeInstance extends BaseModel implements ForegroundManager.Listener{
    private static final String TAG = "WelcomeInstance";
    /**
     * Holds comma-separated names split into an array, or null when the source text is empty.
     */
    private String[] robots ;
    private static final String ROBOT_PREF_KEY = "robot_pref_key";

    /**
     * volatile is needed so the double-checked locking in getInstance() publishes a fully built
     * instance.
     */
    private static volatile WelcomeInstance instance;

    private WelcomeInstance(Context context) {

        // The stored context is later used for image preloading and video downloads.
        this.context = context;
        //app前后台切换监听
        ForegroundManager.getInstance().addListener(this);
        String commonDataString = SharedPreferencesTools.getCommonDataString(ROBOT_PREF_KEY, "");
        // The saved list is restored with isInitRobot false, so it is not written back to
        // preferences.
        setRobots(commonDataString, false);
    }

    /**
     * This default callback only logs; onBecameForeground uses it.
     */
    BaseCallbackInterface callback = new BaseCallbackInterface() {

        @Override
        public void onSuccess(Object o) {
            Log.i(TAG, "Welcome instance refresh data successfully.");
        }

        @Override
        public void onFailure(Object o) {
            if(o instanceof BaseBean){
                Log.e(TAG, ( (BaseBean)o).message);
            }else {
                Log.e(TAG, "Welcome instance refresh data failed.");
            }
        }

        @Override
        public void onFinish() {

        }
    };

    /**
     * 从接口服务器更新页面的数据
     */
    public void refreshWelcome( final BaseCallbackInterface callback){
        WelcomeApi.requestWelcome(new NetworkObserver(WelcomeInstance.this) {
            @Override
            public void onData(Object baseBean) {
                // All data is handled by handleWelcomeBean, which decides success or failure from
                // statecode itself.
                handleWelcomeBean((BaseBean) baseBean);
            }

            @Override
            public void onBizError(BaseBean baseBean) {
                callback.onFailure(baseBean);
            }

            public void handleWelcomeBean(BaseBean baseBean)
            {
                // Only a statecode of 1 is processed; any other value goes to callback.onFailure
                // and leaves the database and preferences unchanged.
                if (baseBean.statecode == 1) {
                    RuntimeExceptionDao dbDao = NewsDBHelper.getInstance(BaseApplication.INSTANCE).getDBDao(Welcome_ad.class);
                    // The old rows are read before any write, and their order is the positional
                    // baseline for the diff below.
                    List oldlist = dbDao.queryForAll();
                    List<WelcomeImage> newWelcomeImageList = null;

                    WelcomeBean welcomeBean = null;
                    // Two response shapes are accepted: WelcomeBean carries the images in data,
                    // and CloudWelcomeBean wraps a WelcomeBean in data with the images in pics.
                    // For any other subclass both stay null, so every old row is deleted and the
                    // settings below are cleared.
                    if(baseBean instanceof WelcomeBean){
                        welcomeBean = (WelcomeBean)baseBean;
                        newWelcomeImageList = welcomeBean.data;
                    }else if(baseBean instanceof CloudWelcomeBean) {
                        welcomeBean = ((CloudWelcomeBean) baseBean).data;
                        newWelcomeImageList = welcomeBean.pics;
                    }

                    String huodongJson = null;
                    String topJson = null;
                    String bottomJson = null;
                    String refreshText = null;
                    String uuidToken = null;
                    String uidComemt = null;
                    String allowScheme = null;
                    // 0 is used when the update flag is absent, and it results in
                    // Global.isMustUpdate being false.
                    int isMustUpdate = 0;
                    String publishData = null;
                    // null means the response had no duration, so the stored value is left as it
                    // was.
                    Integer record_max_duration = null;
                    if(welcomeBean != null) {
                        if (welcomeBean.huodong != null) {
                            huodongJson = GsonUtils.toJson(welcomeBean.huodong);
                        }
                        if (welcomeBean.newsTopBg != null) {
                            topJson = GsonUtils.toJson(welcomeBean.newsTopBg);
                        }
                        if (welcomeBean.newsBottom != null) {
                            bottomJson = GsonUtils.toJson(welcomeBean.newsBottom);
                        }
                        if(welcomeBean.refreshBg != null) {
                            refreshText = GsonUtils.toJson(welcomeBean.refreshBg);
                        }
                        if(welcomeBean.uuidToken != null) {
                            uuidToken = GsonUtils.toJson(welcomeBean.uuidToken);
                        }
                        if(welcomeBean.uidComemt != null) {
                            uidComemt = GsonUtils.toJson(welcomeBean.uidComemt);
                        }
                        if(welcomeBean.allowScheme != null) {
                            allowScheme = GsonUtils.toJson(welcomeBean.allowScheme);
                        }
                        if(welcomeBean.update != null) {
                            isMustUpdate = welcomeBean.update;
                        }
                        if (welcomeBean.publish != null) {
                            publishData = GsonUtils.toJson(welcomeBean.publish);
                        }
                        if(welcomeBean.record_max_duration != null) {
                            record_max_duration = welcomeBean.record_max_duration;
                        }
                        // Passing true persists the new robot text, replacing the list that was
                        // restored in the constructor.
                        setRobots(welcomeBean.robot, true);
                    }

                    List<WelcomeVideo> downloadVideoList = new ArrayList<>(); // 需要补充的下载任务列表
                    int initWelcomeCount = 0; // 已处理的广告数量
                    // 数据库的增量更新
                    if (newWelcomeImageList != null && newWelcomeImageList.size() > 0) {
                        // New images are matched to old rows by index. With 3 old rows and 2
                        // images, rows 0 and 1 are compared and rewritten only if they differ, and
                        // row 2 is deleted afterwards. With 1 old row and 3 images, row 0 is
                        // compared and 2 rows are created.
                        for (int i = 0; i < newWelcomeImageList.size(); i++) {
                            WelcomeImage image = newWelcomeImageList.get(i);
                            Welcome_ad welcome_ad = new Welcome_ad();
                            // The assignment inside the condition always sets ImageUrl, but
                            // preloading happens only when the URL is not empty.
                            if (!TextUtils.isEmpty(welcome_ad.ImageUrl = image.imageUrl)) {
                                CommonTools.preLoadImage(WelcomeInstance.this.context, image.imageUrl);
                            }

                            welcome_ad.url = image.url;
                            // type must be a numeric string. parseInt throws on null or
                            // non-numeric text, and nothing here catches it, so the rest of the
                            // handler would not run. The same holds for direct, banner, width and
                            // height when present.
                            welcome_ad.type = Integer.parseInt(image.type);

                            if(image.video != null) {
                                welcome_ad.videoJson = GsonUtils.toJson(image.video);

                                // 按照视频大小判断是否需要下载
                                if (DownloadManager.Companion.shouldDownload(image.video.getVideosize())) {
                                    downloadVideoList.add(image.video);
                                }
                            }
                            if(image.direct != null) {
                                welcome_ad.direct = Integer.parseInt(image.direct);
                            }
                            if(image.banner != null) {
                                welcome_ad.banner = Integer.parseInt(image.banner);
                            }
                            if(image.width != null) {
                                welcome_ad.width = Integer.parseInt(image.width);
                            }
                            if(image.height != null) {
                                welcome_ad.height = Integer.parseInt(image.height);
                            }
                            if (!TextUtils.isEmpty(image.tag)) {
                                welcome_ad.tag = image.tag;
                            }
                            if (oldlist != null && oldlist.size() > initWelcomeCount) {
                                // 本地已有对应位置的数据，有变化时更新旧数据
                                Welcome_ad originWelcomeAd = (Welcome_ad)oldlist.get(initWelcomeCount);
                                if(!originWelcomeAd.equals(welcome_ad)){
                                    // Copying the old ID makes update() overwrite the existing row
                                    // at this position instead of inserting one.
                                    welcome_ad.ID = originWelcomeAd.ID;
                                    dbDao.update(welcome_ad);
                                }
                            } else {// 否则添加新数据
                                dbDao.create(welcome_ad);
                            }
                            initWelcomeCount++;
                        }

                        //下载或者更新视频
                        if (downloadVideoList.size() > 0) {
                            DownloadManager.Companion.downloadVideos(WelcomeInstance.this.context, downloadVideoList);
                        }
                    }
                    //删除多余的旧数据
                    if (oldlist != null && oldlist.size() > initWelcomeCount) {
                        // Deletion starts at the number of images just processed, so only rows
                        // beyond the new list length are removed. The in-memory list still holds
                        // each deleted entity, so its videoJson can still be read to delete the
                        // file.
                        for (; initWelcomeCount < oldlist.size(); initWelcomeCount++) {
                            dbDao.delete(oldlist.get(initWelcomeCount));
                            // 删除原来下载过的视频
                            WelcomeVideo video = GsonUtils.fromLocalJson(((Welcome_ad)oldlist.get(initWelcomeCount)).videoJson,WelcomeVideo.class);
                            if(video != null)
                            {
                                DownloadManager.Companion.deleteVideo(video.getVideoUrl());
                            }
                        }
                    }
                    // An empty value is stored as "" so that stale settings from an earlier
                    // response do not remain; HuodongEvent is posted only when there is data.
                    if(!TextUtils.isEmpty(huodongJson)) {
                        SharedPreferencesTools.setHuodong(BaseApplication.INSTANCE, huodongJson);
                        RxBus.getDefault().post(new HuodongEvent());
                    }
                    else
                        SharedPreferencesTools.setHuodong(BaseApplication.INSTANCE, "");

                    if (!TextUtils.isEmpty(publishData)) {
                        SharedPreferencesTools.setPublishData(publishData);
                    }else {
                        SharedPreferencesTools.setPublishData("");
                    }

                    // When sIsXinhunan is false, the stored top background is neither applied nor
                    // changed.
                    if(BaseApplication.sIsXinhunan) {
                        if (!TextUtils.isEmpty(topJson)) {
                            ThemeManager.getInstance().applyTopBg(welcomeBean.newsTopBg);
                            SharedPreferencesTools.setNewsTopbg(BaseApplication.INSTANCE, topJson);
                        } else
                            SharedPreferencesTools.setNewsTopbg(BaseApplication.INSTANCE, "");
                    }

                    //刷新顶部的频道
                    RxBus.getDefault().post(new NewsTopEvent());

                    if (!TextUtils.isEmpty(bottomJson)) {
                        ThemeManager.getInstance().applyBottom(welcomeBean.newsBottom);
                        SharedPreferencesTools.setMainTab(BaseApplication.INSTANCE, bottomJson);
                    } else
                        SharedPreferencesTools.setMainTab(BaseApplication.INSTANCE, "");

                    if (!TextUtils.isEmpty(refreshText)) {
                        SharedPreferencesTools.setRefreshText(BaseApplication.INSTANCE, refreshText);
                    } else {
                        SharedPreferencesTools.setRefreshText(BaseApplication.INSTANCE, "");
                    }

                    // The token is kept only when it is present and CheckSimulator returns true;
                    // in every other case it is cleared.
                    if (!TextUtils.isEmpty(uuidToken) && CheckSimulatorUtil.CheckSimulator(BaseApplication.INSTANCE)) {
                        SharedPreferencesTools.setUuidToken(BaseApplication.INSTANCE, uuidToken);
                    } else {
                        SharedPreferencesTools.setUuidToken(BaseApplication.INSTANCE, "");
                    }

                    if (!TextUtils.isEmpty(uidComemt)) {
                        SharedPreferencesTools.setVVip(BaseApplication.INSTANCE, uidComemt);
                    } else {
                        SharedPreferencesTools.setVVip(BaseApplication.INSTANCE, "");
                    }

                    if(BaseApplication.sIsXinhunan) {
                        if (!TextUtils.isEmpty(allowScheme)) {
                            SharedPreferencesTools.setAllowScheme(BaseApplication.INSTANCE, allowScheme);
                        } else {
                            SharedPreferencesTools.setAllowScheme(BaseApplication.INSTANCE, "");
                        }
                    }

                    if (record_max_duration != null ) {
                        SharedPreferencesTools.setRecordMaxDuration(BaseApplication.INSTANCE, record_max_duration);
                    }

                    if (record_max_duration != null ) {
                        SharedPreferencesTools.setRecordMaxDuration(BaseApplication.INSTANCE, record_max_duration);
                    }

                    // Any value other than 1, including an absent flag, clears the must-update
                    // flag.
                    if (isMustUpdate == 1) {
                        Global.isMustUpdate = true;
                    } else {
                        Global.isMustUpdate = false;
                    }
                    // The unshown ads are read after the database sync, and this call may reset
                    // every shown flag.
                    callback.onSuccess(getUnshownAds());
                } else {
                    callback.onFailure(baseBean);
                }

             }
        });
    }

    public boolean hasRobots(){
        return robots != null && robots.length> 0;
    }

    /**
     * name 判断是否是机器人
     */
    public boolean isRobot(String name){
        // Names are compared case-insensitively and as whole strings. Entries are not trimmed, so
        // with the text "a, b" the name "b" does not match the entry " b".
        if(!TextUtils.isEmpty(name) && robots != null && robots.length > 0){
            for (String robot:
                    robots) {
                if(name.equalsIgnoreCase(robot))
                    return true;
            }
        }
        return false;
    }

    @Override
    public void onBecameForeground() {
        //进入前台，从接口更新数据
        refreshWelcome(callback);
    }

    @Override
    public void onBecameBackground() {

    }

    /**
     * The context is used only when the first instance is created; the context passed on later
     * calls is ignored.
     */
    public static WelcomeInstance getInstance(Context context) {
        if (instance == null) {
            synchronized (WelcomeInstance.class) {
                if (instance == null) {
                    instance = new WelcomeInstance(context);
                }
            }
        }
        return instance;
    }


    /**
     * Returns the rows whose hasShow is false. When none are left, every row is reset to unshown
     * and queried again, so the ads cycle; an empty table gives an empty result.
     */
    public List getUnshownAds(){
        // 查询所有没有展示过的广告
        RuntimeExceptionDao dbDao = NewsDBHelper.getInstance(BaseApplication.INSTANCE).getDBDao(Welcome_ad.class);
        List<Welcome_ad> listshow = dbDao.queryForEq("hasShow",false);
        if(listshow != null && listshow.size() >0){
            return listshow;
        } else{
            // 全部展示过后，重置展示状态
            List<Welcome_ad> listAll = dbDao.queryForAll();
            if(listAll != null && listAll.size() >0 )
            {
                for (int i = 0; i < listAll.size(); i++) {
                    Welcome_ad welcome_ad = listAll.get(i);
                    welcome_ad.hasShow = false;
                    dbDao.update(welcome_ad);
                }
            }

            return dbDao.queryForEq("hasShow",false);
        }
    }

    /**
     * Returns the row count reported by the DAO update.
     */
    public static int markShown(Welcome_ad welcome_ad){
        welcome_ad.hasShow = true;
        RuntimeExceptionDao dbDao = NewsDBHelper.getInstance(BaseApplication.INSTANCE).getDBDao(Welcome_ad.class);
        return dbDao.update(welcome_ad);
    }

    /**
     * 解析刷新数据
     */
    public static List<String> parseRefreshTitles(String refreshingTexts) {
        List<String> texts = new ArrayList<String>();
        try {
            List<RefreshBg> tips = GsonUtils.fromLocalJson(refreshingTexts, new TypeToken<List<RefreshBg>>() {
            }.getType());
            if (tips != null) {
                for (int i = 0; i < tips.size(); i++) {
                    texts.add(tips.get(i).title);
                }
            }
        } catch (Exception e){
            e.printStackTrace();
        }
        return texts;
    }

    /**
     * The text is split on commas without trimming, and empty text clears the list. Only a call
     * with isInitRobot true writes the text to preferences, so the constructor's restore does not
     * write it back.
     */
    private void setRobots(String text, boolean isInitRobot) {
        if (TextUtils.isEmpty(text)) {
            robots = null;
        } else {
            robots = text.split(",");
        }

        // 记录机器人
        if (isInitRobot) {
            SharedPreferencesTools.setCommonDataString(ROBOT_PREF_KEY, text);
        }
    }
}
