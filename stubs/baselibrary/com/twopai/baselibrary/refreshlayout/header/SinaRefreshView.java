// Stand-in for the twopai baselibrary (com.twopai.baselibrary), not the real library.
// Header shown at the top of a RefreshLayout while it refreshes: a line of text.
package com.twopai.baselibrary.refreshlayout.header;

import android.content.Context;
import android.util.TypedValue;
import android.view.Gravity;
import android.widget.TextView;

public class SinaRefreshView extends TextView {

    public SinaRefreshView(Context context) {
        super(context);
        setText("正在刷新...");
        setGravity(Gravity.CENTER);
        setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
        int padding = (int) (12 * context.getResources().getDisplayMetrics().density);
        setPadding(0, padding, 0, padding);
    }
}
