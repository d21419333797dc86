/*
 * Process-wide list of live activities in the order they were created, filled by BaseActivity.
 * getTopActivity reads the newest entry, and finishAllActivities closes every tracked activity
 * except those of one class.
 */
package com.example.smallfatcat.lt.helper;

import android.app.Activity;

import java.util.ArrayList;
import java.util.List;

/**
 * 打开中的 Activity 栈，最后打开的在顶部
 */
public class ActivityStackManager {

    private static final ActivityStackManager instance = new ActivityStackManager();
    private final List<Activity> activities = new ArrayList<>();

    public static ActivityStackManager getInstance() {
        return instance;
    }

    public void addActivity(Activity activity) {
        activities.add(activity);
    }

    public void removeActivity(Activity activity) {
        activities.remove(activity);
    }

    public Activity getTopActivity() {
        // Throws IndexOutOfBoundsException when no activity is tracked.
        return activities.get(activities.size() - 1);
    }

    //关闭除 kept 类之外的所有 Activity
    public void finishAllActivities(Class<?> kept) {
        // Loops over a copy because finishing can lead to removeActivity changing the list during
        // the loop.
        for (Activity activity : new ArrayList<>(activities)) {
            // Compares exact classes, so subclasses of kept are finished too.
            if (activity.getClass() != kept) {
                activity.finish();
            }
        }
    }
}
