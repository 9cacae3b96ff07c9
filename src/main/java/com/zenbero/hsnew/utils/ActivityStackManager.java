/*
 * Keeps one process-wide list of weak references to open activities so that killAllActivity can
 * finish every one still alive, then empty the list.
 */
package com.zenbero.hsnew.utils;

import android.app.Activity;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;

/**
 * 保存打开中的界面, 被迫下线时全部关闭
 */
public class ActivityStackManager {
    private static final ActivityStackManager INSTANCE = new ActivityStackManager();
    private final List<WeakReference<? extends Activity>> activities = new ArrayList<>();

    private ActivityStackManager() {
    }

    public static ActivityStackManager getInstance() {
        return INSTANCE;
    }

    public void addActivity(WeakReference<? extends Activity> activity) {
        activities.add(activity);
    }

    public void removeActivity(WeakReference<? extends Activity> activity) {
        // WeakReference does not override equals, so this removes an entry only when given the
        // same reference object that was added.
        activities.remove(activity);
    }

    public void killAllActivity() {
        // Looping over a copy lets the list change while activities finish.
        for (WeakReference<? extends Activity> reference : new ArrayList<>(activities)) {
            Activity activity = reference.get();
            if (activity != null && !activity.isFinishing()) {
                activity.finish();
            }
        }
        activities.clear();
    }
}
