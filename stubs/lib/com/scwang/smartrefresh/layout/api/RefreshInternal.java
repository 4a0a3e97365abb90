/* Stand-in for SmartRefreshLayout 1.x (com.scwang.smartrefresh:SmartRefreshLayout), which no registry serves. */
package com.scwang.smartrefresh.layout.api;

import android.view.View;
import com.scwang.smartrefresh.layout.constant.SpinnerStyle;
import com.scwang.smartrefresh.layout.listener.OnStateChangedListener;

/** What a header and a footer have in common: the layout calls these as the pull goes on. */
public interface RefreshInternal extends OnStateChangedListener {
    View getView();

    SpinnerStyle getSpinnerStyle();

    void setPrimaryColors(int... colors);

    /** Once, when the layout has measured it. */
    void onInitialized(RefreshKernel kernel, int height, int maxDragHeight);

    /** While the content is pulled or springs back: offset is the pull in pixels, percent is offset / height. */
    void onMoving(boolean isDragging, float percent, int offset, int height, int maxDragHeight);

    /** When the pull is let go far enough to refresh or load. */
    void onReleased(RefreshLayout refreshLayout, int height, int maxDragHeight);

    /** When the refresh or load starts. */
    void onStartAnimator(RefreshLayout refreshLayout, int height, int maxDragHeight);

    /** When it ends; returns how long (ms) the finished state stays shown. */
    int onFinish(RefreshLayout refreshLayout, boolean success);

    void onHorizontalDrag(float percentX, int offsetX, int offsetMax);

    boolean isSupportHorizontalDrag();
}
