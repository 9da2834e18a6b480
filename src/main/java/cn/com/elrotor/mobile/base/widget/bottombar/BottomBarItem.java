/*
 * Builds one bottom-bar tab entirely in code: a vertical layout holds a FrameLayout with the icon
 * and two badges at its top end, and the title sits below. Builder collects sizes and colours, and
 * create passes the builder to the private constructor, which reads its values once. All selection
 * visuals go through refreshTab, which colours the title and picks the icon for the current state:
 * a non-empty URL for that state is loaded with Glide, otherwise the resource id is used. The
 * count badge and the dot are driven separately from selection.
 */
package cn.com.elrotor.mobile.base.widget.bottombar;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.Gravity;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;

/**
 * One tab of the bottom bar: icon and title in their normal or selected form, an unread count badge (capped at the
 * threshold, shown as "N+") and a plain notify dot. Icons come from resources or, when set, from URLs.
 */
public class BottomBarItem extends LinearLayout {
    private final ImageView icon;
    private final TextView title;
    private final TextView unread;
    private final TextView dot;
    private int normalIconRes;
    private int selectedIconRes;
    private String normalIconUrl;
    private String selectedIconUrl;
    private int titleNormalColor;
    private int titleSelectedColor;
    /**
     * A count above this shows as the threshold plus "+"; with the default, 150 shows "99+".
     */
    private int unreadNumThreshold = 99;
    /**
     * Read by refreshTab to pick colour and icon.
     */
    private boolean selected;

    private BottomBarItem(Context context, Builder builder, int normalIconRes, int selectedIconRes, String text) {
        super(context);
        setOrientation(VERTICAL);
        setGravity(Gravity.CENTER);
        this.normalIconRes = normalIconRes;
        this.selectedIconRes = selectedIconRes;
        titleNormalColor = builder.titleNormalColor;
        titleSelectedColor = builder.titleSelectedColor;

        FrameLayout iconBox = new FrameLayout(context);
        icon = new ImageView(context);
        // Icon size comes from the builder and defaults to wrap-content.
        iconBox.addView(icon, new FrameLayout.LayoutParams(builder.iconWidth, builder.iconHeight, Gravity.CENTER));
        unread = badge(context, Gravity.TOP | Gravity.END);
        dot = badge(context, Gravity.TOP | Gravity.END);
        // The count badge keeps the wrap-content params from badge(), so it widens with its text.
        iconBox.addView(unread);
        // The dot gets a fixed 8 dp square instead.
        iconBox.addView(dot, new FrameLayout.LayoutParams(dp(8), dp(8), Gravity.TOP | Gravity.END));
        LayoutParams boxParams = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
        boxParams.topMargin = builder.marginTop;
        addView(iconBox, boxParams);

        title = new TextView(context);
        title.setText(text);
        title.setTextSize(TypedValue.COMPLEX_UNIT_PX, builder.titleTextSize);
        addView(title, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
        // Applies the normal state so the title colour and icon are set before the first layout.
        setStatus(false);
    }

    private TextView badge(Context context, int gravity) {
        TextView badge = new TextView(context);
        GradientDrawable background = new GradientDrawable();
        background.setColor(Color.RED);
        // An 8 dp radius makes the 8 dp dot fully round and gives the wider count badge rounded
        // ends.
        background.setCornerRadius(dp(8));
        badge.setBackground(background);
        badge.setTextColor(Color.WHITE);
        badge.setTextSize(TypedValue.COMPLEX_UNIT_SP, 9);
        badge.setGravity(Gravity.CENTER);
        badge.setLayoutParams(new FrameLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT, gravity));
        badge.setVisibility(GONE);
        return badge;
    }

    private int dp(int value) {
        // Converts dp to pixels; at density 2.75, dp(8) = round(22.0) = 22 px.
        return Math.round(value * getResources().getDisplayMetrics().density);
    }

