/* Stand-in for SmartRefreshLayout 1.x (com.scwang.smartrefresh:SmartRefreshLayout), which no registry serves. */
package com.scwang.smartrefresh.layout.api;

public interface RefreshFooter extends RefreshInternal {
    /** Tells the footer whether all data is loaded; returns whether it shows that itself. */
    boolean setNoMoreData(boolean noMoreData);
}
