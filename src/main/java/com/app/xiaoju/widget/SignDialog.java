/*
 * A title-less dialog that shows an inflated sign-in layout and is dismissed by a tap on its root
 * view.
 */
package com.app.xiaoju.widget;

import android.app.Dialog;
import android.content.Context;
import android.view.View;
import android.view.Window;

import com.app.xiaoju.R;

/**
 * Sign-in reward notice; a tap closes it.
 */
public class SignDialog extends Dialog {

    public SignDialog(Context context) {
        super(context);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        // Inflated with a null parent so that the root can be kept and given the dismiss listener
        // below.
        View view = View.inflate(context, R.layout.dialog_sign, null);
        setContentView(view);
        view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
    }
}
