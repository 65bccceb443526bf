// Stand-in for SmartRefreshLayout's API: what refresh and load-more listeners may call.
package com.scwang.smartrefresh.layout.api;

public interface RefreshLayout {
    RefreshLayout finishRefresh(int delayed);

    RefreshLayout finishLoadMore(int delayed);
}
