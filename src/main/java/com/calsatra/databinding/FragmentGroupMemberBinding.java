/*
 * Holds a final reference to a single RecyclerView, rv, set once by the constructor so callers
 * reach it without an id lookup.
 */
package com.calsatra.databinding;

import android.view.View;
import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

public abstract class FragmentGroupMemberBinding extends ViewDataBinding {
  @NonNull
  public final RecyclerView rv;

  protected FragmentGroupMemberBinding(Object _bindingComponent, View _root, int _localFieldCount, RecyclerView rv) {
    super(_bindingComponent, _root, _localFieldCount);
    this.rv = rv;
  }
}
