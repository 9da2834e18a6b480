/*
 * Robolectric tests for the main screen's bottom tab bar: tabs built from the app config held by
 * the StubServer or from resource arrays, switching by tap and by bus events, the unread badge,
 * back-key handling, and silence on the bus once the main page has ended. setUp starts the
 * Backend, keeps a deep copy of the seeded config so tests may change it in place, and calls
 * cancelGuide for the current guide version before any launch. tearDown closes the launched
 * activities, puts the copied config and the sIsXinhunan flag back and stops the Backend. showMain
 * launches the main activity through AppStartTest.launch and advances the main looper four
 * seconds.
 */
package cn.com.elrotor.mobile.wxhn;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.ContextWrapper;
import android.content.res.Resources;
import android.view.KeyEvent;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.viewpager.widget.ViewPager;

import cn.com.elrotor.loginutil.activity.xhncloud.XhnCloudPersonalCenterFragment;
import cn.com.elrotor.mobile.base.application.BaseApplication;
import cn.com.elrotor.mobile.base.preferencefile.SharedPreferencesTools;
import cn.com.elrotor.mobile.base.rxbus.RxBus;
import cn.com.elrotor.mobile.base.widget.bottombar.BottomBarItem;
import cn.com.elrotor.mobile.base.widget.bottombar.BottomBarLayout;
import cn.com.elrotor.mobile.common.basicdata.appconfig.AppConfigInstance;
import cn.com.elrotor.mobile.common.basicdata.theme.ThemeManager;
import cn.com.elrotor.mobile.common.rxbusevent.JumpServiceEvent;
import cn.com.elrotor.mobile.common.rxbusevent.JumpTabMsgEvent;
import cn.com.elrotor.mobile.common.rxbusevent.JumpZhengWuEvent;
import cn.com.elrotor.mobile.common.rxbusevent.MessageEvent;
import cn.com.elrotor.mobile.common.rxbusevent.MessageRefreshEvent;
import cn.com.elrotor.mobile.wxhn.main.utils.BottomBarManager;
import cn.com.elrotor.mobile.xhnmedia.video.VideoFragment;
import cn.com.elrotor.mobile.xhnmedia.witness.home.WitnessHomeFragment;
import cn.com.elrotor.mobile.xhnnews.web.ServiceFragment;

import com.evnedor.wxhn.activity.R;
import com.google.gson.JsonObject;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import java.util.concurrent.TimeUnit;

import stubserver.StubServer;
import testsupport.Backend;

@RunWith(RobolectricTestRunner.class)
public class MainTabsTest {
    private StubServer server;
    private JsonObject seededConfig;

    @Before
    public void setUp() throws Exception {
        server = Backend.setUp();
        // deepCopy is required because tests add and remove entries of server.state.appConfig in
        // place; tearDown restores this untouched copy so the next test sees the seeded config.
        seededConfig = server.state.appConfig.deepCopy();
        SharedPreferencesTools.cancelGuide(BaseApplication.INSTANCE, SharedPreferencesTools.GUIDE_VERSION);
        // the theme follows this build (not Xinhunan) whichever test comes first
        ThemeManager.getInstance();
    }

    @After
    public void tearDown() {
        // AppStartTest.closeAll ends the activities started through AppStartTest.launch, including
        // any a test has not closed itself.
        AppStartTest.closeAll();
        server.state.appConfig = seededConfig;
        // sIsXinhunan is static and several tests turn it on, so it is reset here for the tests
        // that follow.
        BaseApplication.sIsXinhunan = false;
        Backend.tearDown();
    }

    private static MainActivityV2 showMain() {
        MainActivityV2 activity = AppStartTest.launch(new android.content.Intent());
        // Advancing four seconds of looper time also runs tasks posted with a delay during
        // start-up, not only those due now.
        ShadowLooper.idleMainLooper(4, TimeUnit.SECONDS);
        return activity;
    }

    private static String title(BottomBarLayout bar, int i) {
        return bar.getBottomItem(i).getTitle();
    }

