// Stand-in for the twopai baselibrary (com.twopai.baselibrary), not the real library.
// Listener of a RefreshLayout with empty defaults; subclasses override what they handle.
package com.twopai.baselibrary.refreshlayout;

public class RefLisAdapter {

    /** Called when a pull-down refresh starts. */
    public void onRefresh(RefreshLayout refreshLayout) {
    }

    /** Called when a pull-up load-more starts. */
    public void onLoadMore(RefreshLayout refreshLayout) {
    }
}
