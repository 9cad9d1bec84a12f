/*
 * Stand-in for SmartRefreshLayout 1.x's RefreshState (not served by Maven Central): the states of
 * the stand-in refresh layout.
 */
package com.scwang.smartrefresh.layout.constant;

public enum RefreshState {
    None,
    PullDownToRefresh,
    PullUpToLoad,
    PullDownCanceled,
    PullUpCanceled,
    ReleaseToRefresh,
    ReleaseToLoad,
    RefreshReleased,
    LoadReleased,
    Refreshing,
    Loading,
    RefreshFinish,
    LoadFinish;

    public boolean isHeader() {
        return this == PullDownToRefresh || this == PullDownCanceled || this == ReleaseToRefresh
                || this == RefreshReleased || this == Refreshing || this == RefreshFinish;
    }

    public boolean isFooter() {
        return this == PullUpToLoad || this == PullUpCanceled || this == ReleaseToLoad
                || this == LoadReleased || this == Loading || this == LoadFinish;
    }
}
