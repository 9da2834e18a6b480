/*
 * Builds a header view in a Robolectric activity from a model that asks for an action bar and a
 * FragmentTabHost tab layout. It then checks which child views show, and that a theme change
 * reaches the bar's background. The theme is applied through the ThemeManager singleton only after
 * the header exists, so the last assertion holds only if the header follows later theme changes
 * and not just the theme it was built with.
 */
package cn.com.elrotor.mobile.common.actionbar;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.FragmentActivity;

import cn.com.elrotor.mobile.common.R;
import cn.com.elrotor.mobile.common.actionbar.views.ActionBar;
import cn.com.elrotor.mobile.common.basicdata.theme.ThemeManager;
import cn.com.elrotor.mobile.common.basicdata.welcome.bean.NewsTopBg;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class FragmentHeaderViewTest {
    @Test
    public void theHeaderShowsItsBarAndTabsWithTheTheme() {
        FragmentActivity activity = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        FragmentHeaderViewModel model = new FragmentHeaderViewModel();
        // The items array picks what the action bar is built from; the assertion below only checks
        // that an ActionBar becomes the first child of nav_bg.
        model.actionBarParams.itemsArrayId = R.array.action_bar_config_for_other_tabs;
        model.tabLayoutType = FragmentHeaderViewModel.TabLayoutType.FragmentTabHost;
        FragmentHeaderView header = new FragmentHeaderView(activity, model);

        ViewGroup navBg = header.findViewById(R.id.nav_bg);
        assertTrue(navBg.getChildAt(0) instanceof ActionBar);
        assertEquals(View.VISIBLE, header.getTablayout().getVisibility());
        // With the FragmentTabHost layout type, the tab layout shows while the recycler view and
        // the subscribe button stay hidden.
        assertEquals(View.GONE, header.getRecyclerView().getVisibility());
        assertEquals(View.GONE, header.getBtnDingyue().getVisibility());

        NewsTopBg topBg = new NewsTopBg();
        topBg.bg_android_nav = "#123456";
        ThemeManager.getInstance().applyTopBg(topBg);
        // Both sides parse the same colour string, so this compares the exact ARGB value of the
        // ColorDrawable the header put on nav_bg.
        assertEquals(Color.parseColor("#123456"), ((ColorDrawable) navBg.getBackground()).getColor());
    }
}
