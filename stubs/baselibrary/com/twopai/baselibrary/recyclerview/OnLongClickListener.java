// Stand-in for the twopai baselibrary (com.twopai.baselibrary), not the real library.
// Told the data position of a long-pressed row of a CommonRecyclerAdapter; returns whether it
// consumed the long press.
package com.twopai.baselibrary.recyclerview;

public interface OnLongClickListener {
    boolean onLongClick(int position);
}
