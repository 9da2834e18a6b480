package com.evnedor.wxhn.newslist.newslistfragment.adapter;

import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

/**
 * Group headers for a vertical list: the items are grouped by a tag (OnTagListener), and the first item of each
 * group gets a header bar with the tag above it. The header of the group at the top of the list stays pinned there
 * while the group scrolls under it, and is pushed up by the next group's header.
 */
public class StickyItemDecoration extends RecyclerView.ItemDecoration {
    public interface OnTagListener {
        /** The group tag of the item at position (the header text). */
        String getTag(int position);

        /** Whether the item at position starts a group (gets a header above it). */
        boolean isFirstInGroup(int position);
    }

    static final int HEADER_HEIGHT_DP = 30;
    static final int TEXT_SIZE_SP = 14;
    static final int TEXT_PADDING_DP = 15;

    private final OnTagListener listener;
    private final Paint backgroundPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint textPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    /**
     * -1 means not measured yet. measure runs once, and the display density is read only then.
     */
    private int headerHeight = -1;
    private int textPadding;

    public StickyItemDecoration(OnTagListener listener) {
        this.listener = listener;
        backgroundPaint.setColor(Color.parseColor("#F2F2F2"));
        textPaint.setColor(Color.parseColor("#666666"));
    }

    public void setHeaderBackgroundColor(int color) {
        backgroundPaint.setColor(color);
    }

    public void setHeaderTextColor(int color) {
        textPaint.setColor(color);
    }

    /** The height of a header bar in pixels, for the list's display. */
    public int getHeaderHeight(View parent) {
        measure(parent);
        return headerHeight;
    }

    @Override
    public void getItemOffsets(@NonNull Rect outRect, @NonNull View view, @NonNull RecyclerView parent,
                               @NonNull RecyclerView.State state) {
        super.getItemOffsets(outRect, view, parent, state);
        int position = parent.getChildAdapterPosition(view);
        // The same test as onDraw. The space is only made where a header is drawn, so no header
        // covers an item and no gap stays blank.
        if (position != RecyclerView.NO_POSITION && isFirstInGroup(position) && !TextUtils.isEmpty(tag(position))) {
            // 30 dp: 90 px at density 3.
            outRect.top = getHeaderHeight(parent);
        }
    }

    /** The headers of the groups that start on screen, in the space left above their first items. */
    @Override
    public void onDraw(@NonNull Canvas canvas, @NonNull RecyclerView parent, @NonNull RecyclerView.State state) {
        super.onDraw(canvas, parent, state);
        measure(parent);
        int left = parent.getPaddingLeft();
        int right = parent.getWidth() - parent.getPaddingRight();
        for (int i = 0; i < parent.getChildCount(); i++) {
            View child = parent.getChildAt(i);
            int position = parent.getChildAdapterPosition(child);
            if (position == RecyclerView.NO_POSITION || !isFirstInGroup(position)) {
                continue;
            }
            String tag = tag(position);
            if (!TextUtils.isEmpty(tag)) {
                // translationY is added so a header follows its item through item animations.
                int bottom = child.getTop() + Math.round(child.getTranslationY());
                drawHeader(canvas, tag, left, bottom - headerHeight, right, bottom);
            }
        }
    }

    /** The pinned header of the group at the top, over the items. */
    @Override
    public void onDrawOver(@NonNull Canvas canvas, @NonNull RecyclerView parent, @NonNull RecyclerView.State state) {
        super.onDrawOver(canvas, parent, state);
        // An empty list has no pinned header.
        if (parent.getChildCount() == 0) {
            return;
        }
        measure(parent);
        // The first child is taken as the topmost item on screen.
        View first = parent.getChildAt(0);
        int firstPosition = parent.getChildAdapterPosition(first);
        if (firstPosition == RecyclerView.NO_POSITION) {
            return;
        }
        // The pinned tag is the top item's own, even when that item does not start its group.
        String tag = tag(firstPosition);
        if (TextUtils.isEmpty(tag)) {
            return;
        }
        int top = parent.getPaddingTop();
        int bottom = top + headerHeight;
        // the next group's header pushes the pinned one up
        for (int i = 1; i < parent.getChildCount(); i++) {
            View child = parent.getChildAt(i);
            int position = parent.getChildAdapterPosition(child);
            // Only a group start with a different tag pushes the pinned header; a repeated tag
            // does not.
            if (position != RecyclerView.NO_POSITION && isFirstInGroup(position)
                    && !TextUtils.equals(tag, tag(position))) {
                // With headerHeight 90 and no top padding, a next item at top 120 has its header
                // at 30. That is above 90, so the pinned header is drawn from -60 to 30.
                int nextHeaderTop = child.getTop() + Math.round(child.getTranslationY()) - headerHeight;
                if (nextHeaderTop < bottom) {
                    bottom = nextHeaderTop;
                    top = bottom - headerHeight;
                }
                // Only the nearest next group can push.
                break;
            }
        }
        drawHeader(canvas, tag, parent.getPaddingLeft(), top, parent.getWidth() - parent.getPaddingRight(), bottom);
    }

    private void drawHeader(Canvas canvas, String tag, int left, int top, int right, int bottom) {
        canvas.drawRect(left, top, right, bottom, backgroundPaint);
        Paint.FontMetrics metrics = textPaint.getFontMetrics();
        // Centres the text vertically. Ascent is negative: with ascent -40, descent 10 and a bar
        // from 0 to 90, the baseline is 45 + 15 = 60.
        float baseline = (top + bottom) / 2f - (metrics.ascent + metrics.descent) / 2f;
        canvas.drawText(tag, left + textPadding, baseline, textPaint);
    }

    private void measure(View parent) {
        if (headerHeight >= 0) {
            return;
        }
        DisplayMetrics display = parent.getResources().getDisplayMetrics();
        headerHeight = Math.round(HEADER_HEIGHT_DP * display.density);
        textPadding = Math.round(TEXT_PADDING_DP * display.density);
        // scaledDensity follows the user's font size setting, unlike the header height.
        textPaint.setTextSize(TEXT_SIZE_SP * display.scaledDensity);
    }

    /** The listener's tag; none where it has none to give (positions past its data, an empty list). */
    private String tag(int position) {
        // A listener that throws gives no tag, so no header is drawn and no space is made.
        try {
            return listener.getTag(position);
        } catch (RuntimeException e) {
            return null;
        }
    }

    private boolean isFirstInGroup(int position) {
        try {
            return listener.isFirstInGroup(position);
        } catch (RuntimeException e) {
            return false;
        }
    }
}
