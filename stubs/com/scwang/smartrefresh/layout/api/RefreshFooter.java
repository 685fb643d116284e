// Stands in for com.scwang.smartrefresh.layout.api.RefreshFooter (SmartRefreshLayout).
package com.scwang.smartrefresh.layout.api;

public interface RefreshFooter {
}
