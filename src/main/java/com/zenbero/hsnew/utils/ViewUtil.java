package com.zenbero.hsnew.utils;

import android.view.View;

/**
 * 控件显示/隐藏
 */
public class ViewUtil {

    public static void showView(View view) {
        view.setVisibility(View.VISIBLE);
    }

    /**
     * GONE: the view takes no room.
     */
    public static void hideView(View view) {
        view.setVisibility(View.GONE);
    }

    /**
     * INVISIBLE: the view keeps its room.
     */
    public static void invisibleView(View view) {
        view.setVisibility(View.INVISIBLE);
    }
}
