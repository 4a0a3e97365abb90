/*
 * Abstract binding exposing a RelativeLayout item container and the TextView that shows a tag
 * name.
 */
package com.calsatra.databinding;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

public abstract class ItemSearchHistoryTagBinding extends ViewDataBinding {
  @NonNull
  public final RelativeLayout rlItem;

  @NonNull
  public final TextView tvTagName;

  protected ItemSearchHistoryTagBinding(Object _bindingComponent, View _root, int _localFieldCount, RelativeLayout rlItem, TextView tvTagName) {
    super(_bindingComponent, _root, _localFieldCount);
    this.rlItem = rlItem;
    this.tvTagName = tvTagName;
  }
}
