// Stands in for com.uuzuche.lib_zxing.activity.ZXingLibrary (zxing scanner library): keeps the
// screen metrics the scanner would size itself by.
package com.uuzuche.lib_zxing.activity;

import android.content.Context;
import android.util.DisplayMetrics;

public class ZXingLibrary {
    private static DisplayMetrics displayMetrics;

    public static void initDisplayOpinion(Context context) {
        displayMetrics = context.getResources().getDisplayMetrics();
    }
}
