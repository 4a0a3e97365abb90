/* Stand-in for SmartRefreshLayout 1.x (com.scwang.smartrefresh:SmartRefreshLayout), which no registry serves. */
package com.scwang.smartrefresh.layout.constant;

/** The states a refresh layout passes through; the header and footer are told of each change. */
public enum RefreshState {
    None, PullDownToRefresh, PullUpToLoad, PullDownCanceled, PullUpCanceled,
    ReleaseToRefresh, ReleaseToLoad, RefreshReleased, LoadReleased,
    Refreshing, Loading, RefreshFinish, LoadFinish;

    public boolean isHeader() { return this == PullDownToRefresh || this == PullDownCanceled || this == ReleaseToRefresh || this == RefreshReleased || this == Refreshing || this == RefreshFinish; }

    public boolean isFooter() { return this == PullUpToLoad || this == PullUpCanceled || this == ReleaseToLoad || this == LoadReleased || this == Loading || this == LoadFinish; }
}
