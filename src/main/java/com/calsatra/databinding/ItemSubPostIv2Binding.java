/*
 * Abstract binding type exposing two ImageViews, container2Image1 and container2Image2, as public
 * final fields assigned once by the subclass constructor; it declares no variables and no other
 * views.
 */
package com.calsatra.databinding;

import android.view.View;
import android.widget.ImageView;
import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

public abstract class ItemSubPostIv2Binding extends ViewDataBinding {
  @NonNull
  public final ImageView container2Image1;

  @NonNull
  public final ImageView container2Image2;

  protected ItemSubPostIv2Binding(Object _bindingComponent, View _root, int _localFieldCount, ImageView container2Image1, ImageView container2Image2) {
    super(_bindingComponent, _root, _localFieldCount);
    this.container2Image1 = container2Image1;
    this.container2Image2 = container2Image2;
  }
}
