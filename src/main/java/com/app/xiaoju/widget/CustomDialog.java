/*
 * A Dialog built with a theme chosen by the caller; createDialog makes a new ProgressBar on each
 * call and leaves placing it to the caller.
 */
package com.app.xiaoju.widget;

import android.app.Dialog;
import android.content.Context;
import android.view.View;
import android.widget.ProgressBar;

/**
 * Loading dialog; createDialog() gives its content view.
 */
public class CustomDialog extends Dialog {

    public CustomDialog(Context context, int theme) {
        super(context, theme);
    }

    public View createDialog() {
        return new ProgressBar(getContext());
    }
}
