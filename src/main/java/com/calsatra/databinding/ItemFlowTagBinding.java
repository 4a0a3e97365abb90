/*
 * Holds typed references to a tag row's delete icon and name text. The constructor stores them
 * after a subclass resolves them from the layout.
 */
package com.calsatra.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

public abstract class ItemFlowTagBinding extends ViewDataBinding {
  @NonNull
  public final ImageView ivDelete;

  @NonNull
  public final TextView tvTagName;

  protected ItemFlowTagBinding(Object _bindingComponent, View _root, int _localFieldCount, ImageView ivDelete, TextView tvTagName) {
    super(_bindingComponent, _root, _localFieldCount);
    this.ivDelete = ivDelete;
    this.tvTagName = tvTagName;
  }
}
