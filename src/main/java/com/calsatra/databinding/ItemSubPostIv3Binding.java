/*
 * Abstract binding type exposing three ImageViews, container3Image1 to container3Image3, as public
 * final fields. The subclass constructor fills them once from its mapped view array, and no
 * variables are declared.
 */
package com.calsatra.databinding;

import android.view.View;
import android.widget.ImageView;
import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

public abstract class ItemSubPostIv3Binding extends ViewDataBinding {
  @NonNull
  public final ImageView container3Image1;

  @NonNull
  public final ImageView container3Image2;

  @NonNull
  public final ImageView container3Image3;

  protected ItemSubPostIv3Binding(Object _bindingComponent, View _root, int _localFieldCount, ImageView container3Image1, ImageView container3Image2, ImageView container3Image3) {
    super(_bindingComponent, _root, _localFieldCount);
    this.container3Image1 = container3Image1;
    this.container3Image2 = container3Image2;
    this.container3Image3 = container3Image3;
  }
}
