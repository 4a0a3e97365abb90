/*
 * Holds typed references to a bar view and a custom coordinator layout from a layout with no
 * bindable variables. The constructor stores each view in a public final field for direct access.
 */
package com.calsatra.databinding;

import android.view.View;
import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;
import com.calsatra.view.OwohCoordinatorLayout;
import com.ralvotro.arch.ui.views.BarView;

public abstract class FragmentTopicSquareBinding extends ViewDataBinding {
  @NonNull
  public final BarView barView;

  @NonNull
  public final OwohCoordinatorLayout bcl;

  protected FragmentTopicSquareBinding(Object _bindingComponent, View _root, int _localFieldCount, BarView barView, OwohCoordinatorLayout bcl) {
    super(_bindingComponent, _root, _localFieldCount);
    this.barView = barView;
    this.bcl = bcl;
  }
}
