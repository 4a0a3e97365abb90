package com.calsatra.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

/**
 * Binding that exposes one image view, top, inside the comment header.
 */
public abstract class CommentHeaderLayoutBinding extends ViewDataBinding {
  @NonNull
  public final android.widget.ImageView top;

  protected CommentHeaderLayoutBinding(Object _bindingComponent, View _root, int _localFieldCount,
      android.widget.ImageView top) {
    super(_bindingComponent, _root, _localFieldCount);
    this.top = top;
  }
}
