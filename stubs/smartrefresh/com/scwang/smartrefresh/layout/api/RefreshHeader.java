// Stand-in for SmartRefreshLayout 1.x (com.scwang.smartrefresh), not the real library.
// Marks a view placed in a SmartRefreshLayout as its refresh header.
package com.scwang.smartrefresh.layout.api;

public interface RefreshHeader {
}
