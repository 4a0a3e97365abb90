/*
 * Holds an OwohCoordinatorLayout and a RecyclerView of the liked-persons layout in public final
 * fields. A subclass finds both by id and passes them in.
 */
package com.calsatra.databinding;

import android.view.View;
import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;
import com.calsatra.view.OwohCoordinatorLayout;

public abstract class ActivityLikePersonBinding extends ViewDataBinding {
  @NonNull
  public final OwohCoordinatorLayout coordinatorLayout;

  @NonNull
  public final RecyclerView rv;

  /**
   * coordinatorLayout is the first view argument and rv the second. Subclasses must pass them in
   * that order.
   */
  protected ActivityLikePersonBinding(Object _bindingComponent, View _root, int _localFieldCount, OwohCoordinatorLayout coordinatorLayout, RecyclerView rv) {
    super(_bindingComponent, _root, _localFieldCount);
    this.coordinatorLayout = coordinatorLayout;
    this.rv = rv;
  }
}
