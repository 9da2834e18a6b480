/*
 * Sets up the application process. onCreate first does push setup, which runs in every process,
 * then returns early unless this is the named main process. In the main process it starts logging,
 * analytics and share, the network environment, a set of cached singletons, default refresh
 * headers and footers, the map SDK, the X5 web core and routing. Short video and crash reporting
 * start only on non-rooted sIsXinhunan builds. Share platforms and weather are configured last,
 * and onLowMemory clears Glide's memory cache.
 */
package cn.com.elrotor.mobile.wxhn.application;

import cn.com.elrotor.mobile.base.application.BaseApplication;
import cn.com.elrotor.mobile.base.filelog.FileLogUtil;
import cn.com.elrotor.mobile.base.foreground.ForegroundManager;
import cn.com.elrotor.mobile.base.preferencefile.SharedPreferencesTools;
import cn.com.elrotor.mobile.base.umeng.Monitor;
import cn.com.elrotor.mobile.base.util.Logcat;
import cn.com.elrotor.mobile.common.basicdata.appconfig.AppConfigInstance;
import cn.com.elrotor.mobile.common.basicdata.channeltag.ChannelTagInstance;
import cn.com.elrotor.mobile.common.basicdata.usergrow.pointconfig.AppPointsInfo;
import cn.com.elrotor.mobile.common.basicdata.usergrow.pointsinfo.PointsInfo;
import cn.com.elrotor.mobile.common.basicdata.usergrow.todaysign.TodaySign;
import cn.com.elrotor.mobile.common.basicdata.welcome.WelcomeInstance;
import cn.com.elrotor.mobile.common.router.RouteServiceManager;
import cn.com.elrotor.mobile.common.router.shortvideo.IShortVideoInitService;
import cn.com.elrotor.mobile.common.tuiguang.TuiGuangManager;
import cn.com.elrotor.mobile.common.utils.MyCircleHeader;
import cn.com.elrotor.mobile.network.base.BaseNetworkApi;
import cn.com.elrotor.mobile.video.R;
import cn.com.elrotor.mobile.wxhn.push.RootUtil;
import cn.com.elrotor.mobile.wxhn.push.UPushConfig;

import com.alibaba.android.arouter.launcher.ARouter;
import com.baidu.mapapi.CoordType;
import com.baidu.mapapi.SDKInitializer;
import com.bumptech.glide.Glide;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.footer.ClassicsFooter;
import com.scwang.smartrefresh.layout.header.ClassicsHeader;
import com.shuwen.analytics.SHWAnalytics;
import com.shuwen.analytics.SHWAnalyticsConfig;
import com.tencent.bugly.crashreport.CrashReport;
import com.tencent.smtt.sdk.QbSdk;
import com.tencent.smtt.sdk.WebView;
import com.umeng.commonsdk.UMConfigure;
import com.umeng.socialize.PlatformConfig;
import com.umeng.socialize.UMShareAPI;
import com.elrotor.xhn.social_sdk_library.ShareConfig;

import heweather.com.weathernetsdk.view.HeWeatherConfig;

import java.util.LinkedHashMap;
import java.util.Map;

public class XApplication extends BaseApplication {
    private void initUmengAndShare() {
        UMConfigure.init(INSTANCE, UMConfigure.DEVICE_TYPE_PHONE, null);
        UMShareAPI.get(INSTANCE);
        UMConfigure.setLogEnabled(false);
        // 舒文统计
        if (sIsXinhunan) {
            SHWAnalyticsConfig shwAnalyticsConfig = new SHWAnalyticsConfig.Builder()
                    .a("dot.wts.xinwen.cn")
                    .a();
            SHWAnalytics.a(this, shwAnalyticsConfig);
        }
    }

