/*
 * Robolectric tests of the action bar. An ActionBar built from an item array resource must place
 * each item view in the expected container, and each item's tap must start the expected page. An
 * ActionBarAvatar must leave RxBus when its activity is destroyed. setUp prepares the test
 * backend, initialises the router, stubs the search route and loads TuiGuangManager's app info
 * before building the activity. tearDown undoes the backend setup.
 */
package cn.com.elrotor.mobile.common.actionbar;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.FragmentActivity;

import cn.com.elrotor.mobile.base.application.BaseApplication;
import cn.com.elrotor.mobile.base.rxbus.RxBus;
import cn.com.elrotor.mobile.common.R;
import cn.com.elrotor.mobile.common.actionbar.views.ActionBar;
import cn.com.elrotor.mobile.common.actionbar.views.ActionBarAvatar;
import cn.com.elrotor.mobile.common.actionbar.views.ActionBarImageLogo;
import cn.com.elrotor.mobile.common.actionbar.views.ActionBarSearch;
import cn.com.elrotor.mobile.common.actionbar.views.ActionBarSearchLayout;
import cn.com.elrotor.mobile.common.actionbar.views.ActionBarTodaySign;
import cn.com.elrotor.mobile.common.tuiguang.TuiGuangManager;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import java.lang.reflect.Field;
import java.util.Map;

import testsupport.Backend;

@RunWith(RobolectricTestRunner.class)
public class ActionBarTest {
    private FragmentActivity activity;

    @Before
    public void setUp() throws Exception {
        Backend.setUp();
        Backend.initRouter();
        // Only the search route is stubbed; the extra container's search item opens it.
        for (String path : new String[]{"/xhnsearch/search"}) {
            Backend.stubRoute(path);
        }
        new TuiGuangManager(BaseApplication.INSTANCE).getAppInfo();
        activity = Robolectric.buildActivity(FragmentActivity.class).setup().get();
    }

    @After
    public void tearDown() {
        Backend.tearDown();
    }

    /** The page a tap on the item opens, with its extras. */
    private Intent openedBy(View item) {
        item.performClick();
        // Reads the next start recorded on the application, which is where the item taps are
        // expected to start pages.
        return shadowOf(BaseApplication.INSTANCE).getNextStartedActivity();
    }

    private View only(ViewGroup slot) {
        // Each filled slot must hold exactly one item view.
        assertEquals(1, slot.getChildCount());
        return slot.getChildAt(0);
    }

    @Test
    public void theBarIsBuiltFromItsItemsAndEachItemActs() {
        ActionBar.ActionBarParams params = new ActionBar.ActionBarParams();
        // With the config for other tabs, the bar is filled as follows: home holds the avatar,
        // save stays empty, the centre holds the search layout, right holds today's sign, and
        // extra holds search.
        params.itemsArrayId = R.array.action_bar_config_for_other_tabs;
        params.showTopBarBg = true;
        ActionBar bar = new ActionBar(activity, params, false);

        assertTrue(bar.getBackground() != null);
        assertTrue(only((ViewGroup) bar.findViewById(R.id.home_container)) instanceof ActionBarAvatar);
        assertEquals(0, ((ViewGroup) bar.findViewById(R.id.save_container)).getChildCount());
        assertTrue(only((ViewGroup) bar.findViewById(R.id.center_container1)) instanceof ActionBarSearchLayout);
        assertTrue(only((ViewGroup) bar.findViewById(R.id.right_container)) instanceof ActionBarTodaySign);
        assertTrue(only((ViewGroup) bar.findViewById(R.id.extra_container)) instanceof ActionBarSearch);

        assertEquals(cn.com.elrotor.loginutil.activity.xhncloud.PersonalCenterActivity.class.getName(),
                openedBy(only((ViewGroup) bar.findViewById(R.id.home_container))).getComponent().getClassName());
        // The sign item passes the page to open as the "url" extra.
        assertTrue(openedBy(only((ViewGroup) bar.findViewById(R.id.right_container))).getStringExtra("url")
                .endsWith("points/web/?appid=xhncloud"));
        assertTrue(openedBy(only((ViewGroup) bar.findViewById(R.id.extra_container))) != null);
        assertTrue(new ActionBarImageLogo(activity).getChildCount() > 0);
    }

    @Test
    public void anAvatarLeavesTheBusWhenItsScreenCloses() throws Exception {
        ActivityController<FragmentActivity> screen = Robolectric.buildActivity(FragmentActivity.class).setup();
        ActionBarAvatar avatar = new ActionBarAvatar(screen.get());
        screen.get().setContentView(avatar);
        // The private subscribers map is read by reflection; the avatar registers itself as a key
        // when it is constructed.
        Field subscribers = RxBus.class.getDeclaredField("subscribers");
        subscribers.setAccessible(true);
        Map<?, ?> bus = (Map<?, ?>) subscribers.get(RxBus.getDefault());
        assertTrue(bus.containsKey(avatar));
        // After pause, stop and destroy, the avatar's key is gone from the map.
        screen.pause().stop().destroy();
        assertFalse(bus.containsKey(avatar));
    }
}
