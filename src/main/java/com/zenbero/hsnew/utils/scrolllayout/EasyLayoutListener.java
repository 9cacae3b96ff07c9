/*
 * Holds a nested click callback that reports an item's position together with its View.
 */
package com.zenbero.hsnew.utils.scrolllayout;

import android.view.View;

public class EasyLayoutListener {

    public interface OnItemClickListener {
        void onItemClick(int position, View view);
    }

}
