/*
 * Exposes a single RecyclerView, recyclerView, as a public final field with no data variable. The
 * constructor forwards setup to ViewDataBinding and stores it.
 */
package com.calsatra.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

public abstract class EventHomeHeaderTopBinding extends ViewDataBinding {

  @NonNull
  public final RecyclerView recyclerView;

  protected EventHomeHeaderTopBinding(Object _bindingComponent, View _root, int _localFieldCount,
      RecyclerView recyclerView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.recyclerView = recyclerView;
  }
}
