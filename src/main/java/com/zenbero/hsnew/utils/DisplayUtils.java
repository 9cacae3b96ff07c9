package com.zenbero.hsnew.utils;

import android.content.Context;

/**
 * 尺寸换算与屏幕宽度
 */
public class DisplayUtils {

    /**
     * dp 转 px, rounded to the nearest pixel (e.g. 0.25dp at density 3 gives 1px).
     */
    public static int dip2px(Context context, float dpValue) {
        float scale = context.getResources().getDisplayMetrics().density;
        return (int) (dpValue * scale + 0.5f);
    }

    /**
     * Same conversion as dip2px.
     */
    public static int dp2px(Context context, float dpValue) {
        return dip2px(context, dpValue);
    }

    /**
     * 屏幕宽度(px)
     */
    public static int getScreenW(Context context) {
        return context.getResources().getDisplayMetrics().widthPixels;
    }
}
