/*
 * Holds a BarView, an OwohCoordinatorLayout and a plain View as public final fields, so callers
 * reach them without view lookups. The subclass supplies them after mapping the view tree.
 */
package com.calsatra.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

public abstract class FmtMailListBinding extends ViewDataBinding {
    @NonNull
    public final com.ralvotro.arch.ui.views.BarView barView;
    @NonNull
    public final com.calsatra.view.OwohCoordinatorLayout bcl;
    @NonNull
    public final android.view.View view1;
    protected FmtMailListBinding(Object _bindingComponent, View _root, int _localFieldCount
        , com.ralvotro.arch.ui.views.BarView barView
        , com.calsatra.view.OwohCoordinatorLayout bcl
        , android.view.View view1
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.barView = barView;
        this.bcl = bcl;
        this.view1 = view1;
    }
}