    @Test
    public void theTabsComeFromTheAppConfigAndSwitchOnTapsJumpsAndBack() {
        // refresh reloads the app config from the server so the activity reads the current
        // server.state.appConfig when it builds its tabs.
        AppConfigInstance.getInstance().refresh();
        BaseApplication.sIsXinhunan = true;
        MainActivityV2 activity = showMain();
        BottomBarLayout bar = activity.findViewById(android.R.id.tabs);
        // The seeded config yields exactly these three tabs in this order, with index 0 selected
        // at start.
        assertEquals(3, bar.getChildCount());
        assertEquals("新闻", title(bar, 0));
        assertEquals("视频", title(bar, 1));
        assertEquals("我的", title(bar, 2));
        assertEquals(0, bar.getCurrentItem());

        // a tap shows the tab's page in the content area
        bar.getBottomItem(1).performClick();
        ShadowLooper.idleMainLooper();
        Fragment shown = visiblePage(activity);
        assertTrue(shown instanceof VideoFragment);
        assertEquals("视频", shown.getArguments().getString("title"));
        // The page shown for a tab receives the tab's name as its title and the config's type for
        // it, here 2.
        assertEquals(2, shown.getArguments().getInt("type"));

        // a jump to a page type selects its tab; the personal centre tab shows the unread count
        RxBus.getDefault().post(new JumpTabMsgEvent(6));
        ShadowLooper.idleMainLooper();
        assertEquals(2, bar.getCurrentItem());
        assertTrue(visiblePage(activity) instanceof XhnCloudPersonalCenterFragment);
        MessageEvent unread = new MessageEvent(false);
        unread.unreadCount = 12;
        RxBus.getDefault().post(unread);
        BottomBarItem mine = bar.getBottomItem(2);
        // An unread count of 12 is shown capped as "9+" on the tab item; hasVisibleText walks the
        // item's view tree for a visible TextView with exactly that text.
        assertTrue(hasVisibleText(mine, "9+"));

        // back: first to the first tab, then a hint, then leaving
        activity.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        assertEquals(0, bar.getCurrentItem());
        // On tab 0 the first back only shows a toast built from a fixed prefix and the application
        // name, and the activity stays open.
        activity.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        assertEquals("再按一次退出" + activity.getString(R.string.application_name), ShadowToast.getTextOfLatestToast());
        assertFalse(activity.isFinishing());
        // No looper time passes between the two presses, so this press counts as the repeat and
        // finishes the activity.
        activity.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        assertTrue(activity.isFinishing());
    }

    @Test
    public void aNativeShortVideoTabShowsTheWitnessHomeWithTheServersChannels() {
        // Copies the second tab's JSON, gives it id 3 and a new name and appends it as a fourth
        // tab; deepCopy leaves the original second tab unchanged.
        JsonObject tab = server.state.appConfig.getAsJsonArray("tabs").get(1).getAsJsonObject().deepCopy();
        tab.addProperty("id", 3);
        tab.addProperty("name", "短视频");
        server.state.appConfig.getAsJsonArray("tabs").add(tab);
        AppConfigInstance.getInstance().refresh();
        MainActivityV2 activity = showMain();
        BottomBarLayout bar = activity.findViewById(android.R.id.tabs);
        assertEquals("短视频", title(bar, 3));
        bar.getBottomItem(3).performClick();
        ShadowLooper.idleMainLooper();
        Fragment shown = visiblePage(activity);
        assertTrue(shown instanceof WitnessHomeFragment);
        ViewPager channels = shown.getView().findViewById(cn.com.elrotor.mobile.xhnmedia.R.id.view_pager);
        // The channel pager holds one page per server channel plus a leading "全部" page, so the
        // first server channel appears at index 1.
        assertEquals(server.state.witness.getAsJsonArray("channels").size() + 1, channels.getAdapter().getCount());
        assertEquals("全部", channels.getAdapter().getPageTitle(0));
        assertEquals("突发", channels.getAdapter().getPageTitle(1));
    }

