/*
 * Draws a horizontal divider below every visible RecyclerView item. getItemOffsets reserves
 * mDividerHeight pixels under each item, and onDrawOver then paints the drawable into that band,
 * across the list's width minus its padding. The constructors only pick the drawable, so the same
 * height is used for both the reserved space and the painted band.
 */
package com.zenbero.hsnew.utils;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.zenbero.hsnew.R;

/**
 * RyclerView 分割线设置
 */
public class SimpleDividerItemDecoration extends RecyclerView.ItemDecoration {

    private Drawable mDivider;

    private int mDividerHeight;

    /**
     * Always uses the app's line_divider drawable.
     */
    public SimpleDividerItemDecoration(Context context,int mDividerHeight) {
        mDivider = ContextCompat.getDrawable(context, R.drawable.line_divider);
        this.mDividerHeight = mDividerHeight;
    }

    public SimpleDividerItemDecoration(Context context, Drawable drawable,int mDividerHeight) {
        // A null drawable falls back to line_divider, so mDivider is set on every path.
        if(drawable==null){
            mDivider = ContextCompat.getDrawable(context, R.drawable.line_divider);
        }else{
            mDivider = drawable;
        }
        this.mDividerHeight = mDividerHeight;
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        super.getItemOffsets(outRect, view, parent, state);
        outRect.set(0, 0, 0, mDividerHeight);
    }

    @Override
    public void onDrawOver(Canvas c, RecyclerView parent, RecyclerView.State state) {
        int left = parent.getPaddingLeft();
        int right = parent.getWidth() - parent.getPaddingRight();

        int childCount = parent.getChildCount();
        for (int i = 0; i < childCount; i++) {
            View child = parent.getChildAt(i);

            RecyclerView.LayoutParams params = (RecyclerView.LayoutParams) child.getLayoutParams();

            // The band starts just past the child's bottom margin and is mDividerHeight tall,
            // matching the space reserved below each item; the last visible item gets one too.
            int top = child.getBottom() + params.bottomMargin;
            int bottom = top + mDividerHeight;
            mDivider.setBounds(left, top, right, bottom);
            mDivider.draw(c);
        }
    }
}
