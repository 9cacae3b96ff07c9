package com.zenbero.hsnew.adapter;

import android.content.Context;
import android.support.v7.widget.GridLayoutManager;

/**
 * Grid layout manager for grids that show all their rows, e.g. a wrap_content RecyclerView inside
 * a list item or a scroll view. GridLayoutManager's auto-measure (support library 23.2 and later)
 * lays out every row when the RecyclerView's height is wrap_content, so the grid takes the height
 * of all its rows.
 */
public class FullyGridLayoutManager extends GridLayoutManager {

    public FullyGridLayoutManager(Context context, int spanCount) {
        super(context, spanCount);
    }

    public FullyGridLayoutManager(Context context, int spanCount, int orientation, boolean reverseLayout) {
        super(context, spanCount, orientation, reverseLayout);
    }
}
