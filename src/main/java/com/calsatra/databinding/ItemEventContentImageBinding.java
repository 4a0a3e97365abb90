/*
 * Base binding exposing an ImageView and a plain View as final fields; the protected constructor
 * passes the root and local field count to ViewDataBinding, then stores both views.
 */
package com.calsatra.databinding;

import android.view.View;
import android.widget.ImageView;
import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

public abstract class ItemEventContentImageBinding extends ViewDataBinding {
  @NonNull
  public final ImageView content;

  @NonNull
  public final View del;

  protected ItemEventContentImageBinding(Object _bindingComponent, View _root, int _localFieldCount, ImageView content, View del) {
    super(_bindingComponent, _root, _localFieldCount);
    this.content = content;
    this.del = del;
  }
}
