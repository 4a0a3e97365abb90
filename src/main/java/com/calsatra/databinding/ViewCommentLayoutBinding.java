/*
 * Abstract holder for a comment row's two ImageViews; the constructor stores the views a subclass
 * has already looked up in final public fields.
 */
package com.calsatra.databinding;

import android.view.View;
import android.widget.ImageView;
import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

public abstract class ViewCommentLayoutBinding extends ViewDataBinding {
  @NonNull
  public final ImageView avatar;

  @NonNull
  public final ImageView head;

  protected ViewCommentLayoutBinding(Object _bindingComponent, View _root, int _localFieldCount, ImageView avatar, ImageView head) {
    super(_bindingComponent, _root, _localFieldCount);
    this.avatar = avatar;
    this.head = head;
  }
}
