// Stand-in for ImmersionBar 2.x (com.gyf.barlibrary), not the real library.
// init() makes the window's status bar transparent (translucent before API 21) with the content laid out beneath it, sets
// dark or light status bar icons (API 23+), resizes the window for the soft keyboard when
// keyboardEnable(true), and pushes the title bar view down by the status bar height (once per
// view) so it is not covered. destroy() drops the references kept.
package com.gyf.barlibrary;

import android.app.Activity;
import android.graphics.Color;
import android.os.Build;
import android.support.v4.app.Fragment;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;

import java.util.Map;
import java.util.WeakHashMap;

public class ImmersionBar {

    /** Title bar views already pushed down, so init() again does not add the padding twice. */
    private static final Map<View, Boolean> PADDED_TITLE_BARS = new WeakHashMap<>();

    private Activity activity;
    private View titleBarView;
    private int titleBarViewId;
    private boolean keyboardEnable;
    private boolean statusBarDarkFont;
    /** Only matters on KitKat (API 19), where navigation bar tinting would be applied. */
    private boolean navigationBarWithKitkatEnable = true;

    private ImmersionBar(Activity activity) {
        this.activity = activity;
    }

    public static ImmersionBar with(Activity activity) {
        return new ImmersionBar(activity);
    }

    /** For a fragment's host activity. */
    public static ImmersionBar with(Fragment fragment) {
        return new ImmersionBar(fragment.getActivity());
    }

    /** With true, the window resizes for the soft keyboard so bottom inputs stay visible. */
    public ImmersionBar keyboardEnable(boolean enable) {
        keyboardEnable = enable;
        return this;
    }

    /** With true, the status bar icons and text are dark (for light backgrounds). */
    public ImmersionBar statusBarDarkFont(boolean isDarkFont) {
        statusBarDarkFont = isDarkFont;
        return this;
    }

    public ImmersionBar navigationBarWithKitkatEnable(boolean enable) {
        navigationBarWithKitkatEnable = enable;
        return this;
    }

    /** The view (found by id in the activity) to push below the status bar. */
    public ImmersionBar titleBar(int viewId) {
        titleBarViewId = viewId;
        titleBarView = null;
        return this;
    }

    /** The view to push below the status bar. */
    public ImmersionBar titleBar(View view) {
        titleBarView = view;
        titleBarViewId = 0;
        return this;
    }

    public void init() {
        Window window = activity.getWindow();
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
            window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
            window.setStatusBarColor(Color.TRANSPARENT);
        } else {
            window.addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        }
        View decorView = window.getDecorView();
        int flags = decorView.getSystemUiVisibility()
                | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_LAYOUT_STABLE;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            if (statusBarDarkFont) {
                flags |= View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR;
            } else {
                flags &= ~View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR;
            }
        }
        decorView.setSystemUiVisibility(flags);
        if (keyboardEnable) {
            window.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
        }
        View titleBar = titleBarView != null ? titleBarView
                : titleBarViewId != 0 ? activity.findViewById(titleBarViewId) : null;
        if (titleBar != null && !PADDED_TITLE_BARS.containsKey(titleBar)) {
            PADDED_TITLE_BARS.put(titleBar, Boolean.TRUE);
            int statusBarHeight = getStatusBarHeight();
            ViewGroup.LayoutParams params = titleBar.getLayoutParams();
            if (params != null && params.height > 0) {
                params.height += statusBarHeight;
                titleBar.setLayoutParams(params);
            }
            titleBar.setPadding(titleBar.getPaddingLeft(), titleBar.getPaddingTop() + statusBarHeight,
                    titleBar.getPaddingRight(), titleBar.getPaddingBottom());
        }
    }

    public void destroy() {
        activity = null;
        titleBarView = null;
    }

    private int getStatusBarHeight() {
        int id = activity.getResources().getIdentifier("status_bar_height", "dimen", "android");
        return id > 0 ? activity.getResources().getDimensionPixelSize(id) : 0;
    }
}
