/*
 * Runs the app's main screen as a ViewPager of welcome, guide and main pages. onCreate picks the
 * intro pages from intent extras, a preference and a resource flag, and adds the main page at once
 * only when there is no welcome page. isMainTabShowing, which is true once the main page is the
 * only page, gates back-key handling, location on resume and a one-time chain of prompts. Location
 * requests are throttled through lastLocationRequestTime and always finish by calling their
 * callback, which the prompt chain relies on.
 */
package cn.com.elrotor.mobile.wxhn;

import android.Manifest;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.util.Log;
import android.view.KeyEvent;

import androidx.databinding.DataBindingUtil;
import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import cn.com.elrotor.loginutil.R;
import cn.com.elrotor.mobile.baidumap.BaiduLocationUtil;
import cn.com.elrotor.mobile.base.activity.BaseMvpActivity;
import cn.com.elrotor.mobile.base.application.BaseApplication;
import cn.com.elrotor.mobile.base.config.Global;
import cn.com.elrotor.mobile.base.preferencefile.SharedPreferencesTools;
import cn.com.elrotor.mobile.base.util.DexterExt;
import cn.com.elrotor.mobile.base.util.DialogDismissCallBack;
import cn.com.elrotor.mobile.base.util.ImmersedStatusbarUtils;
import cn.com.elrotor.mobile.common.basicdata.usergrow.todaysign.TodaySign;
import cn.com.elrotor.mobile.common.basicdata.usergrow.views.TodaySignDialog;
import cn.com.elrotor.mobile.common.router.RouteServiceManager;
import cn.com.elrotor.mobile.common.router.versionupdate.UpdateAppService;
import cn.com.elrotor.mobile.wxhn.guide.GuideFragment;
import cn.com.elrotor.mobile.wxhn.main.MainFragment;
import cn.com.elrotor.mobile.wxhn.main.adapter.MainFragmentPagerAdapter;
import cn.com.elrotor.mobile.wxhn.main.interfaces.IMainActivity;
import cn.com.elrotor.mobile.wxhn.welcome.WelcomeFragment;

import com.evnedor.wxhn.activity.databinding.ActivityMainV2Binding;
import com.tencent.smtt.sdk.QbSdk;
import com.umeng.message.PushAgent;
import com.umeng.socialize.UMShareAPI;

import io.reactivex.Single;
import io.reactivex.android.schedulers.AndroidSchedulers;

public class MainActivityV2 extends BaseMvpActivity implements IMainActivity, ViewPager.OnPageChangeListener {
    private static final String TAG = "MainActivityV2";
    public static final String PUSH_MESSAGE_KEY = "umeng_message";
    public static final String PUSH_MESSAGE_TITLE_KEY = "umeng_message_title";
    private ActivityMainV2Binding binding;
    private MainFragmentPagerAdapter pagerAdapter;

    private Fragment welcomeFragment = new WelcomeFragment(this);
    private Fragment guideFragment = new GuideFragment(this);
    private MainFragment mainFragment = new MainFragment();

    private BaiduLocationUtil locationUtil;
    /**
     * Time in epoch millis of the last permission check started by requestLocation. Starting at 0
     * lets the first call through, since the current time is far past five minutes.
     */
    private long lastLocationRequestTime = 0;
    /**
     * Set once and never cleared, so the prompt chain in onPageScrolled runs at most once for each
     * activity instance.
     */
    private boolean startPromptsRun = false;
    private UpdateAppService updateService;

    private void checkAppUpdate() {
        // The update service is looked up by its route path. Its flags come from Global and from
        // the stored auto-update preference.
        updateService = RouteServiceManager.provide(UpdateAppService.class, "/app_update/application");
        updateService.checkUpdate(this, Global.isMustUpdate, SharedPreferencesTools.getAutoUpdate(), true, false);
    }

    private boolean isMainTabShowing() {
        // Needs exactly one page and needs that page to be the main one. While the welcome or
        // guide page is still in the adapter, the count is at least 2 and this is false.
        return pagerAdapter.getFragmentCount() == 1 && pagerAdapter.containsFragment(mainFragment);
    }

    @Override
    public void showMainFragment() {
        Bundle bundle = new Bundle();
        // Passes on the launching intent's tab index, or -1 when it has none, so MainFragment can
        // choose its first tab.
        bundle.putInt("index", getIntent().getIntExtra("index", -1));
        mainFragment.setArguments(bundle);
        pagerAdapter.addFragment(mainFragment);
    }

