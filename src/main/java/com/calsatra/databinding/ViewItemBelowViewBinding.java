/*
 * Holds two LinearLayouts from the bound layout, delLayout and itemLayout, each cast and assigned
 * once by the subclass constructor so callers can reach both containers as typed fields.
 */
package com.calsatra.databinding;

import android.view.View;
import android.widget.LinearLayout;
import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

public abstract class ViewItemBelowViewBinding extends ViewDataBinding {
  @NonNull
  public final LinearLayout delLayout;

  @NonNull
  public final LinearLayout itemLayout;

  protected ViewItemBelowViewBinding(Object _bindingComponent, View _root, int _localFieldCount, LinearLayout delLayout, LinearLayout itemLayout) {
    super(_bindingComponent, _root, _localFieldCount);
    this.delLayout = delLayout;
    this.itemLayout = itemLayout;
  }
}
