/*
 * Holds the comment header's single image view as a final public field, set once from the
 * constructor argument. Subclasses find the view and pass it along with the observed field count.
 */
package com.calsatra.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

public abstract class CommentHeaderLayoutBinding extends ViewDataBinding {
  @NonNull
  public final android.widget.ImageView topImage;

  protected CommentHeaderLayoutBinding(Object _bindingComponent, View _root, int _localFieldCount,
      android.widget.ImageView topImage) {
    super(_bindingComponent, _root, _localFieldCount);
    this.topImage = topImage;
  }
}
