/*
 * Thin wrappers over android.util.Log that share one tag and are switched off together by a build
 * flag.
 */
package com.app.xiaoju.utils;

import android.util.Log;

import com.app.xiaoju.BuildConfig;

/**
 * Logs only when BuildConfig.LOG_ON is set.
 */
public class LogUtils {
    private static final String TAG = "xiaoju";

    public static void i(Object msg) {
        if (BuildConfig.LOG_ON) {
            // String.valueOf turns any object, null included, into text, so callers may pass a
            // value of any type.
            Log.i(TAG, String.valueOf(msg));
        }
    }

    public static void d(Object msg) {
        if (BuildConfig.LOG_ON) {
            Log.d(TAG, String.valueOf(msg));
        }
    }
}
