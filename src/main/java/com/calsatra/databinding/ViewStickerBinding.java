/*
 * Base binding type that exposes the layout's RecyclerView as stickerList, handed in once by the
 * subclass that maps the views.
 */
package com.calsatra.databinding;

import android.view.View;
import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

public abstract class ViewStickerBinding extends ViewDataBinding {
  @NonNull
  public final RecyclerView stickerList;

  protected ViewStickerBinding(Object _bindingComponent, View _root, int _localFieldCount, RecyclerView stickerList) {
    super(_bindingComponent, _root, _localFieldCount);
    this.stickerList = stickerList;
  }
}
