/*
 * Base binding that exposes a TextView and a plain View as final fields, stored by the protected
 * constructor once the root and local field count reach ViewDataBinding.
 */
package com.calsatra.databinding;

import android.view.View;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

public abstract class ItemEventContentTextBinding extends ViewDataBinding {
  @NonNull
  public final TextView content;

  @NonNull
  public final View del;

  protected ItemEventContentTextBinding(Object _bindingComponent, View _root, int _localFieldCount, TextView content, View del) {
    super(_bindingComponent, _root, _localFieldCount);
    this.content = content;
    this.del = del;
  }
}
