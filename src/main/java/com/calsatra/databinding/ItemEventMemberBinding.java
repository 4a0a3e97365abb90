/*
 * Base binding exposing a plain View and an ImageView as final fields; the protected constructor
 * forwards root and local field count to ViewDataBinding before storing both views.
 */
package com.calsatra.databinding;

import android.view.View;
import android.widget.ImageView;
import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

public abstract class ItemEventMemberBinding extends ViewDataBinding {
  @NonNull
  public final View del;

  @NonNull
  public final ImageView head;

  protected ItemEventMemberBinding(Object _bindingComponent, View _root, int _localFieldCount, View del, ImageView head) {
    super(_bindingComponent, _root, _localFieldCount);
    this.del = del;
    this.head = head;
  }
}
