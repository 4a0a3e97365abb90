/*
 * Holds final references to a BarView and an OwohCoordinatorLayout from the follows layout, each
 * set once by the constructor so callers reach them without id lookups; no bindable variables are
 * declared.
 */
package com.calsatra.databinding;

import android.view.View;
import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;
import com.calsatra.view.OwohCoordinatorLayout;
import com.ralvotro.arch.ui.views.BarView;

public abstract class FragmentFollowsBinding extends ViewDataBinding {
  @NonNull
  public final BarView barView;

  @NonNull
  public final OwohCoordinatorLayout coordinatorLayout;

  protected FragmentFollowsBinding(Object _bindingComponent, View _root, int _localFieldCount, BarView barView, OwohCoordinatorLayout coordinatorLayout) {
    super(_bindingComponent, _root, _localFieldCount);
    this.barView = barView;
    this.coordinatorLayout = coordinatorLayout;
  }
}
