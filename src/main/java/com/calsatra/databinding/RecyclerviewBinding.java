/*
 * Binding base type holding four view references: a StateMaskLayout, a NestedScrollView and two
 * RecyclerView fields, recyclerView and rv. The protected constructor assigns each argument to its
 * final field without checks, after ViewDataBinding is set up.
 */
package com.calsatra.databinding;

import android.view.View;
import androidx.annotation.NonNull;
import androidx.core.widget.NestedScrollView;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;
import com.ralvotro.arch.ui.views.StateMaskLayout;

public abstract class RecyclerviewBinding extends ViewDataBinding {
  @NonNull
  public final StateMaskLayout mask;

  @NonNull
  public final NestedScrollView nsv;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final RecyclerView rv;

  protected RecyclerviewBinding(Object _bindingComponent, View _root, int _localFieldCount, StateMaskLayout mask, NestedScrollView nsv, RecyclerView recyclerView, RecyclerView rv) {
    super(_bindingComponent, _root, _localFieldCount);
    this.mask = mask;
    this.nsv = nsv;
    this.recyclerView = recyclerView;
    this.rv = rv;
  }
}
