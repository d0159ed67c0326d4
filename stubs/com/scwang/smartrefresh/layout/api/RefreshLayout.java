// Stand-in for SmartRefreshLayout (com.scwang.smartrefresh): the refresh layout as handed to an OnRefreshListener.
package com.scwang.smartrefresh.layout.api;

public interface RefreshLayout {
    RefreshLayout finishRefresh();
}
