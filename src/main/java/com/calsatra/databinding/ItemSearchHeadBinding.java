/*
 * Abstract binding for a layout with an ImageView head and a TextView name, exposed as public
 * final fields that subclasses fill through the constructor.
 */
package com.calsatra.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

public abstract class ItemSearchHeadBinding extends ViewDataBinding {
  @NonNull
  public final ImageView head;

  @NonNull
  public final TextView name;

  protected ItemSearchHeadBinding(Object _bindingComponent, View _root, int _localFieldCount, ImageView head, TextView name) {
    super(_bindingComponent, _root, _localFieldCount);
    this.head = head;
    this.name = name;
  }
}
