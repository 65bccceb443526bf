// Stand-in for SmartRefreshLayout's API: marks a view usable as the pull-down header.
package com.scwang.smartrefresh.layout.api;

public interface RefreshHeader {
}