    @Test
    public void theResourceModelBuildsTheTabsFromTheArraysAndJumpsByClass() {
        // Builds the bar outside the main activity: a plain activity with the activity_main
        // layout, and a BottomBarManager the test drives directly.
        FragmentActivity activity = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        activity.setContentView(R.layout.activity_main);
        BottomBarLayout bar = activity.findViewById(android.R.id.tabs);
        Resources base = activity.getResources();
        // This Resources reports isH5Model as false and defers every other boolean to the real
        // resources, so the manager builds its tabs from the tab_name_list array the assertions
        // compare against.
        Resources resources = new Resources(base.getAssets(), base.getDisplayMetrics(), base.getConfiguration()) {
            @Override
            public boolean getBoolean(int id) {
                return id != R.bool.isH5Model && super.getBoolean(id);
            }
        };
        // The manager gets this wrapped context so it sees the overridden Resources while
        // everything else comes from the activity.
        Context context = new ContextWrapper(activity) {
            @Override
            public Resources getResources() {
                return resources;
            }
        };
        BottomBarManager manager = new BottomBarManager(context, bar, activity.getSupportFragmentManager());
        // Selection is wired to switchTab by the test itself, passing the previous and the current
        // index.
        bar.setOnItemSelectedListener((item, previous, current) -> manager.switchTab(previous, current));
        manager.loadTabs();
        String[] names = base.getStringArray(R.array.tab_name_list);
        assertEquals(names.length, bar.getChildCount());
        for (int i = 0; i < names.length; i++) {
            assertEquals(names[i], title(bar, i));
        }

        // government affairs: no such tab here and no fallback page for this app
        RxBus.getDefault().post(new JumpZhengWuEvent());
        assertEquals(0, bar.getCurrentItem());
        // JumpServiceEvent must select the tab whose fragment is a ServiceFragment, checked by
        // exact class, and set the jump-services flag in shared preferences.
        RxBus.getDefault().post(new JumpServiceEvent("1"));
        ShadowLooper.idleMainLooper();
        assertSame(ServiceFragment.class, manager.getFragments().get(bar.getCurrentItem()).getClass());
        assertTrue(SharedPreferencesTools.getJumpServices());
        // The manager was built by hand outside any activity, so its unregister is called
        // explicitly before the test ends.
        manager.unregister();
    }

    @Test
    public void aConfigWithoutTabColoursOrPersonalCentreKeepsTheBar() {
        // Removes tab_text_color and the third tab, the personal centre entry, so the bar must be
        // built without configured colours and without that tab.
        server.state.appConfig.remove("tab_text_color");
        server.state.appConfig.getAsJsonArray("tabs").remove(2);
        AppConfigInstance.getInstance().refresh();
        BottomBarLayout bar = showMain().findViewById(android.R.id.tabs);
        // Clearing the stored allow scheme and refreshing again shows the config is still saved
        // after the bar has handled the refresh: hasAllowScheme is true again.
        SharedPreferencesTools.setAllowScheme(BaseApplication.INSTANCE, "");
        AppConfigInstance.getInstance().refresh();
        // the bar takes the config event and the rest of the config is still stored
        assertTrue(SharedPreferencesTools.hasAllowScheme(BaseApplication.INSTANCE));
        // With the personal centre tab gone, an unread message posted with sIsXinhunan on must
        // leave the bar at its two tabs.
        BaseApplication.sIsXinhunan = true;
        MessageEvent unread = new MessageEvent(false);
        unread.unreadCount = 2;
        RxBus.getDefault().post(unread);
        assertEquals(2, bar.getChildCount());
        assertEquals("视频", title(bar, 1));
    }

    @Test
    public void anEndedMainPageNoLongerAnswersTheBus() throws Exception {
        // The stubbed message route lets any start of that page be recorded as a started activity
        // if the ended main page still reacted to the bus.
        Backend.initRouter();
        Backend.stubRoute("/xhnmessage/main");
        BaseApplication.sIsXinhunan = true;
        showMain();
        AppStartTest.closeAll();
        // Clears the starts recorded during launch so only a reaction to the post below would show
        // up.
        shadowOf(BaseApplication.INSTANCE).clearNextStartedActivities();
        RxBus.getDefault().post(new MessageRefreshEvent());
        // No recorded start means the closed activity no longer answers MessageRefreshEvent.
        assertNull(shadowOf(BaseApplication.INSTANCE).getNextStartedActivity());
    }

    /**
     * Looks one level down, at each top-level fragment's child fragments, and returns the first
     * visible one; null when none is visible.
     */
    private static Fragment visiblePage(MainActivityV2 activity) {
        for (Fragment main : activity.getSupportFragmentManager().getFragments()) {
            for (Fragment page : main.getChildFragmentManager().getFragments()) {
                if (page.isVisible()) {
                    return page;
                }
            }
        }
        return null;
    }

    /**
     * Depth-first search for a TextView with exactly this text; only the TextView's own visibility
     * is checked, not that of its parents.
     */
    private static boolean hasVisibleText(View view, String text) {
        if (view instanceof TextView) {
            return view.getVisibility() == View.VISIBLE && text.contentEquals(((TextView) view).getText());
        }
        if (view instanceof android.view.ViewGroup) {
            for (int i = 0; i < ((android.view.ViewGroup) view).getChildCount(); i++) {
                if (hasVisibleText(((android.view.ViewGroup) view).getChildAt(i), text)) {
                    return true;
                }
            }
        }
        return false;
    }
}
