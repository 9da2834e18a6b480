/*
 * Starts the app the way the launcher does. SplashActivity is built, the MainActivityV2 intent it
 * starts is captured and built as well, and each controller is kept in started so tearDown can
 * destroy it before Backend.tearDown. The first test follows the first start through welcome,
 * guide and main pages in the ViewPager. It then checks that later, push and scheme starts land on
 * the main page. The second test checks the order of prompts after the intro: the sign dialog
 * first, then the stored location, then the update alert, with no rerun on later pager callbacks.
 */
package cn.com.elrotor.mobile.wxhn;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.location.Location;
import android.location.LocationManager;
import android.view.View;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentStatePagerAdapter;
import androidx.viewpager.widget.ViewPager;

import cn.com.elrotor.mobile.base.application.BaseApplication;
import cn.com.elrotor.mobile.base.preferencefile.SharedPreferencesTools;
import cn.com.elrotor.mobile.common.tuiguang.TuiGuangManager;
import cn.com.elrotor.mobile.base.widget.bottombar.BottomBarLayout;
import cn.com.elrotor.mobile.wxhn.guide.GuideFragment;
import cn.com.elrotor.mobile.wxhn.main.MainFragment;
import cn.com.elrotor.mobile.wxhn.welcome.WelcomeFragment;

import com.elrotor.xhn.social_sdk_library.ShareConfig;
import com.evnedor.wxhn.activity.R;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;


import testsupport.Backend;

@RunWith(RobolectricTestRunner.class)
public class AppStartTest {
    @Before
    public void setUp() throws Exception {
        Backend.setUp();
    }

    @After
    public void tearDown() {
        closeAll();
        Backend.tearDown();
    }

    /**
     * Static so the helpers can record controllers. closeAll clears it after each test.
     */
    private static final List<ActivityController<MainActivityV2>> started = new ArrayList<>();

    /** Starts the launcher and the main activity it opens. */
    static MainActivityV2 launch(Intent launch) {
        Robolectric.buildActivity(SplashActivity.class, launch).setup();
        // getNextStartedActivity takes the intent the splash started; the assertion checks that it
        // targets the main activity.
        Intent main = shadowOf(BaseApplication.INSTANCE).getNextStartedActivity();
        assertEquals(MainActivityV2.class.getName(), main.getComponent().getClassName());
        ActivityController<MainActivityV2> controller = Robolectric.buildActivity(MainActivityV2.class, main).setup();
        started.add(controller);
        // Idling lets the pages and work the main activity posted during setup settle before tests
        // look at them.
        ShadowLooper.idleMainLooper();
        return controller.get();
    }

    /** Ends the main activities started. */
    static void closeAll() {
        for (ActivityController<MainActivityV2> controller : started) {
            // Ends each activity in lifecycle order, pause then stop then destroy.
            controller.pause().stop().destroy();
        }
        started.clear();
    }

    static Fragment currentPage(MainActivityV2 activity) {
        ViewPager pager = activity.findViewById(R.id.view_pager);
        // Checks the kind of page the adapter gives for the current index; tests only check it
        // with instanceof.
        return ((FragmentStatePagerAdapter) pager.getAdapter()).getItem(pager.getCurrentItem());
    }

