/*
 * Declares the banner screen's binding with a bar view and a placeholder view, both non-null and
 * supplied by the generated subclass; the layout declares no data variables.
 */
package com.calsatra.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

import com.calsatra.owohim.business.base.list.PlaceholderView;
import com.ralvotro.arch.ui.views.BarView;

public abstract class ActivityBannerBinding extends ViewDataBinding {

  @NonNull
  public final BarView barView;

  @NonNull
  public final PlaceholderView placeholderView;

  protected ActivityBannerBinding(Object _bindingComponent, View _root, int _localFieldCount,
      BarView barView, PlaceholderView placeholderView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.barView = barView;
    this.placeholderView = placeholderView;
  }
}
