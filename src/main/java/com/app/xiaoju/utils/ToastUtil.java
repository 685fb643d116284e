/*
 * Shows a short toast through the application context held in MyApplication.mCon, so callers need
 * no activity.
 */
package com.app.xiaoju.utils;

import android.widget.Toast;

import com.app.xiaoju.application.MyApplication;

public class ToastUtil {

    public static void shortToast(String msg) {
        Toast.makeText(MyApplication.mCon, msg, Toast.LENGTH_SHORT).show();
    }
}
