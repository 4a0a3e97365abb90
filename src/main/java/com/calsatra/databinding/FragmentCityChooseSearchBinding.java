/*
 * Holds a RelativeLayout named rlEmpty and the RecyclerView rvSearch as public final fields,
 * stored by the protected constructor after the root and local field count reach ViewDataBinding.
 */
package com.calsatra.databinding;

import android.view.View;
import android.widget.RelativeLayout;
import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

public abstract class FragmentCityChooseSearchBinding extends ViewDataBinding {
  @NonNull
  public final RelativeLayout rlEmpty;

  @NonNull
  public final RecyclerView rvSearch;

  protected FragmentCityChooseSearchBinding(Object _bindingComponent, View _root, int _localFieldCount, RelativeLayout rlEmpty, RecyclerView rvSearch) {
    super(_bindingComponent, _root, _localFieldCount);
    this.rlEmpty = rlEmpty;
    this.rvSearch = rvSearch;
  }
}
