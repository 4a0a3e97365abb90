/*
 * Exposes five public view handles (barView, bcl, followToAll, skip and view1), with no data
 * variable. The constructor passes the component, root and local field count to ViewDataBinding
 * and then stores each view. A subclass must supply the views in this parameter order.
 */
package com.calsatra.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

import com.calsatra.view.OwohCoordinatorLayout;
import com.ralvotro.arch.ui.views.BarView;

public abstract class FmtInterestedUserBinding extends ViewDataBinding {

  @NonNull
  public final BarView barView;

  @NonNull
  public final OwohCoordinatorLayout bcl;

  @NonNull
  public final TextView followToAll;

  @NonNull
  public final TextView skip;

  @NonNull
  public final View view1;

  protected FmtInterestedUserBinding(Object _bindingComponent, View _root, int _localFieldCount,
      BarView barView, OwohCoordinatorLayout bcl, TextView followToAll,
      TextView skip, View view1) {
    super(_bindingComponent, _root, _localFieldCount);
    this.barView = barView;
    this.bcl = bcl;
    this.followToAll = followToAll;
    this.skip = skip;
    this.view1 = view1;
  }
}
