/*
 * Restyles a MySmartTabLayout from a TabLayoutTheme value. It picks the tab layout (cloud or
 * custom), with or without explicit background and text colours, then rebuilds the tabs by
 * re-attaching the pager adapter while keeping the current page. Last, it sets the
 * selected-indicator colour, falling back to a resource colour. All three theme fields are colour
 * strings read by Color.parseColor.
 */
package cn.com.elrotor.mobile.common.basicdata.theme.observer;

import android.graphics.Color;
import android.text.TextUtils;

import androidx.lifecycle.Observer;
import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import cn.com.elrotor.mobile.base.application.BaseApplication;
import cn.com.elrotor.mobile.base.widget.smarttablayout.MySmartTabLayout;
import cn.com.elrotor.mobile.common.R;

public class TabLayoutObserver implements Observer<TabLayoutObserver.TabLayoutTheme>{

    private MySmartTabLayout tabLayout;

    private PagerAdapter pagerAdapter;

    private ViewPager viewPager;

    /**
     * Chooses between R.layout.media_tab_layout_cloud and R.layout.custom_tab_layout on every
     * change.
     */
    private boolean useCloudLayout;


    public TabLayoutObserver(MySmartTabLayout tabLayout, PagerAdapter pagerAdapter, ViewPager viewPager,boolean useCloudLayout) {
        this.tabLayout = tabLayout;
        this.pagerAdapter = pagerAdapter;
        this.viewPager = viewPager;
        this.useCloudLayout = useCloudLayout;
    }


    @Override
    public void onChanged(TabLayoutTheme tabLayoutTheme) {
        //设置标签
        if (!TextUtils.isEmpty(tabLayoutTheme.backgroundColor) && !TextUtils.isEmpty(tabLayoutTheme.textColor)) {
            // Explicit colours are applied only when both background and text colour are present;
            // if either is empty or null, the plain overload below is used.
            tabLayout.setCustomTabView(useCloudLayout?R.layout.media_tab_layout_cloud:R.layout.custom_tab_layout, R.id.custom_tab_title,
                    Color.parseColor(tabLayoutTheme.backgroundColor),
                    Color.parseColor(tabLayoutTheme.textColor));
        } else {
            tabLayout.setCustomTabView(useCloudLayout?R.layout.media_tab_layout_cloud:R.layout.custom_tab_layout, R.id.custom_tab_title);
        }

        // The adapter is re-attached after the custom tab view is set so the tabs are regenerated
        // with the new layout; viewPager must be non-null when pagerAdapter is. Re-attaching moves
        // the pager to the first page, so the user's page is selected again.
        if (pagerAdapter != null) {
            // The page index is read before setAdapter, because re-attaching resets the pager to
            // page 0.
            int currentItem = viewPager.getCurrentItem();
            viewPager.setAdapter(pagerAdapter);
            tabLayout.setViewPager(viewPager);
            pagerAdapter.notifyDataSetChanged();
            viewPager.setCurrentItem(currentItem, false);
        }

        // An empty or null indicator colour falls back to R.color.tabUnderDeviderColor instead of
        // keeping the previous colour.
        if (!TextUtils.isEmpty(tabLayoutTheme.indicatorColor)) {
            tabLayout.setSelectedIndicatorColors(Color.parseColor(tabLayoutTheme.indicatorColor));
        } else {
            tabLayout.setSelectedIndicatorColors(BaseApplication.INSTANCE.getColor(R.color.tabUnderDeviderColor));
        }
    }

    /**
     * 主题
     */
    public static class TabLayoutTheme {
        /**
         * Colour strings such as "#ffffff"; an empty or null value selects the default branch in
         * onChanged.
         */
        public String backgroundColor;
        public String textColor;
        public String indicatorColor;

        public TabLayoutTheme(String backgroundColor, String textColor, String indicatorColor) {
            this.backgroundColor = backgroundColor;
            this.textColor = textColor;
            this.indicatorColor = indicatorColor;
        }
    }
}
