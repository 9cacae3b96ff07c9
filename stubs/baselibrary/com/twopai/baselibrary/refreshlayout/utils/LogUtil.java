// Stand-in for the twopai baselibrary (com.twopai.baselibrary), not the real library.
// Writes info lines to logcat.
package com.twopai.baselibrary.refreshlayout.utils;

import android.util.Log;

public class LogUtil {

    private static final String TAG = "LogUtil";

    public static void i(String msg) {
        Log.i(TAG, msg);
    }
}