    public void setupSmartRefresh() {
        //设置全局的Header构建器
        if (this.getResources().getString(R.string.app_type).equals("1")) {
            SmartRefreshLayout.setDefaultRefreshHeaderCreator((context, layout) -> {
                ClassicsHeader classicsHeader = new ClassicsHeader(context);
                classicsHeader.setPrimaryColors(context.getResources().getColor(cn.com.elrotor.mobile.common.R.color.white), context.getResources().getColor(R.color.gray));
                return classicsHeader;
            });
        } else {
            SmartRefreshLayout.setDefaultRefreshHeaderCreator((context, layout) -> {
                MyCircleHeader circleHeader = new MyCircleHeader(context);
                // The refresh titles are read from preferences each time a header is created, so
                // later headers pick up any text stored after startup.
                circleHeader.setRefreshContentList(WelcomeInstance.parseRefreshTitles(SharedPreferencesTools.getRefreshText(XApplication.this)));
                circleHeader.setPrimaryColors(context.getResources().getColor(cn.com.elrotor.mobile.common.R.color.white), context.getResources().getColor(cn.com.elrotor.loginutil.R.color.appThemeText));
                return circleHeader;
            });
        }
        //设置全局的Footer构建器
        SmartRefreshLayout.setDefaultRefreshFooterCreator((context, layout) -> {
            //指定为经典Footer
            ClassicsFooter footer = new ClassicsFooter(context);
            footer.setBackgroundColor(context.getResources().getColor(cn.com.elrotor.mobile.common.R.color.white));
            return footer;
        });
    }

    @Override
    public void onCreate() {
        super.onCreate();
        // 友盟首页响应时间
        Monitor.instance().beginEvent("homepage_responsetime", null);
        //是否输出logcat日志
        setIsDebug(false);
        //友盟推送设置
        UPushConfig.newInstance(this).init();
        // Everything below runs only in the main process. Other processes stop after the push
        // setup above.
        if (!isMainProcess("cn.com.elrotor.xhncloud.zhangshangxinhua"))
            return;
        // 获取App前后台状态
        ForegroundManager.getInstance().init(this);
        //初始化日志
        if (FileLogUtil.haveWritePermission("cn.com.elrotor.xhncloud.zhangshangxinhua")) {
            FileLogUtil.init(false);
        }
        //初始化友盟，分享，统计
        initUmengAndShare();

        //网络连接
        BaseNetworkApi.setEnvironment(getResources().getString(cn.com.elrotor.loginutil.R.string.app_ua_key), getResources().getString(cn.com.elrotor.mobile.base.R.string.appid), "1.0.0");
        //频道缓存初始化
        ChannelTagInstance.getInstance();
        //首页广告缓存初始化
        WelcomeInstance.getInstance(this);
        //分享开关缓存初始化
        AppConfigInstance.getInstance();
        //积分规则缓存初始化
        AppPointsInfo.getInstance();
        //签到校验
        TodaySign.getInstance();
        //积分校验
        PointsInfo.getInstance();
        //应用推广-是否展示启动页广告
        TuiGuangManager tuiGuangManager = new TuiGuangManager(this);
        tuiGuangManager.getAppInfo();
        //SmartRefreshLayout Header 和 Footer 全局静态初始化
        setupSmartRefresh();
        // 在BaseApplication#onCreate 中初始化BaiduSDK important！
        SDKInitializer.initialize(INSTANCE);
        //设置使用的坐标类型为BD09LL
        SDKInitializer.setCoordType(CoordType.BD09LL);
        //x5内核初始化接口
        initX5WebView();
        // ARouter is set up before the RouteServiceManager lookup further down.
        ARouter.init(INSTANCE);

        if (BaseApplication.sIsXinhunan) {
            // Rooted devices get neither short video nor Bugly, and builds without sIsXinhunan get
            // neither either.
            if (!RootUtil.isDeviceRooted()) {
                //短视频初始化
                IShortVideoInitService shortVideoInitService = RouteServiceManager.provide(IShortVideoInitService.class, "/tcvideo/shortvideoinit");
                // When no service is registered at that path, provide can return null, and short
                // video init is skipped.
                if (shortVideoInitService != null) {
                    shortVideoInitService.init(INSTANCE);
                }
                //Bugly 崩溃上传
                initBugly();
            }
        }
        //三方分享后台配置
        configureShareSdk(INSTANCE.getResources().getString(cn.com.elrotor.loginutil.R.string.WX_APPID),
                INSTANCE.getResources().getString(cn.com.elrotor.loginutil.R.string.WX_APPSECRET),
                INSTANCE.getResources().getString(cn.com.elrotor.loginutil.R.string.SINA_APPID),
                INSTANCE.getResources().getString(cn.com.elrotor.loginutil.R.string.SINA_APPSECRET),
                "http://sns.whalecloud.com",
                INSTANCE.getResources().getString(cn.com.elrotor.loginutil.R.string.QQ_APPID),
                INSTANCE.getResources().getString(cn.com.elrotor.loginutil.R.string.QQ_APPSECRET),
                INSTANCE.getResources().getString(cn.com.elrotor.loginutil.R.string.DOWNLOAD_URL));

        // Weather setup runs only when the isShowWeatherView resource is true. The area id comes
        // from resources.
        if (INSTANCE.getResources().getBoolean(cn.com.elrotor.loginutil.R.bool.isShowWeatherView)) {
            //天气初始化
            HeWeatherConfig.init("YOUR_HEWEATHER_KEY",getResources().getString(cn.com.elrotor.loginutil.R.string.WeatherAreaId));
        }
    }

