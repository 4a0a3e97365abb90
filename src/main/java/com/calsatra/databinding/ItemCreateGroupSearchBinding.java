/*
 * Base type for a list row that exposes a CheckBox as chk and keeps a SearchItem as its data
 * variable. Subclasses implement setData to store the item and refresh the views.
 */
package com.calsatra.databinding;

import android.view.View;
import android.widget.CheckBox;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;
import com.calsatra.owohim.business.search.SearchItem;

public abstract class ItemCreateGroupSearchBinding extends ViewDataBinding {
  @NonNull
  public final CheckBox chk;

  /**
   * Written by the subclass's setData and returned as stored by getData; it may be null.
   */
  @Bindable
  protected SearchItem mData;

  protected ItemCreateGroupSearchBinding(Object _bindingComponent, View _root, int _localFieldCount, CheckBox chk) {
    super(_bindingComponent, _root, _localFieldCount);
    this.chk = chk;
  }

  /**
   * Implementations are expected to store the item and request a rebind.
   */
  public abstract void setData(@Nullable SearchItem data);

  @Nullable
  public SearchItem getData() {
    return mData;
  }
}
