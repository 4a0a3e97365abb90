/*
 * Holds typed references to a post list screen's bar view and coordinator layout, supplied by a
 * subclass after it maps the inflated layout.
 */
package com.calsatra.databinding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

import com.calsatra.view.OwohCoordinatorLayout;
import com.ralvotro.arch.ui.views.BarView;

public abstract class FragmentNormalPostListBinding extends ViewDataBinding {
  public final BarView barView;

  public final OwohCoordinatorLayout coordinatorLayout;

  protected FragmentNormalPostListBinding(Object _bindingComponent, View _root,
      int _localFieldCount, BarView barView, OwohCoordinatorLayout coordinatorLayout) {
    super(_bindingComponent, _root, _localFieldCount);
    this.barView = barView;
    this.coordinatorLayout = coordinatorLayout;
  }
}
