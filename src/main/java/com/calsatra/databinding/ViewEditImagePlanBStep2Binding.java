/*
 * Abstract holder for an image-editing layout with a ViewPager and three TextViews for text
 * sticker, filter and sticker. The constructor takes the views a subclass has found and stores
 * each one in a final public field, with the pager first.
 */
package com.calsatra.databinding;

import android.view.View;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;
import androidx.viewpager.widget.ViewPager;

public abstract class ViewEditImagePlanBStep2Binding extends ViewDataBinding {
  @NonNull
  public final ViewPager controlVp;

  @NonNull
  public final TextView textSticker;

  @NonNull
  public final TextView filter;

  @NonNull
  public final TextView sticker;

  protected ViewEditImagePlanBStep2Binding(Object _bindingComponent, View _root, int _localFieldCount, ViewPager controlVp,
      TextView textSticker, TextView filter, TextView sticker) {
    super(_bindingComponent, _root, _localFieldCount);
    this.controlVp = controlVp;
    this.textSticker = textSticker;
    this.filter = filter;
    this.sticker = sticker;
  }
}
