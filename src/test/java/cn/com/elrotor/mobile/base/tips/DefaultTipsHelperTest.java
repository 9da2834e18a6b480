/*
 * Robolectric tests of DefaultTipsHelper, which lays tip views over a content view by adding them
 * to the content's parent frame. The tip() helper finds a tip by scanning that frame for the child
 * tagged with its TipsType. The tests cover showing and hiding loading, the empty tip's button
 * choosing between callbacks, the error tip's retry and no-network link, and the no-login tip
 * calling its login callback.
 */
package cn.com.elrotor.mobile.base.tips;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.net.ConnectivityManager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import cn.com.elrotor.mobile.base.R;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class DefaultTipsHelperTest {
    private Activity activity;
    private LinearLayout content;
    private int refreshes;

    @Before
    public void setUp() {
        activity = Robolectric.buildActivity(Activity.class).setup().get();
        // The content gets a FrameLayout parent because tips are added as siblings beside it in
        // that parent.
        FrameLayout root = new FrameLayout(activity);
        content = new LinearLayout(activity);
        root.addView(content);
        activity.setContentView(root);
    }

    /** The tip of that type laid over the content, or null. */
    private View tip(TipsType type) {
        ViewGroup frame = (ViewGroup) content.getParent();
        for (int i = 0; i < frame.getChildCount(); i++) {
            // Identity comparison works because the tag is the enum constant itself.
            if (frame.getChildAt(i).getTag() == type) {
                return frame.getChildAt(i);
            }
        }
        return null;
    }

    @Test
    public void loadingShowsOnceAndHides() {
        DefaultTipsHelper tips = new DefaultTipsHelper(activity, content, () -> refreshes++);
        tips.showLoading(true);
        // The repeated show is followed by one hideLoading, after which no loading tip is left in
        // the frame.
        tips.showLoading(true);
        assertTrue(tips.isLoading());
        assertNotNull(tip(TipsType.DEFULT_LOADING).findViewById(R.id.loading_view));
        tips.hideLoading();
        assertFalse(tips.isLoading());
        assertNull(tip(TipsType.DEFULT_LOADING));
    }

    @Test
    public void emptyButtonPrefersTheNoDataListener() {
        int[] noData = {0};
        DefaultTipsHelper refreshing = new DefaultTipsHelper(activity, content, () -> refreshes++);
        // Only a refresh callback is given, so the visible button labelled with the passed text
        // calls refresh once and switches the helper to loading.
        refreshing.showEmpty(0, true, "重新加载");
        Button button = tip(TipsType.EMPTY).findViewById(R.id.button);
        assertEquals(View.VISIBLE, button.getVisibility());
        assertEquals("重新加载", button.getText().toString());
        button.performClick();
        assertEquals(1, refreshes);
        assertTrue(refreshing.isLoading());

        // With a no-data listener present, the button calls that listener instead: noData becomes
        // 1 while refreshes stays at 1.
        DefaultTipsHelper withNoData = new DefaultTipsHelper(activity, content, () -> refreshes++, () -> noData[0]++);
        withNoData.showEmpty(0, true, "去看看");
        tip(TipsType.EMPTY).findViewById(R.id.button).performClick();
        assertEquals(1, noData[0]);
        assertEquals(1, refreshes);
    }

    @Test
    public void errorRetriesAndOffersTheNoNetworkPage() {
        DefaultTipsHelper tips = new DefaultTipsHelper(activity, content, () -> refreshes++);
        ConnectivityManager connectivity = (ConnectivityManager) activity.getSystemService(Context.CONNECTIVITY_SERVICE);
        // A null active network makes the error tip show its no-network entry.
        shadowOf(connectivity).setActiveNetworkInfo(null);
        tips.showError(R.drawable.tips_empty_icon);
        View error = tip(TipsType.LOADING_FAILED);
        // The icon must have been created from the resource passed to showError.
        assertEquals(R.drawable.tips_empty_icon, shadowOf(((ImageView) error.findViewById(R.id.icon)).getDrawable()).getCreatedFromResId());
        View noNetwork = error.findViewById(R.id.iv_top_no_network);
        assertEquals(View.VISIBLE, noNetwork.getVisibility());
        noNetwork.performClick();
        // Tapping the no-network entry starts NoNetworkActivity.
        assertEquals(NoNetworkActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());

        // Tapping the error icon retries: refresh runs once, and the error tip is replaced by a
        // loading tip.
        error.findViewById(R.id.icon).performClick();
        assertEquals(1, refreshes);
        assertNull(tip(TipsType.LOADING_FAILED));
        assertNotNull(tip(TipsType.DEFULT_LOADING));
    }

    @Test
    public void noLoginGoesToLogin() {
        int[] logins = {0};
        // The refresh and no-data callbacks are null, and the last argument is the login callback.
        DefaultTipsHelper tips = new DefaultTipsHelper(activity, content, null, null, () -> logins[0]++);
        tips.showNoLogin();
        tip(TipsType.NO_LOGIN).findViewById(R.id.icon).performClick();
        assertEquals(1, logins[0]);
    }
}
