// Stands in for com.uuzuche.lib_zxing.activity.ZXingLibrary (zxing scanner library): the app never
// opens the scanner, so its init has nothing to do.
package com.uuzuche.lib_zxing.activity;

import android.content.Context;

public class ZXingLibrary {
    public static void initDisplayOpinion(Context context) {
    }
}
