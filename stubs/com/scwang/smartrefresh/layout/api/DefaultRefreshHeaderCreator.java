// Stands in for com.scwang.smartrefresh.layout.api.DefaultRefreshHeaderCreator (SmartRefreshLayout).
package com.scwang.smartrefresh.layout.api;

import android.content.Context;

public interface DefaultRefreshHeaderCreator {
    /**
     * Never called here, because the SmartRefreshLayout stub discards the creators it is given.
     */
    RefreshHeader createRefreshHeader(Context context, RefreshLayout layout);
}
