/*
 * Holds a BarView and an OwohCoordinatorLayout as public final fields that a subclass supplies
 * once through its constructor; no layout variables are declared.
 */
package com.calsatra.databinding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

public abstract class OwohListFragmentBinding extends ViewDataBinding {

    protected OwohListFragmentBinding(Object _bindingComponent, View _root, int _localFieldCount,
        com.ralvotro.arch.ui.views.BarView barView
        , com.calsatra.view.OwohCoordinatorLayout coordinatorLayout
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.barView = barView;
        this.coordinatorLayout = coordinatorLayout;
    }

    public final com.ralvotro.arch.ui.views.BarView barView;
    /**
     * Filled from the view whose id is bcl in the layout that OwohListFragmentBindingImpl binds.
     */
    public final com.calsatra.view.OwohCoordinatorLayout coordinatorLayout;
}
