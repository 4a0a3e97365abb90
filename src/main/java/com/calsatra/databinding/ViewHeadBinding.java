/*
 * Holds the one ImageView, headImage, from the bound layout, assigned once by the subclass
 * constructor so callers reach it without an id lookup.
 */
package com.calsatra.databinding;

import android.view.View;
import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

public abstract class ViewHeadBinding extends ViewDataBinding {
  @NonNull
  public final android.widget.ImageView headImage;

  protected ViewHeadBinding(Object _bindingComponent, View _root, int _localFieldCount, android.widget.ImageView headImage) {
    super(_bindingComponent, _root, _localFieldCount);
    this.headImage = headImage;
  }
}
