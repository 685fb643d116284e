// Stands in for com.scwang.smartrefresh.layout.api.DefaultRefreshFooterCreator (SmartRefreshLayout).
package com.scwang.smartrefresh.layout.api;

import android.content.Context;

public interface DefaultRefreshFooterCreator {
    /**
     * Never called here, because the SmartRefreshLayout stub discards the creators it is given.
     */
    RefreshFooter createRefreshFooter(Context context, RefreshLayout layout);
}
