/*
 * Binds two image views and a text view to the ThemeManager singleton, then applies header
 * backgrounds to see which values reach them. A value given as a colour string becomes a
 * ColorDrawable or a text colour. A missing value falls back to a drawable resource, checked
 * through the shadow's record of the resource id. Applying an empty NewsTopBg afterwards puts the
 * newspaper icon back to its default.
 */
package cn.com.elrotor.mobile.common.basicdata;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;

import cn.com.elrotor.mobile.common.R;
import cn.com.elrotor.mobile.common.basicdata.theme.ThemeManager;
import cn.com.elrotor.mobile.common.basicdata.welcome.bean.NewsTopBg;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class ThemeManagerTest {
    @Test
    public void headerValuesReachTheViewsWithDefaultsForMissingOnes() {
        FragmentActivity activity = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        ImageView newspaper = new ImageView(activity);
        ImageView search = new ImageView(activity);
        TextView title = new TextView(activity);
        ThemeManager theme = ThemeManager.getInstance();
        // The observers are tied to the activity, which is already set up when applyTopBg runs.
        theme.observeNewspaperIcon(activity, newspaper);
        theme.observeSearchIcon(activity, search);
        theme.observeTitleColor(activity, title);

        NewsTopBg red = new NewsTopBg();
        red.icon_head_news_paper = "#FF0000";
        red.colorColumnTextSelected = "#00FF00";
        theme.applyTopBg(red);
        assertEquals(Color.RED, ((ColorDrawable) newspaper.getDrawable()).getColor());
        // The red background sets no search icon value, so the view keeps the default search_svg
        // resource.
        assertEquals(R.drawable.search_svg, shadowOf(search.getDrawable()).getCreatedFromResId());
        assertEquals(Color.GREEN, title.getCurrentTextColor());

        theme.applyTopBg(new NewsTopBg());
        // The earlier red colour does not stick: an empty background resets the icon to
        // indic_newspaper_svg.
        assertEquals(R.drawable.indic_newspaper_svg, shadowOf(newspaper.getDrawable()).getCreatedFromResId());
    }
}
