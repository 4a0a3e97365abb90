/*
 * Holds the share list's RecyclerView as a final field set once by the subclass constructor.
 */
package com.calsatra.databinding;

import android.view.View;

import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

public abstract class DialogShareListFragmentBinding extends ViewDataBinding {
  public final RecyclerView recyclerView;

  /**
   * The subclass passes 0 for _localFieldCount.
   */
  protected DialogShareListFragmentBinding(Object _bindingComponent, View _root,
      int _localFieldCount, RecyclerView recyclerView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.recyclerView = recyclerView;
  }
}
