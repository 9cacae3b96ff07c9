// Stand-in for the twopai baselibrary (com.twopai.baselibrary), not the real library.
// Footer shown at the bottom of a RefreshLayout while it loads more: a line of text.
package com.twopai.baselibrary.refreshlayout.footer;

import android.content.Context;
import android.util.TypedValue;
import android.view.Gravity;
import android.widget.TextView;

public class ButtonLoadingView extends TextView {

    public ButtonLoadingView(Context context) {
        super(context);
        setText("正在加载...");
        setGravity(Gravity.CENTER);
        setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
        int padding = (int) (12 * context.getResources().getDisplayMetrics().density);
        setPadding(0, padding, 0, padding);
    }
}
