/*
 * Base binding type for a layout with a close ImageView, a RecyclerView named ind and a ViewPager.
 * Each is passed in by the subclass constructor and fixed from then on.
 */
package com.calsatra.databinding;

import android.view.View;
import android.widget.ImageView;
import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;
import androidx.viewpager.widget.ViewPager;
import androidx.recyclerview.widget.RecyclerView;

public abstract class ViewTabStickerBinding extends ViewDataBinding {
  @NonNull
  public final ImageView imageClose;

  @NonNull
  public final RecyclerView ind;

  @NonNull
  public final ViewPager viewpager;

  /**
   * The subclass passes these from mapped slots 1, 2 and 3, in this order.
   */
  protected ViewTabStickerBinding(Object _bindingComponent, View _root, int _localFieldCount, ImageView imageClose, RecyclerView ind, ViewPager viewpager) {
    super(_bindingComponent, _root, _localFieldCount);
    this.imageClose = imageClose;
    this.ind = ind;
    this.viewpager = viewpager;
  }
}
