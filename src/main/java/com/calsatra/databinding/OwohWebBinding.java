/*
 * Holds a single BarView as a public final field that a subclass supplies once through its
 * constructor; no layout variables are declared.
 */
package com.calsatra.databinding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

public abstract class OwohWebBinding extends ViewDataBinding {

    protected OwohWebBinding(Object _bindingComponent, View _root, int _localFieldCount,
        com.ralvotro.arch.ui.views.BarView barView
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.barView = barView;
    }

    public final com.ralvotro.arch.ui.views.BarView barView;
}
