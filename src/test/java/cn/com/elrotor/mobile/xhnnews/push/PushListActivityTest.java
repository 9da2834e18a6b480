/*
 * Checks that the push-list route opens an activity titled with the push heading, and that its
 * list fragment shows the stub backend's items. It also checks that recreating the activity keeps
 * a single list fragment and that the left title button finishes it. The router's navigation is
 * only recorded by the application shadow, so the captured intent is replayed into a
 * Robolectric-built activity.
 */
package cn.com.elrotor.mobile.xhnnews.push;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import cn.com.elrotor.mobile.base.application.BaseApplication;
import cn.com.elrotor.mobile.xhnnews.R;

import com.alibaba.android.arouter.launcher.ARouter;
import com.evnedor.wxhn.newslist.newslistfragment.PushListFragment;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLooper;

import testsupport.Backend;

@RunWith(RobolectricTestRunner.class)
public class PushListActivityTest {
    @Before
    public void setUp() throws Exception {
        Backend.setUp();
        Backend.initRouter();
    }

    @After
    public void tearDown() {
        Backend.tearDown();
    }

    /**
     * Depth-first search through each fragment and its child fragment manager. It returns the
     * first PushListFragment found at any depth, or null when there is none.
     */
    private static PushListFragment find(java.util.List<Fragment> fragments) {
        for (Fragment fragment : fragments) {
            if (fragment instanceof PushListFragment) {
                return (PushListFragment) fragment;
            }
            PushListFragment child = find(fragment.getChildFragmentManager().getFragments());
            if (child != null) {
                return child;
            }
        }
        return null;
    }

    @Test
    public void theRouteOpensTheTitledPushList() {
        // Navigation only records the start; building the activity from the captured intent keeps
        // any extras the route adds.
        ARouter.getInstance().build("/xhnnews/pushlist").navigation();
        Intent intent = shadowOf(BaseApplication.INSTANCE).getNextStartedActivity();
        ActivityController<PushListActivity> controller = Robolectric.buildActivity(PushListActivity.class, intent).setup();
        PushListActivity activity = controller.get();
        ShadowLooper.idleMainLooper();
        assertEquals("要闻推送", ((TextView) activity.findViewById(R.id.common_center)).getText().toString());
        PushListFragment list = find(activity.getSupportFragmentManager().getFragments());
        RecyclerView items = list.getView().findViewById(R.id.news_list_recyclerview);
        // Six is the row count expected from the stub backend's push list.
        assertEquals(6, items.getAdapter().getItemCount());

        // recreated (a rotation), the page keeps its one list
        activity = controller.recreate().get();
        // Counting fragments by the list's container id would catch a second list added on top of
        // the one restored after recreation.
        assertEquals(1, activity.getSupportFragmentManager().getFragments().stream()
                .filter(fragment -> fragment.getId() == R.id.news_list_fragment_id).count());

        activity.findViewById(R.id.common_left).performClick();
        // The left title button ends the page.
        assertTrue(activity.isFinishing());
    }
}
