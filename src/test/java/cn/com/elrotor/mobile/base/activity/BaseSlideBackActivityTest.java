/*
 * Robolectric tests of the base activity's shared behaviour, run through a NoNetworkActivity that
 * start() builds fresh, after the router is initialised, for each test. Back presses go to
 * attached fragments before the activity may finish. A result whose request code carries a
 * fragment index above bit 16 is routed to that fragment and its children. Stacked progress dialog
 * calls close only on the last dismiss. The common title bar shows the page title, and its left
 * button closes the page.
 */
package cn.com.elrotor.mobile.base.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.content.Context;
import android.widget.FrameLayout;

import androidx.fragment.app.Fragment;

import cn.com.elrotor.mobile.base.R;
import cn.com.elrotor.mobile.base.fragment.BaseFragment;
import cn.com.elrotor.mobile.base.tips.NoNetworkActivity;
import cn.com.elrotor.mobile.base.widget.FontTextView;

import com.alibaba.android.arouter.launcher.ARouter;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class BaseSlideBackActivityTest {
    /**
     * Test fragment that counts back presses and remembers the last request code it was handed.
     * The value -1 means no result has reached it yet.
     */
    public static class RecordingFragment extends BaseFragment {
        boolean consumeBack;
        int backPresses;
        int lastRequestCode = -1;

        @Override
        public void onAttach(Context context) {
            super.onAttach(context);
            // The generated id lets a child fragment be added into this view by its id, as the
            // result-routing test does.
            contentView = new FrameLayout(context);
            contentView.setId(android.view.View.generateViewId());
        }

        @Override
        public boolean onBackPressed() {
            backPresses++;
            // When consumeBack is false the answer falls to BaseFragment's default, which the
            // back-press test shows does not stop the activity from finishing.
            return consumeBack || super.onBackPressed();
        }

        @Override
        public void onActivityResult(int requestCode, int resultCode, android.content.Intent data) {
            lastRequestCode = requestCode;
        }
    }

    private NoNetworkActivity activity;

    @Before
    public void start() {
        ARouter.init(RuntimeEnvironment.getApplication());
        // setup() drives create, start and resume, so the title bar views exist when a test runs.
        activity = Robolectric.buildActivity(NoNetworkActivity.class).setup().get();
    }

    private RecordingFragment add(androidx.fragment.app.FragmentManager manager, int container) {
        RecordingFragment fragment = new RecordingFragment();
        // commitNow attaches the fragment at once, so its contentView and child manager are usable
        // on return.
        manager.beginTransaction().add(container, fragment).commitNow();
        return fragment;
    }

    @Test
    public void backPressIsOfferedToVisibleFragmentsFirst() {
        RecordingFragment fragment = add(activity.getSupportFragmentManager(), android.R.id.content);
        fragment.consumeBack = true;
        // The fragment consumes the press, so it is counted and the activity stays open.
        activity.onBackPressed();
        assertEquals(1, fragment.backPresses);
        assertFalse(activity.isFinishing());

        fragment.consumeBack = false;
        // Now the fragment declines, so the press falls through to the activity, which finishes.
        activity.onBackPressed();
        assertEquals(2, fragment.backPresses);
        assertTrue(activity.isFinishing());
    }

    @Test
    public void resultGoesToTheIndexedFragmentAndItsChildren() {
        RecordingFragment first = add(activity.getSupportFragmentManager(), android.R.id.content);
        RecordingFragment second = add(activity.getSupportFragmentManager(), android.R.id.content);
        RecordingFragment child = add(second.getChildFragmentManager(), second.contentView.getId());

        // (2 << 16) | 7 = 131079: the 2 above bit 16 selects the second fragment added to the
        // activity, and the low 16 bits, 7, are the code it sees. Its child gets the same 7, while
        // the first fragment keeps -1.
        activity.onActivityResult((2 << 16) | 7, 0, null);
        assertEquals(-1, first.lastRequestCode);
        assertEquals(7, second.lastRequestCode);
        assertEquals(7, child.lastRequestCode);

        // a stale index is dropped, a request of the activity itself reaches no fragment
        activity.onActivityResult((9 << 16) | 3, 0, null);
        // Index 9 matches no fragment, and 5 has nothing above bit 16, so it stays with the
        // activity. The check below shows second still holds 7 afterwards.
        activity.onActivityResult(5, 0, null);
        assertEquals(7, second.lastRequestCode);
        // The manager must hold only the fragments this test added.
        for (Fragment fragment : activity.getSupportFragmentManager().getFragments()) {
            assertTrue(fragment instanceof RecordingFragment);
        }
    }

    @Test
    public void progressDialogClosesOnTheMatchingDismiss() {
        // Two shows need two dismisses: the first dismiss leaves the dialog showing, and only the
        // second clears the field to null.
        activity.showCustomDialog("加载中", false);
        activity.showCustomDialog("再次", false);
        assertTrue(activity.dialog.isShowing());
        activity.dismissCustomDialog();
        assertTrue(activity.dialog.isShowing());
        activity.dismissCustomDialog();
        assertNull(activity.dialog);
    }

    @Test
    public void commonTitleBarShowsTheTitleAndBackCloses() {
        // The centre title comes from the activity's own layout through the common title bar.
        assertEquals("网络未连接", ((FontTextView) activity.findViewById(R.id.common_center)).getText().toString());
        activity.findViewById(R.id.common_left).performClick();
        assertTrue(activity.isFinishing());
    }
}
