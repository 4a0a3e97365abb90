/*
 * Abstract binding that exposes a coordinator layout and the binding of an included layout, so
 * callers reach the included views through etPanel rather than through direct view fields.
 */
package com.calsatra.databinding;

import android.view.View;
import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;
import com.calsatra.view.OwohCoordinatorLayout;

public abstract class PostDetailBinding extends ViewDataBinding {
  @NonNull
  public final OwohCoordinatorLayout bcl;

  @NonNull
  public final ViewCommentLayoutBinding etPanel;

  protected PostDetailBinding(Object _bindingComponent, View _root, int _localFieldCount, OwohCoordinatorLayout bcl, ViewCommentLayoutBinding etPanel) {
    super(_bindingComponent, _root, _localFieldCount);
    this.bcl = bcl;
    this.etPanel = etPanel;
  }
}
