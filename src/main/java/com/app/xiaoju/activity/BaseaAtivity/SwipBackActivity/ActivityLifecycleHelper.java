/*
 * Builds an Application.ActivityLifecycleCallbacks that keeps AppManager's list in step with the
 * activity lifecycle. An activity is added when it is created and removed when it is destroyed,
 * and every other event is ignored. The callbacks only act once registered with the Application,
 * and the list then holds activities in creation order.
 */
package com.app.xiaoju.activity.BaseaAtivity.SwipBackActivity;

import android.app.Activity;
import android.app.Application;
import android.os.Bundle;

import com.app.xiaoju.activity.BaseaAtivity.AppManager;

/**
 * Keeps AppManager's stack in step with the activities' creation and destruction.
 */
public class ActivityLifecycleHelper {

    public static Application.ActivityLifecycleCallbacks build() {
        return new Application.ActivityLifecycleCallbacks() {
            @Override
            public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
                // Runs for every activity in the process that reports lifecycle events, not only
                // for BaseActivity subclasses.
                AppManager.getInstance().addActivity(activity);
            }

            @Override
            public void onActivityStarted(Activity activity) {
            }

            @Override
            public void onActivityResumed(Activity activity) {
            }

            @Override
            public void onActivityPaused(Activity activity) {
            }

            @Override
            public void onActivityStopped(Activity activity) {
            }

            @Override
            public void onActivitySaveInstanceState(Activity activity, Bundle outState) {
            }

            @Override
            public void onActivityDestroyed(Activity activity) {
                // Without this removal, AppManager would keep references to destroyed activities,
                // and finishActivity would call finish() on them.
                AppManager.getInstance().removeActivity(activity);
            }
        };
    }
}
