// Stand-in for SmartRefreshLayout's API: marks a view usable as the pull-up footer.
package com.scwang.smartrefresh.layout.api;

public interface RefreshFooter {
}
