// Stands in for com.scwang.smartrefresh.layout.footer.BallPulseFooter (SmartRefreshLayout): a spinning loading footer.
package com.scwang.smartrefresh.layout.footer;

import android.content.Context;
import android.widget.ProgressBar;

import com.scwang.smartrefresh.layout.api.RefreshFooter;

public class BallPulseFooter extends ProgressBar implements RefreshFooter {
    public BallPulseFooter(Context context) {
        super(context);
    }
}
