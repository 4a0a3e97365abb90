/*
 * Abstract binding type exposing one ImageView, container1, and one TextView, longImageText, as
 * public final fields set once by the subclass constructor; it holds no variables.
 */
package com.calsatra.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

public abstract class ItemSubPostIv1Binding extends ViewDataBinding {
  @NonNull
  public final ImageView container1;

  @NonNull
  public final TextView longImageText;

  protected ItemSubPostIv1Binding(Object _bindingComponent, View _root, int _localFieldCount, ImageView container1, TextView longImageText) {
    super(_bindingComponent, _root, _localFieldCount);
    this.container1 = container1;
    this.longImageText = longImageText;
  }
}
