// Stands in for com.scwang.smartrefresh.layout.api.RefreshLayout (SmartRefreshLayout).
package com.scwang.smartrefresh.layout.api;

/**
 * Only three setters here; the library's interface has many more.
 */
public interface RefreshLayout {
    RefreshLayout setEnableOverScrollBounce(boolean enabled);

    RefreshLayout setEnableAutoLoadMore(boolean enabled);

    RefreshLayout setHeaderMaxDragRate(float rate);
}
