/*
 * A title-less dialog that shows an inflated rules layout and is dismissed by a tap on that root
 * view.
 */
package com.app.xiaoju.widget;

import android.app.Dialog;
import android.content.Context;
import android.view.View;
import android.view.Window;

import com.app.xiaoju.R;

/**
 * Invite rules; a tap closes it.
 */
public class RuleShareDialog extends Dialog {

    public RuleShareDialog(Context context) {
        super(context);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        View view = View.inflate(context, R.layout.dialog_rule_share, null);
        setContentView(view);
        // The listener sits on the root view, so a child that handles its own clicks takes the tap
        // and does not dismiss.
        view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
    }
}
