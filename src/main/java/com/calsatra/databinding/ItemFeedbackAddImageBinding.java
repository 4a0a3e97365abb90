/*
 * Holds a typed reference to the single add image view of a feedback row, which the constructor
 * stores after a subclass resolves it.
 */
package com.calsatra.databinding;

import android.view.View;
import android.widget.ImageView;
import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

public abstract class ItemFeedbackAddImageBinding extends ViewDataBinding {
  @NonNull
  public final ImageView addImage;

  protected ItemFeedbackAddImageBinding(Object _bindingComponent, View _root, int _localFieldCount, ImageView addImage) {
    super(_bindingComponent, _root, _localFieldCount);
    this.addImage = addImage;
  }
}