    @Test
    public void theApplicationSetsUpItsPartsAndTheFirstStartGoesWelcomeGuideMain() {
        // application: share platforms, routes
        assertEquals(BaseApplication.INSTANCE.getString(R.string.DOWNLOAD_URL), ShareConfig.downloadUrl);
        // The application has registered this route, so navigation returns an object.
        assertNotNull(com.alibaba.android.arouter.launcher.ARouter.getInstance().build("/app_update/application").navigation());

        MainActivityV2 activity = launch(new Intent());
        ViewPager pager = activity.findViewById(R.id.view_pager);
        assertTrue(currentPage(activity) instanceof WelcomeFragment);
        // The first start has two pages, welcome then guide, and four seconds later the guide is
        // current.
        assertEquals(2, pager.getAdapter().getCount());

        ShadowLooper.idleMainLooper(4, TimeUnit.SECONDS);
        assertTrue(currentPage(activity) instanceof GuideFragment);
        activity.findViewById(R.id.guide_start).performClick();
        ShadowLooper.idleMainLooper();
        // Pressing guide_start cuts the pager down to the main page alone, and the bottom tab bar
        // appears.
        assertEquals(1, pager.getAdapter().getCount());
        assertTrue(currentPage(activity) instanceof MainFragment);
        BottomBarLayout bar = activity.findViewById(android.R.id.tabs);
        assertEquals(View.VISIBLE, bar.getVisibility());
        assertTrue(bar.getChildCount() > 0);

        // the next start has no guide; a push or scheme start has no welcome page either
        activity = launch(new Intent());
        assertEquals(1, ((ViewPager) activity.findViewById(R.id.view_pager)).getAdapter().getCount());
        // A start with a push message extra, whose JSON carries type "5".
        activity = launch(new Intent().putExtra(MainActivityV2.PUSH_MESSAGE_KEY, "{\"type\":\"5\"}"));
        assertTrue(currentPage(activity) instanceof MainFragment);
        activity = launch(new Intent(Intent.ACTION_VIEW, android.net.Uri.parse("xhncloud://jumpWatchTVPage")));
        assertTrue(currentPage(activity) instanceof MainFragment);
        assertFalse(activity.isFinishing());
    }

    @Test
    public void afterTheIntroTheSignPromptComesFirstThenLocationThenTheUpdateCheck() {
        // Stored app info, a cleared guide flag and a granted location permission with a last
        // known fix are set up before launch.
        new TuiGuangManager(BaseApplication.INSTANCE).getAppInfo();
        SharedPreferencesTools.cancelGuide(BaseApplication.INSTANCE, SharedPreferencesTools.GUIDE_VERSION);
        shadowOf(BaseApplication.INSTANCE).grantPermissions(Manifest.permission.ACCESS_COARSE_LOCATION);
        Location fix = new Location(LocationManager.NETWORK_PROVIDER);
        fix.setLatitude(28.19);
        fix.setLongitude(112.97);
        fix.setTime(System.currentTimeMillis());
        shadowOf((LocationManager) BaseApplication.INSTANCE.getSystemService(Context.LOCATION_SERVICE))
                .setLastKnownLocation(LocationManager.NETWORK_PROVIDER, fix);

        MainActivityV2 activity = launch(new Intent());
        ShadowLooper.idleMainLooper(4, TimeUnit.SECONDS);
        assertTrue(currentPage(activity) instanceof MainFragment);

        Dialog sign = ShadowDialog.getLatestDialog();
        assertTrue(sign.isShowing());
        assertNull(ShadowAlertDialog.getLatestAlertDialog());
        // While the sign dialog is up, no alert has appeared and the stored latitude is still "0".
        assertEquals("0", SharedPreferencesTools.getLocation(activity)[0]);

        sign.findViewById(cn.com.elrotor.mobile.common.R.id.close_button).performClick();
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
        // Closing the sign dialog moves the chain on: the fix is stored as text, latitude first.
        assertEquals("28.19", SharedPreferencesTools.getLocation(activity)[0]);
        assertEquals("112.97", SharedPreferencesTools.getLocation(activity)[1]);
        AlertDialog update = ShadowAlertDialog.getLatestAlertDialog();
        // Next comes the update alert, titled with the version "1.1.0".
        assertEquals(activity.getString(R.string.update_title, "1.1.0"), shadowOf(update).getTitle().toString());

        // later pager callbacks do not run the chain again
        int shown = ShadowDialog.getShownDialogs().size();
        activity.onPageScrolled(0, 0, 0);
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
        // The dialog count stays the same, so a later onPageScrolled does not start the chain
        // again.
        assertEquals(shown, ShadowDialog.getShownDialogs().size());
    }
}
