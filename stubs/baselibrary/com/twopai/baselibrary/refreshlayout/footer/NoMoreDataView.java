// Stand-in for the twopai baselibrary (com.twopai.baselibrary), not the real library.
// A footer line saying there is no more data.
package com.twopai.baselibrary.refreshlayout.footer;

import android.content.Context;
import android.util.TypedValue;
import android.view.Gravity;
import android.widget.TextView;

public class NoMoreDataView extends TextView {

    public NoMoreDataView(Context context) {
        super(context);
        setText("没有更多数据了");
        setGravity(Gravity.CENTER);
        setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
        int padding = (int) (12 * context.getResources().getDisplayMetrics().density);
        setPadding(0, padding, 0, padding);
    }
}
