/*
 * Holds typed references to a state mask layout, a nested scroll view and a recycler view from a
 * layout with no bindable variables. The constructor stores each view in a public final field
 * after the base class records the root and the binding component.
 */
package com.calsatra.databinding;

import android.view.View;
import androidx.annotation.NonNull;
import androidx.core.widget.NestedScrollView;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;
import com.ralvotro.arch.ui.views.StateMaskLayout;

public abstract class FragmentUserPostImageListBinding extends ViewDataBinding {
  @NonNull
  public final StateMaskLayout mask;

  @NonNull
  public final NestedScrollView nsv;

  @NonNull
  public final RecyclerView rv;

  protected FragmentUserPostImageListBinding(Object _bindingComponent, View _root, int _localFieldCount, StateMaskLayout mask, NestedScrollView nsv, RecyclerView rv) {
    super(_bindingComponent, _root, _localFieldCount);
    this.mask = mask;
    this.nsv = nsv;
    this.rv = rv;
  }
}
