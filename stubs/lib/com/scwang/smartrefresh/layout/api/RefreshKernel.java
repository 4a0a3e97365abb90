/* Stand-in for SmartRefreshLayout 1.x (com.scwang.smartrefresh:SmartRefreshLayout), which no registry serves. */
package com.scwang.smartrefresh.layout.api;

/** What a header or footer may ask of its layout. */
public interface RefreshKernel {
    RefreshLayout getRefreshLayout();

    /** Whether the content moves with the pull while this header or footer shows. */
    RefreshKernel requestDefaultTranslationContentFor(RefreshInternal internal, boolean translation);
}
