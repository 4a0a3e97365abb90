/*
 * Holds the views of a scrolling page layout: a coordinator layout with an app bar and a
 * collapsing toolbar, a StateMaskLayout, a nested scroll view, a RecyclerView and a
 * SmartRefreshLayout. The constructor stores each reference once in declaration order.
 */
package com.calsatra.databinding;

import android.view.View;
import androidx.annotation.NonNull;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.core.widget.NestedScrollView;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;
import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.appbar.CollapsingToolbarLayout;
import com.ralvotro.arch.ui.views.StateMaskLayout;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public abstract class OwohCoorLayoutBinding extends ViewDataBinding {
  @NonNull
  public final AppBarLayout abl;

  @NonNull
  public final CoordinatorLayout cl;

  @NonNull
  public final CollapsingToolbarLayout ctl;

  @NonNull
  public final StateMaskLayout mask;

  @NonNull
  public final NestedScrollView nsv;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final SmartRefreshLayout refreshLayout;

  /**
   * Stores the seven references. The types all differ, so a wrong argument order would fail to
   * compile rather than bind the wrong view.
   */
  protected OwohCoorLayoutBinding(Object _bindingComponent, View _root, int _localFieldCount, AppBarLayout abl, CoordinatorLayout cl, CollapsingToolbarLayout ctl, StateMaskLayout mask, NestedScrollView nsv, RecyclerView recyclerView, SmartRefreshLayout refreshLayout) {
    super(_bindingComponent, _root, _localFieldCount);
    this.abl = abl;
    this.cl = cl;
    this.ctl = ctl;
    this.mask = mask;
    this.nsv = nsv;
    this.recyclerView = recyclerView;
    this.refreshLayout = refreshLayout;
  }
}
