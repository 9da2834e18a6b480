/*
 * Shows one tab per page of a ViewPager in a horizontally scrolling strip and draws an underline
 * under the selected tab. setViewPager builds the tabs from the adapter's page count and titles,
 * using the custom layout set beforehand or a plain TextView. The selected field is shared by
 * updateTabs, onDraw and onPageSelected. A page change from the pager restyles the tabs, repaints
 * the underline and scrolls the tab toward the middle. Tapping a tab only moves the pager, and the
 * strip follows through onPageSelected.
 */
package cn.com.elrotor.mobile.base.widget.smarttablayout;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Typeface;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

/**
 * A scrolling tab strip for a ViewPager: one tab per page (from a custom tab layout), the selected one underlined.
 */
public class MySmartTabLayout extends HorizontalScrollView implements ViewPager.OnPageChangeListener {
    private final LinearLayout strip;
    private final Paint indicatorPaint = new Paint();
    private int tabLayoutRes;
    private int tabTextViewId;
    private Integer tabBackgroundColor;
    private Integer tabTextColor;
    private boolean changeTitleStyle;
    private ViewPager viewPager;
    private int selected;

    public MySmartTabLayout(Context context) {
        this(context, null);
    }

    public MySmartTabLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        setHorizontalScrollBarEnabled(false);
        setFillViewport(true);
        setWillNotDraw(false);
        strip = new LinearLayout(context);
        addView(strip, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.MATCH_PARENT));
        indicatorPaint.setColor(0xFFD7262E);
    }

    public void setCustomTabView(int layoutRes, int textViewId) {
        tabLayoutRes = layoutRes;
        tabTextViewId = textViewId;
        // The two-argument form clears colors left by an earlier four-argument call, so the tabs
        // keep their layout's own colors.
        tabBackgroundColor = null;
        tabTextColor = null;
    }

    public void setCustomTabView(int layoutRes, int textViewId, int backgroundColor, int textColor) {
        tabLayoutRes = layoutRes;
        tabTextViewId = textViewId;
        tabBackgroundColor = backgroundColor;
        tabTextColor = textColor;
    }

    public void setSelectedIndicatorColors(int... colors) {
        // Only the first color is used; any further colors are ignored.
        indicatorPaint.setColor(colors[0]);
        invalidate();
    }

    /** The selected tab's title is shown bold. */
    public void setChangeTitleStyleEnable(boolean enable) {
        changeTitleStyle = enable;
        updateTabs();
    }

    public void setViewPager(ViewPager viewPager) {
        this.viewPager = viewPager;
        // Removing first keeps a repeated call from registering this listener twice.
        viewPager.removeOnPageChangeListener(this);
        viewPager.addOnPageChangeListener(this);
        strip.removeAllViews();
        PagerAdapter adapter = viewPager.getAdapter();
        for (int i = 0; adapter != null && i < adapter.getCount(); i++) {
            View tab = tabLayoutRes != 0 ? LayoutInflater.from(getContext()).inflate(tabLayoutRes, strip, false)
                    : new TextView(getContext());
            // With a text view id, the title is looked up inside the inflated tab; without one,
            // the tab itself must be a TextView.
            TextView title = tabTextViewId != 0 ? tab.findViewById(tabTextViewId) : (TextView) tab;
            title.setText(adapter.getPageTitle(i));
            if (tabBackgroundColor != null) {
                tab.setBackgroundColor(tabBackgroundColor);
                title.setTextColor(tabTextColor);
            }
            final int position = i;
            tab.setOnClickListener(v -> viewPager.setCurrentItem(position));
            strip.addView(tab);
        }
        // Takes the pager's current page, so a pager already moved past page 0 marks the right
        // tab.
        selected = viewPager.getCurrentItem();
        updateTabs();
    }

    private void updateTabs() {
        for (int i = 0; i < strip.getChildCount(); i++) {
            View tab = strip.getChildAt(i);
            tab.setSelected(i == selected);
            TextView title = tabTextViewId != 0 ? tab.findViewById(tabTextViewId) : (TextView) tab;
            if (title != null) {
                title.setTypeface(null, changeTitleStyle && i == selected ? Typeface.BOLD : Typeface.NORMAL);
            }
        }
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        View tab = strip.getChildAt(selected);
        if (tab != null) {
            int height = getHeight();
            // The underline spans the selected tab from its left to its right edge and is 4 dp
            // tall at the bottom; at density 3 and a height of 120 px it covers y 108 to 120.
            canvas.drawRect(tab.getLeft(), height - 4 * getResources().getDisplayMetrics().density, tab.getRight(), height,
                    indicatorPaint);
        }
    }

    @Override
    public void onPageSelected(int position) {
        selected = position;
        updateTabs();
        View tab = strip.getChildAt(position);
        if (tab != null) {
            // Aims to center the tab: a 200 px tab at left 600 in a 1000 px view gives 600 - (1000
            // - 200) / 2 = 200.
            smoothScrollTo(tab.getLeft() - (getWidth() - tab.getWidth()) / 2, 0);
        }
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
    }

    @Override
    public void onPageScrollStateChanged(int state) {
    }
}
