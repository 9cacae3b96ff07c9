// Stand-in for the twopai baselibrary (com.twopai.baselibrary), not the real library.
// A RecyclerView for use inside a scroll view: it measures tall enough to show every row, so
// the enclosing scroll view does the scrolling.
package com.twopai.baselibrary.recyclerview;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;

public class ScroolRecyclerView extends RecyclerView {

    public ScroolRecyclerView(Context context) {
        super(context);
    }

    public ScroolRecyclerView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public ScroolRecyclerView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    @Override
    protected void onMeasure(int widthSpec, int heightSpec) {
        super.onMeasure(widthSpec, MeasureSpec.makeMeasureSpec(Integer.MAX_VALUE >> 2, MeasureSpec.AT_MOST));
    }
}
