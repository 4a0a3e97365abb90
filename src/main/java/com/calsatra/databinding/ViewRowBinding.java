package com.calsatra.databinding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

public abstract class ViewRowBinding extends ViewDataBinding {
  @NonNull
  public final TextView content;

  @NonNull
  public final View divider;

  @NonNull
  public final FrameLayout itemInterior;

  @NonNull
  public final ImageView itemLeft;

  @NonNull
  public final ImageView itemRight;

  @NonNull
  public final TextView title;

  protected ViewRowBinding(Object _bindingComponent, View _root, int _localFieldCount, TextView content, View divider, FrameLayout itemInterior, ImageView itemLeft, ImageView itemRight, TextView title) {
    super(_bindingComponent, _root, _localFieldCount);
    this.content = content;
    this.divider = divider;
    this.itemInterior = itemInterior;
    this.itemLeft = itemLeft;
    this.itemRight = itemRight;
    this.title = title;
  }
}
