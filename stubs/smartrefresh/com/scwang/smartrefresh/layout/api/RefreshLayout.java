// Stand-in for SmartRefreshLayout 1.x (com.scwang.smartrefresh), not the real library.
// What a refresh/load-more listener is handed: the layout that called it.
package com.scwang.smartrefresh.layout.api;

public interface RefreshLayout {

    /** Ends a running load-more. */
    RefreshLayout finishLoadMore();
}