    /** Shows the item selected or not. */
    public void setStatus(boolean selected) {
        this.selected = selected;
        refreshTab();
    }

    public void refreshTab() {
        title.setTextColor(selected ? titleSelectedColor : titleNormalColor);
        String url = selected ? selectedIconUrl : normalIconUrl;
        // A non-empty URL for the current state wins over the resource; setting only the normal
        // URL leaves the selected state on selectedIconRes.
        if (!TextUtils.isEmpty(url)) {
            Glide.with(getContext()).load(url).into(icon);
        } else {
            icon.setImageResource(selected ? selectedIconRes : normalIconRes);
        }
    }

    public String getTitle() {
        return title.getText().toString();
    }

    public void setUnreadNumThreshold(int threshold) {
        unreadNumThreshold = threshold;
    }

    /** 0 hides the count. */
    public void setUnreadNum(int num) {
        // The comparison is strict: with threshold 99, 99 shows "99" and 100 shows "99+"; zero and
        // negative counts are hidden.
        unread.setText(num > unreadNumThreshold ? unreadNumThreshold + "+" : String.valueOf(num));
        unread.setVisibility(num > 0 ? VISIBLE : GONE);
        // A positive count hides the dot, while zero leaves the dot as it was; showNotify does not
        // hide the count, so both can show at once.
        if (num > 0) {
            dot.setVisibility(GONE);
        }
    }

    public void showNotify() {
        dot.setVisibility(VISIBLE);
    }

    public void hideNotify() {
        dot.setVisibility(GONE);
    }

    public void setNormalIcon(String url) {
        normalIconUrl = url;
        refreshTab();
    }

    public void setSelectIcon(String url) {
        selectedIconUrl = url;
        refreshTab();
    }

    public void setTitleNormalColor(String color) {
        // Takes effect at the next setStatus or refreshTab; parseColor throws
        // IllegalArgumentException on text it cannot read.
        titleNormalColor = Color.parseColor(color);
    }

    public void setTitleSelectedColor(String color) {
        // Like the normal colour, this is applied only at the next refresh.
        titleSelectedColor = Color.parseColor(color);
    }

    public static class Builder {
        private final Context context;
        private int titleTextSize;
        private int iconWidth = LayoutParams.WRAP_CONTENT;
        private int iconHeight = LayoutParams.WRAP_CONTENT;
        private int marginTop;
        private int titleNormalColor = Color.GRAY;
        private int titleSelectedColor = Color.BLACK;

        public Builder(Context context) {
            this.context = context;
            // The default 12 sp is turned into pixels with scaledDensity, so it follows the user's
            // font scale; the constructor sets it as a pixel size.
            titleTextSize = Math.round(12 * context.getResources().getDisplayMetrics().scaledDensity);
        }

        public Builder titleTextSize(int px) {
            titleTextSize = px;
            return this;
        }

        public Builder iconWidth(int px) {
            iconWidth = px;
            return this;
        }

        public Builder iconHeight(int px) {
            iconHeight = px;
            return this;
        }

        public Builder marginTop(int px) {
            marginTop = px;
            return this;
        }

        public Builder titleNormalColor(String color) {
            titleNormalColor = Color.parseColor(color);
            return this;
        }

        public Builder titleNormalColor(int colorRes) {
            // Takes a colour resource id, not a colour value.
            titleNormalColor = context.getResources().getColor(colorRes);
            return this;
        }

        public Builder titleSelectedColor(String color) {
            titleSelectedColor = Color.parseColor(color);
            return this;
        }

        public Builder titleSelectedColor(int colorRes) {
            titleSelectedColor = context.getResources().getColor(colorRes);
            return this;
        }

        public BottomBarItem create(int normalIconRes, int selectedIconRes, String title) {
            // The item copies the builder's values here, so later builder changes do not reach
            // items already created.
            return new BottomBarItem(context, this, normalIconRes, selectedIconRes, title);
        }
    }
}
