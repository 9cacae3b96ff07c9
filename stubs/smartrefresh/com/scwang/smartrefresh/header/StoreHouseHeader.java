// Stand-in for SmartRefreshLayout 1.x (com.scwang.smartrefresh), not the real library.
// A refresh header (placed in a SmartRefreshLayout in XML) that shows one line of text set
// with initWithString, centred.
package com.scwang.smartrefresh.header;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.TextView;

import com.scwang.smartrefresh.layout.api.RefreshHeader;

public class StoreHouseHeader extends TextView implements RefreshHeader {

    public StoreHouseHeader(Context context) {
        this(context, null);
    }

    public StoreHouseHeader(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public StoreHouseHeader(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        setGravity(Gravity.CENTER);
        int padding = (int) (12 * context.getResources().getDisplayMetrics().density);
        setPadding(0, padding, 0, padding);
    }

    public StoreHouseHeader initWithString(String str) {
        setText(str);
        return this;
    }
}
