/*
 * Keeps a horizontal row of BottomBarItem views alongside a list in the same order, so a list
 * index is also the position the listener receives. Taps and setCurrentItem share one path: store
 * the new position, restyle every item through refreshItems, then notify the listener. init does
 * the same for the stored position and passes -1 as the previous one. Item styles change only
 * through these two calls.
 */
package cn.com.elrotor.mobile.base.widget.bottombar;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.LinearLayout;

import java.util.ArrayList;
import java.util.List;

/**
 * The bottom tab bar: a row of BottomBarItems, one selected. A tap selects its item; each change of selection (and
 * init, with previous -1) goes to the listener.
 */
public class BottomBarLayout extends LinearLayout {
    public interface OnItemSelectedListener {
        void onItemSelected(BottomBarItem bottomBarItem, int previousPosition, int currentPosition);
    }

    private final List<BottomBarItem> items = new ArrayList<>();
    private OnItemSelectedListener listener;
    private int currentItem;

    public BottomBarLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(HORIZONTAL);
    }

    public void setOnItemSelectedListener(OnItemSelectedListener listener) {
        this.listener = listener;
    }

    public void addItem(BottomBarItem item) {
        items.add(item);
        // Zero width with weight 1 gives each item an equal share of the bar's width.
        addView(item, new LayoutParams(0, LayoutParams.MATCH_PARENT, 1));
        // The index is looked up at tap time, so it stays right after earlier items are removed.
        item.setOnClickListener(v -> setCurrentItem(items.indexOf(item)));
    }

    public void removeItem(int position) {
        if (position >= 0 && position < items.size()) {
            removeView(items.remove(position));
        }
    }

    public BottomBarItem getBottomItem(int position) {
        return position >= 0 && position < items.size() ? items.get(position) : null;
    }

    /** Selects the current item again (the first one for a new bar) and tells the listener. */
    public void init() {
        if (currentItem >= items.size()) {
            currentItem = 0;
        }
        refreshItems();
        if (listener != null && !items.isEmpty()) {
            listener.onItemSelected(items.get(currentItem), -1, currentItem);
        }
    }

    public int getCurrentItem() {
        return currentItem;
    }

    public void setCurrentItem(int position) {
        // Selecting the current item again is ignored, so the listener never hears a change to the
        // same position.
        if (position < 0 || position >= items.size() || position == currentItem) {
            return;
        }
        int previous = currentItem;
        currentItem = position;
        refreshItems();
        if (listener != null) {
            listener.onItemSelected(items.get(position), previous, position);
        }
    }

    private void refreshItems() {
        for (int i = 0; i < items.size(); i++) {
            items.get(i).setStatus(i == currentItem);
        }
    }
}
