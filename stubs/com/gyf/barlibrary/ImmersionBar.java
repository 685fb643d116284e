// Stands in for com.gyf.barlibrary.ImmersionBar (ImmersionBar 2.x): a thin adapter handing on to
// the served com.gyf.immersionbar.ImmersionBar (3.x).
package com.gyf.barlibrary;

import android.app.Activity;
import android.view.View;

import androidx.fragment.app.Fragment;

public class ImmersionBar {
    private final com.gyf.immersionbar.ImmersionBar bar;

    private ImmersionBar(com.gyf.immersionbar.ImmersionBar bar) {
        this.bar = bar;
    }

    public static ImmersionBar with(Activity activity) {
        return new ImmersionBar(com.gyf.immersionbar.ImmersionBar.with(activity));
    }

    public static ImmersionBar with(Fragment fragment) {
        return new ImmersionBar(com.gyf.immersionbar.ImmersionBar.with(fragment));
    }

    public static void setTitleBar(Activity activity, View view) {
        com.gyf.immersionbar.ImmersionBar.setTitleBar(activity, view);
    }

    public ImmersionBar fitsSystemWindows(boolean fits) {
        bar.fitsSystemWindows(fits);
        return this;
    }

    public ImmersionBar statusBarDarkFont(boolean isDarkFont) {
        bar.statusBarDarkFont(isDarkFont);
        return this;
    }

    public ImmersionBar statusBarDarkFont(boolean isDarkFont, float statusAlpha) {
        bar.statusBarDarkFont(isDarkFont, statusAlpha);
        return this;
    }

    public ImmersionBar navigationBarColor(int navigationBarColor) {
        bar.navigationBarColor(navigationBarColor);
        return this;
    }

    public void init() {
        bar.init();
    }

    /** Does nothing: the 3.x library has no instance destroy and releases itself with its host. */
    public void destroy() {
    }
}
