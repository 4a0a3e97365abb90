/*
 * Exposes the event list screen's bar view and placeholder view as public final fields, assigned
 * once from the views a subclass finds, with no variables to bind.
 */
package com.calsatra.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

import com.calsatra.owohim.business.base.list.PlaceholderView;
import com.ralvotro.arch.ui.views.BarView;

public abstract class ActivityEventListBinding extends ViewDataBinding {
  @NonNull
  public final BarView barView;

  @NonNull
  public final PlaceholderView placeholderView;

  protected ActivityEventListBinding(Object _bindingComponent, View _root, int _localFieldCount,
      BarView barView, PlaceholderView placeholderView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.barView = barView;
    this.placeholderView = placeholderView;
  }
}
