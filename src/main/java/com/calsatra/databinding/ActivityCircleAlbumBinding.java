/*
 * Declares the circle album screen's binding as six non-null views handed in by the generated
 * subclass, with separate layouts for data, empty and failed states; no layout variables are
 * declared.
 */
package com.calsatra.databinding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

import com.calsatra.owohim.business.base.list.PlaceholderView;
import com.ralvotro.arch.ui.views.BarView;

public abstract class ActivityCircleAlbumBinding extends ViewDataBinding {

  @NonNull
  public final BarView barView;

  @NonNull
  public final LinearLayout dataLayout;

  @NonNull
  public final LinearLayout emptyView;

  @NonNull
  public final LinearLayout failView;

  @NonNull
  public final PlaceholderView placeholderView;

  @NonNull
  public final TextView sum;

  /**
   * Arguments must follow this parameter order, since the views are assigned by position and three
   * of them share the LinearLayout type.
   */
  protected ActivityCircleAlbumBinding(Object _bindingComponent, View _root, int _localFieldCount,
      BarView barView, LinearLayout dataLayout, LinearLayout emptyView,
      LinearLayout failView, PlaceholderView placeholderView, TextView sum) {
    super(_bindingComponent, _root, _localFieldCount);
    this.barView = barView;
    this.dataLayout = dataLayout;
    this.emptyView = emptyView;
    this.failView = failView;
    this.placeholderView = placeholderView;
    this.sum = sum;
  }
}
