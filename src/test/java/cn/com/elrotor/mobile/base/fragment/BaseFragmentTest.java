/*
 * Robolectric tests of BaseFragment's helpers. The progress dialog is counted so that two shows
 * need two dismisses. The loading tip set up by initTips can be shown and hidden. RxBus delivery
 * stops once the fragment is removed. After an activity recreate, the same fragment instance holds
 * a view of the new activity, and its old dialog is closed and dropped.
 */
package cn.com.elrotor.mobile.base.fragment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.fragment.app.FragmentActivity;

import cn.com.elrotor.mobile.base.rxbus.RxBus;
import cn.com.elrotor.mobile.base.rxbus.Subscribe;
import cn.com.elrotor.mobile.base.widget.sweetalert.SweetAlertDialog;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

@RunWith(RobolectricTestRunner.class)
public class BaseFragmentTest {
    /**
     * contentView is built in onAttach so that initTips, which takes it as the view to cover, and
     * the bus binding are ready before any test call.
     */
    public static class EventFragment extends BaseFragment {
        String lastEvent;

        @Override
        public void onAttach(Context context) {
            super.onAttach(context);
            contentView = new FrameLayout(context);
            // The refresh callback does nothing, because this test only shows and hides the
            // loading tip.
            initTips(contentView, () -> { });
            bindRxBus();
        }

        @Subscribe
        public void onEvent(String event) {
            lastEvent = event;
        }
    }

    @Test
    public void dialogBusAndTipsFollowTheFragment() {
        FragmentActivity activity = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        EventFragment fragment = new EventFragment();
        activity.getSupportFragmentManager().beginTransaction().add(android.R.id.content, fragment).commitNow();

        fragment.showCustomDialog("加载中", true);
        fragment.showCustomDialog("加载中", true);
        fragment.dismissCustomDialog();
        assertTrue(fragment.dialog.isShowing());
        fragment.dismissCustomDialog();
        assertNull(fragment.dialog);

        fragment.showLoading(true);
        assertTrue(fragment.isLoading());
        fragment.hideLoading();
        assertFalse(fragment.isLoading());

        // post delivers to onEvent at once, so lastEvent can be checked on the next line.
        RxBus.getDefault().post("login");
        assertEquals("login", fragment.lastEvent);
        activity.getSupportFragmentManager().beginTransaction().remove(fragment).commitNow();
        // Posting after remove leaves lastEvent at "login", so removal ended the bus registration.
        RxBus.getDefault().post("logout");
        assertEquals("login", fragment.lastEvent);
    }

    /** Builds its view once, as the app's fragments do. */
    public static class ViewFragment extends BaseFragment {
        @Override
        public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
            // A view is built only while contentView is null. The recreate test therefore expects
            // the fragment to give up the old activity's view, so that a new one is built with the
            // new inflater's context.
            if (contentView == null) {
                contentView = new FrameLayout(inflater.getContext());
            }
            return super.onCreateView(inflater, container, savedInstanceState);
        }
    }

    @Test
    public void aRotatedFragmentKeepsNoViewOrDialogOfTheOldActivity() {
        ActivityController<FragmentActivity> controller = Robolectric.buildActivity(FragmentActivity.class).setup();
        ViewFragment fragment = new ViewFragment();
        controller.get().getSupportFragmentManager().beginTransaction().add(android.R.id.content, fragment, "f").commitNow();
        fragment.showCustomDialog("加载中", false);
        // The reference is kept because the fragment's own field is expected to be null after the
        // recreate.
        SweetAlertDialog dialog = fragment.dialog;

        // recreate destroys the activity and builds a new one. The fragment is then looked up by
        // its tag "f".
        controller.recreate();
        assertSame(fragment, controller.get().getSupportFragmentManager().findFragmentByTag("f"));
        assertSame(controller.get(), fragment.contentView.getContext());
        assertFalse(dialog.isShowing());
        assertNull(fragment.dialog);
    }
}