    @Override
    public void onLowMemory() {
        // Glide's in-memory image cache is cleared before the base class handles the low-memory
        // call.
        Glide.get(this).clearMemory();
        super.onLowMemory();
    }

    private static void initBugly() {
        CrashReport.UserStrategy strategy = new CrashReport.UserStrategy(INSTANCE);
        // When a crash is handled, the X5 web core's crash message is attached under the key
        // x5crashInfo, along with a fixed block of extra bytes.
        strategy.setCrashHandleCallback(new CrashReport.CrashHandleCallback() {
            @Override
            public Map<String, String> onCrashHandleStart(int i, String s, String s1, String s2) {
                LinkedHashMap<String, String> map = new LinkedHashMap<>();
                String x5CrashInfo = WebView.getCrashExtraMessage(INSTANCE);
                map.put("x5crashInfo", x5CrashInfo);
                return map;
            }

            @Override
            public byte[] onCrashHandleStart2GetExtraDatas(int i, String s, String s1, String s2) {
                // getBytes(String) declares the checked UnsupportedEncodingException. Any failure
                // here returns null, which means no extra data.
                try {
                    return "Extra data.".getBytes("UTF-8");
                } catch (Exception e) {
                    return null;
                }
            }
        });
        // The false argument turns off Bugly debug mode, and the strategy carries the callbacks
        // above.
        CrashReport.initCrashReport(INSTANCE, INSTANCE.getResources().getString(cn.com.elrotor.loginutil.R.string.BUGLY_APPID), false, strategy);
    }

    private static void initX5WebView() {
        //x5内核初始化接口
        if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.N) {
            QbSdk.initX5Environment(INSTANCE, new QbSdk.PreInitCallback() {
                @Override
                public void onCoreInitFinished() {
                    Logcat.D("腾讯X5内核初始化回调 onCoreInitFinished");
                }

                @Override
                public void onViewInitFinished(boolean arg0) {
                    Logcat.D("腾讯X5内核初始化回调 onViewInitFinished is " + arg0);
                }
            });
        }
    }

    private static void configureShareSdk(String baseWxAppID, String baseWxAppSecret,
                                          String baseSinaAppID,
                                          String baseSinaAppSecret, String sinaRedirectURL,
                                          String baseQqAppID,
                                          String baseQqAppKey, String weiXinDownloadUrl) {
        // The download URL is stored in a static field of ShareConfig. The QQ secret from onCreate
        // arrives here as baseQqAppKey.
        ShareConfig.downloadUrl = weiXinDownloadUrl;
        PlatformConfig.setWeixin(baseWxAppID, baseWxAppSecret);
        PlatformConfig.setSinaWeibo(baseSinaAppID, baseSinaAppSecret, sinaRedirectURL);
        PlatformConfig.setQQZone(baseQqAppID, baseQqAppKey);
    }
}
