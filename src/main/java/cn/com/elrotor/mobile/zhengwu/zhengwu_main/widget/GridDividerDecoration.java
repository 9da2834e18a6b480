/*
 * Gives every cell a right and a bottom gap of the same width, converted from dp to pixels.
 */
package cn.com.elrotor.mobile.zhengwu.zhengwu_main.widget;

import android.graphics.Rect;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

/**
 * A gap of the given width (dp) between the cells of a grid.
 */
public class GridDividerDecoration extends RecyclerView.ItemDecoration {
    private final int widthDp;

    public GridDividerDecoration(int widthDp) {
        this.widthDp = widthDp;
    }

    @Override
    public void getItemOffsets(@NonNull Rect outRect, @NonNull View view, @NonNull RecyclerView parent,
                               @NonNull RecyclerView.State state) {
        // Example: 8 dp at density 2.75 gives 22 px; the value is rounded to whole pixels and
        // recomputed for each cell.
        int px = Math.round(widthDp * view.getResources().getDisplayMetrics().density);
        outRect.set(0, 0, px, px);
    }
}
