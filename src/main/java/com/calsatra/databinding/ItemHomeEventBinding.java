/*
 * Holds typed references to a home event row: an icon image, a main image, a view named mask and a
 * title text. The constructor stores each view a subclass resolves into a final field.
 */
package com.calsatra.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

public abstract class ItemHomeEventBinding extends ViewDataBinding {
  @NonNull
  public final ImageView iconBtn4;

  @NonNull
  public final ImageView imageView;

  @NonNull
  public final View mask;

  @NonNull
  public final TextView title;

  protected ItemHomeEventBinding(Object _bindingComponent, View _root, int _localFieldCount, ImageView iconBtn4, ImageView imageView, View mask, TextView title) {
    super(_bindingComponent, _root, _localFieldCount);
    this.iconBtn4 = iconBtn4;
    this.imageView = imageView;
    this.mask = mask;
    this.title = title;
  }
}
