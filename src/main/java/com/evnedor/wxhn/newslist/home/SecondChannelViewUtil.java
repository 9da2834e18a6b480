/*
 * Builds the sub-channel chips of the tag bar in code. Each chip is a ChannelTagView that carries
 * its class id and, as its view tag, the Integer index of the page it opens. The selected state
 * drives both the text colour and the background through state lists. selectTag compares those
 * indices to select one chip among its siblings. A click first reselects within the chip's parent
 * and then calls the caller's listener.
 */
package com.evnedor.wxhn.newslist.home;

import android.content.Context;
import android.content.res.ColorStateList;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.graphics.drawable.StateListDrawable;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import cn.com.elrotor.mobile.base.application.BaseApplication;

/**
 * The sub-channel tags of NewsCategoryFragment: one chip per sub-channel in the tag bar.
 */
public final class SecondChannelViewUtil {
    /**
     * The selected colour serves as both the selected text colour and the selected chip's stroke.
     */
    static final int SELECTED_COLOR = Color.parseColor("#D7262E");
    static final int NORMAL_TEXT_COLOR = Color.parseColor("#333333");
    static final int NORMAL_BACKGROUND = Color.parseColor("#F5F5F5");
    static final int SELECTED_BACKGROUND = Color.parseColor("#FDECEC");

    /** A sub-channel chip: knows its channel id; its tag is its index. */
    public static class ChannelTagView extends TextView {
        private final String classId;

        public ChannelTagView(Context context, String classId) {
            super(context);
            this.classId = classId;
        }

        public String getClassId() {
            return classId;
        }

        public int getIndex() {
            // Returns -1 when the tag is not an Integer, so selectTag leaves such a chip
            // unselected for any index other than -1.
            return getTag() instanceof Integer ? (Integer) getTag() : -1;
        }
    }

    /**
     * A chip with the sub-channel's title; its tag is index (an Integer: the page it opens). A click selects it
     * among the chips beside it, then goes to listener.
     */
    public static View createTagView(int index, String classId, String title, boolean selected,
                                     View.OnClickListener listener) {
        // Uses the application context, so callers need not pass one; the density also comes from
        // its resources.
        Context context = BaseApplication.INSTANCE;
        float density = context.getResources().getDisplayMetrics().density;
        ChannelTagView view = new ChannelTagView(context, classId);
        view.setTag(index);
        view.setText(title == null ? "" : title);
        view.setContentDescription(title);
        view.setGravity(Gravity.CENTER);
        view.setSingleLine(true);
        view.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
        // At density 2.0, this gives 24 px horizontal padding, 8 px vertical padding and a 16 px
        // right margin.
        int horizontal = Math.round(12 * density);
        int vertical = Math.round(4 * density);
        view.setPadding(horizontal, vertical, horizontal, vertical);
        // The first state set that matches wins, so the empty set has to come last or it would
        // catch the selected state too.
        view.setTextColor(new ColorStateList(new int[][]{{android.R.attr.state_selected}, {}},
                new int[]{SELECTED_COLOR, NORMAL_TEXT_COLOR}));
        StateListDrawable background = new StateListDrawable();
        background.addState(new int[]{android.R.attr.state_selected}, chip(SELECTED_BACKGROUND, SELECTED_COLOR, density));
        // Added after the selected state for the same reason; its stroke matches its fill, so the
        // border is invisible but both chips keep the same size.
        background.addState(new int[]{}, chip(NORMAL_BACKGROUND, NORMAL_BACKGROUND, density));
        view.setBackground(background);
        ViewGroup.MarginLayoutParams params = new ViewGroup.MarginLayoutParams(
                ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        params.rightMargin = Math.round(8 * density);
        view.setLayoutParams(params);
        view.setSelected(selected);
        // The captured index is used rather than getIndex(), and selection runs before the
        // listener so the listener sees the updated state.
        view.setOnClickListener(v -> {
            if (v.getParent() instanceof ViewGroup) {
                selectTag((ViewGroup) v.getParent(), index);
            }
            if (listener != null) {
                listener.onClick(v);
            }
        });
        return view;
    }

    /** Selects the chip with this index in the tag bar, and unselects the others. */
    public static void selectTag(ViewGroup tagBar, int index) {
        for (int i = 0; i < tagBar.getChildCount(); i++) {
            View child = tagBar.getChildAt(i);
            // Children that are not chips, such as spacers, are left untouched.
            if (child instanceof ChannelTagView) {
                child.setSelected(((ChannelTagView) child).getIndex() == index);
            }
        }
    }

    private static GradientDrawable chip(int fill, int stroke, float density) {
        GradientDrawable drawable = new GradientDrawable();
        drawable.setShape(GradientDrawable.RECTANGLE);
        drawable.setCornerRadius(14 * density);
        drawable.setColor(fill);
        // Math.max keeps the stroke at least 1 px; density 0.75 gives 1 and density 1.5 gives 2,
        // while the 14 dp radius is 28 px at density 2.0.
        drawable.setStroke(Math.max(1, Math.round(density)), stroke);
        return drawable;
    }

    /**
     * Not instantiable, since it holds static helpers only.
     */
    private SecondChannelViewUtil() {
    }
}
