/*
 * Abstract binding base exposing a BarView and an OwohCoordinatorLayout, both set once by the
 * subclass constructor, which also passes the count of observed fields.
 */
package com.calsatra.databinding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

public abstract class ActivityTopicListBinding extends ViewDataBinding {
    public final com.ralvotro.arch.ui.views.BarView barView;
    public final com.calsatra.view.OwohCoordinatorLayout bcl;

    protected ActivityTopicListBinding(Object _bindingComponent, View _root, int _localFieldCount
        , com.ralvotro.arch.ui.views.BarView barView
        , com.calsatra.view.OwohCoordinatorLayout bcl
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.barView = barView;
        this.bcl = bcl;
    }
}
