/*
 * Base binding for a search-result row holding a bindable SearchItem in mData; the subclass's
 * setData stores it and getData returns it, null until set.
 */
package com.calsatra.databinding;

import android.view.View;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;
import com.calsatra.owohim.business.search.SearchItem;

public abstract class ItemSearchBinding extends ViewDataBinding {

  @Bindable
  protected SearchItem mData;

  protected ItemSearchBinding(Object _bindingComponent, View _root, int _localFieldCount) {
    super(_bindingComponent, _root, _localFieldCount);
  }

  public abstract void setData(@Nullable SearchItem data);

  @Nullable
  public SearchItem getData() {
    return mData;
  }
}
