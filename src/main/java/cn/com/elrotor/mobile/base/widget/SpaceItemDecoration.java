/*
 * Adds spacing between RecyclerView items along one axis. The first adapter item gets startSpace
 * before it, and every item gets endSpace after it.
 */
package cn.com.elrotor.mobile.base.widget;

import android.graphics.Rect;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

public class SpaceItemDecoration extends RecyclerView.ItemDecoration {
    public static final int DECORATION_VERTICAL = 0;
    public static final int DECORATION_HORIZONTAL = 1;
    int startSpace;
    int endSpace;
    /**
     * Selects the axis; any value other than the two constants adds no offsets.
     */
    int mDecoration;

    public SpaceItemDecoration(int startSpace, int endSpace, int mDecoration) {
        this.startSpace = startSpace;
        this.endSpace = endSpace;
        this.mDecoration = mDecoration;
    }

    @Override
    public void getItemOffsets(@NonNull Rect outRect, @NonNull View view, @NonNull RecyclerView parent, @NonNull RecyclerView.State state) {
        // The base call zeroes outRect, so sides not set below stay 0.
        super.getItemOffsets(outRect, view, parent, state);
        switch (mDecoration) {
            case DECORATION_VERTICAL:
                // Example: vertical with start 20 and end 10 gives item 0 top 20 and bottom 10,
                // and item 1 top 0 and bottom 10.
                if (parent.getChildAdapterPosition(view) == 0) {
                    outRect.top = startSpace;
                }

                outRect.bottom = endSpace;
                break;
            case DECORATION_HORIZONTAL:
                // An item with no adapter position (-1) is not treated as first, so it gets only
                // the end space.
                if (parent.getChildAdapterPosition(view) == 0) {
                    outRect.left = startSpace;
                }

                outRect.right = endSpace;
                break;
        }

    }
}
