package com.zenbero.hsnew.widget;

import android.content.Context;
import android.util.AttributeSet;

import com.zenbero.hsnew.utils.EaseTitleShowRImgBar;

/**
 * 标题栏: the same bar, layout and attributes as EaseTitleShowRImgBar, plus the title colour.
 */
public class EaseTitleBar extends EaseTitleShowRImgBar {

    public EaseTitleBar(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public EaseTitleBar(Context context) {
        super(context);
    }

    public void setTitleTextColor(int color) {
        titleView.setTextColor(color);
    }
}
