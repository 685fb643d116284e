// Stands in for com.scwang.smartrefresh.layout.api.RefreshHeader (SmartRefreshLayout).
package com.scwang.smartrefresh.layout.api;

public interface RefreshHeader {
}
