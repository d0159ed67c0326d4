/*
 * Holds one shared list of registered activities so the whole stack can be closed at once:
 * finishAll finishes every listed activity, then clears the list.
 */
package com.caltelio.pay.framework.util;

import android.app.Activity;

import java.util.ArrayList;
import java.util.List;

/**
 * 功 能：记录打开的页面，可一次全部关闭
 */
public class AppManager {

    private static final AppManager instance = new AppManager();
    private final List<Activity> activities = new ArrayList<>();

    public static AppManager getInstance() {
        return instance;
    }

    public void addActivity(Activity activity) {
        activities.add(activity);
    }

    public void removeActivity(Activity activity) {
        activities.remove(activity);
    }

    public void finishAll() {
        // Loops over a copy, so a removeActivity call made while an activity finishes cannot
        // change the list mid-loop.
        for (Activity activity : new ArrayList<>(activities)) {
            activity.finish();
        }
        activities.clear();
    }
}
