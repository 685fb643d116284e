/*
 * Keeps a process-wide list of open activities so that code can finish screens by class or all at
 * once. ActivityLifecycleHelper's callbacks add to and remove from this list. The single instance
 * is created eagerly when the class loads and owns the list.
 */
package com.app.xiaoju.activity.BaseaAtivity;

import android.app.Activity;

import java.util.ArrayList;
import java.util.List;

/**
 * Stack of the open activities, kept by ActivityLifecycleHelper.
 */
public class AppManager {
    private static final AppManager instance = new AppManager();
    private final List<Activity> activities = new ArrayList<>();

    private AppManager() {
    }

    public static AppManager getInstance() {
        return instance;
    }

    public void addActivity(Activity activity) {
        activities.add(activity);
    }

    public void removeActivity(Activity activity) {
        activities.remove(activity);
    }

    /**
     * Finishes every open activity of the given class.
     */
    public void finishActivity(Class<?> cls) {
        // Loops over a copy, so removeActivity calls that happen during the loop cannot throw
        // ConcurrentModificationException on the live list.
        for (Activity activity : new ArrayList<>(activities)) {
            // Matches the exact class only, so instances of a subclass of cls are left open.
            if (activity.getClass().equals(cls)) {
                activity.finish();
            }
        }
    }

    public void finishAllActivity() {
        for (Activity activity : new ArrayList<>(activities)) {
            activity.finish();
        }
        // Empties the list at once instead of waiting for the destroy callbacks. Their later
        // removeActivity calls then find nothing to remove.
        activities.clear();
    }
}
