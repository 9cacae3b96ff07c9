// Stand-in for the twopai baselibrary (com.twopai.baselibrary), not the real library.
// Told the data position of a clicked row of a CommonRecyclerAdapter.
package com.twopai.baselibrary.recyclerview;

public interface OnItemClickListener {
    void onItemClick(int position);
}
