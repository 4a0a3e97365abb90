/*
 * Holds an icon image view and a text view from a two-view layout, stored by the constructor in
 * public final fields for callers to read directly.
 */
package com.calsatra.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

public abstract class IconButton2Binding extends ViewDataBinding {
  @NonNull
  public final ImageView icon;

  @NonNull
  public final TextView tv;

  protected IconButton2Binding(Object _bindingComponent, View _root, int _localFieldCount, ImageView icon, TextView tv) {
    super(_bindingComponent, _root, _localFieldCount);
    this.icon = icon;
    this.tv = tv;
  }
}