    @Override
    public void ensureMainFragmentShown() {
        // The check keeps mainFragment from being added twice. Removing the intro pages afterwards
        // is what makes isMainTabShowing true.
        if (!pagerAdapter.containsFragment(mainFragment)) {
            showMainFragment();
        }
        pagerAdapter.removeIntroFragments();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // Passes the result to UMShareAPI so that share or login results coming back from other
        // apps reach it.
        UMShareAPI.get(this).onActivityResult(requestCode, resultCode, data);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setSwipeBackEnable(false);
        ImmersedStatusbarUtils.initAfterSetContentView(this, true);

        pagerAdapter = new MainFragmentPagerAdapter(getSupportFragmentManager(), 1);
        boolean isFromScheme = getIntent() != null && getIntent().getBooleanExtra("isFromScheme", false);
        boolean isFromPush = getIntent() != null && getIntent().getBooleanExtra("isFromPush", false);
        // Only a normal launch gets the welcome page. A launch from a scheme link or a push
        // message skips it.
        if (!isFromPush && !isFromScheme) {
            pagerAdapter.addFragment(welcomeFragment);
        }
        // The guide needs both the stored flag under that key and the isShowGuide resource to be
        // true.
        if (SharedPreferencesTools.isShowGuide(mContext, "showhelp_8_0") && getResources().getBoolean(R.bool.isShowGuide)) {
            pagerAdapter.addFragment(guideFragment);
        }
        // With no welcome page, the main page is added now; a push launch with the guide enabled,
        // for example, ends up holding the guide and main pages. With a welcome page, it is left
        // for showMainFragment or ensureMainFragmentShown.
        if (!pagerAdapter.containsFragment(welcomeFragment)) {
            showMainFragment();
        }

        binding = DataBindingUtil.setContentView(this, com.evnedor.wxhn.activity.R.layout.activity_main_v2);
        // Two pages on each side of the current one stay alive, so all three possible pages keep
        // their fragments while the user swipes.
        binding.viewPager.setOffscreenPageLimit(2);
        binding.viewPager.setAdapter(pagerAdapter);
        binding.viewPager.addOnPageChangeListener(this);

        // Start context statistics.
        PushAgent.getInstance(this).onAppStart();// 统计应用启动数据

        //x5内核初始化接口
        if (android.os.Build.VERSION.SDK_INT < android.os.Build.VERSION_CODES.N) {
            // Below API 24 only the pre-init runs here. XApplication sets up the X5 environment
            // only from API 24 up, so each device takes just one of the two paths.
            QbSdk.preInit(this);
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // The back key is offered to the main fragment only when it is the sole page. Returning
        // true consumes the key.
        if (isMainTabShowing() && mainFragment.onBackKeyEvent(keyCode, event)) {
            return true;
        }

        return super.onKeyDown(keyCode, event);
    }

    @Override
    public void onBackPressed() {
        // The back key is ignored here.
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // Reacts only when sIsXinhunan is set and the new intent carries an index extra; it then
        // switches tabs on the existing main fragment.
        if (BaseApplication.sIsXinhunan && intent != null && intent.getExtras() != null && intent.getExtras().containsKey("index")) {
            mainFragment.selectTab(intent.getIntExtra("index", -1));
        }
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
        // The chain starts on the first scroll callback once the main tab shows, and only then.
        if (isMainTabShowing() && !startPromptsRun) {
            startPromptsRun = true;
            // Runs three steps in order, each waiting for the previous callback. First the
            // today-sign dialog, whose dismissal emits. Then requestLocation, whose callback
            // emits. Then checkAppUpdate. All of it subscribes and observes on the main thread.
            Single.create(emitter -> {
                Log.d(TAG, "Try to prompt today sign.");
                TodaySignDialog.show(MainActivityV2.this, () -> {
                    emitter.onSuccess(new Object());
                });
            }).flatMap(o -> observer -> {
                Log.d(TAG, "Try to get location.");
                // requestLocation runs the callback on every branch, including a throttled call,
                // so the chain moves on to the update check even inside the five-minute window.
                requestLocation(() -> {
                    observer.onSuccess(new Object());
                });
            }).flatMap(o -> observer -> {
                Log.d(TAG, "Try to check update.");
                checkAppUpdate();
            }).subscribeOn(AndroidSchedulers.mainThread())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe();
        }
    }

    @Override
    public void onPageSelected(int position) {

    }

    @Override
    public void onPageScrollStateChanged(int state) {

    }

    @Override
    public void onResume() {
        super.onResume();
        //获取用户相关信息
        TodaySign.getInstance().refresh();
        // Location is requested only once the main page stands alone. Because of the throttle,
        // coming back within five minutes of the last request starts no new check.
        if (isMainTabShowing()) {
            //获取地理位置
            requestLocation(null);
        }
    }

    /**
     * 5分钟之内不允许重复申请定位权限
     *
     * @param callback 权限检查结束后的回调，可为空
     */
    public void requestLocation(DialogDismissCallBack callback) {
        // 1000 * 60 * 5 = 300000 ms. A call four minutes after the last one goes to the else
        // branch and only runs the callback.
        if (System.currentTimeMillis() - lastLocationRequestTime > 1000 * 60 * 5) {
            // The time is stored before the check runs, so a refused permission also blocks new
            // checks for five minutes.
            lastLocationRequestTime = System.currentTimeMillis();
            DexterExt.checkMethodPermission(MainActivityV2.this,
                    Manifest.permission.ACCESS_COARSE_LOCATION,
                    new DexterExt.CheckPermissionCallback() {
                        @Override
                        public void checkFail() {
                            if (callback != null) {
                                callback.onDialogDismissed();
                            }
                        }

                        @Override
                        public void checkSuccess() {
                            // Start locating after a short delay.
                            new Handler().postDelayed(() -> {
                                if (mContext != null) {
                                    locationUtil = BaiduLocationUtil.Companion.getInstance(mContext);
                                    // The locator is registered as an observer of this activity's
                                    // lifecycle, so it receives this activity's lifecycle events.
                                    getLifecycle().addObserver(locationUtil);
                                    locationUtil.startLocation();
                                }
                            }, 100);
                            // The callback runs right away and does not wait for the delayed start
                            // of locating.
                            if (callback != null) {
                                callback.onDialogDismissed();
                            }
                        }
                    }, false);
        } else {
            if (callback != null) {
                callback.onDialogDismissed();
            }
        }
    }
}
