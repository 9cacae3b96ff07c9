package com.zenbero.hsnew.utils;

import android.content.Context;

public class StatusBarUtil {

    /**
     * 状态栏高度(px), from the system dimen status_bar_height; 0 when the system has none.
     */
    public static int getStatusBarHeight(Context context) {
        int resourceId = context.getResources().getIdentifier("status_bar_height", "dimen", "android");
        if (resourceId > 0) {
            return context.getResources().getDimensionPixelSize(resourceId);
        }
        return 0;
    }
}
