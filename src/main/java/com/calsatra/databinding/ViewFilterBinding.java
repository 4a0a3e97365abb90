/*
 * Abstract holder for a filter panel's RecyclerView and close ImageView; the constructor keeps the
 * views a subclass passes in as final public fields for direct access.
 */
package com.calsatra.databinding;

import android.view.View;
import android.widget.ImageView;
import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

public abstract class ViewFilterBinding extends ViewDataBinding {
  @NonNull
  public final RecyclerView filterRv;

  @NonNull
  public final ImageView imageClose;

  protected ViewFilterBinding(Object _bindingComponent, View _root, int _localFieldCount, RecyclerView filterRv, ImageView imageClose) {
    super(_bindingComponent, _root, _localFieldCount);
    this.filterRv = filterRv;
    this.imageClose = imageClose;
  }
}
