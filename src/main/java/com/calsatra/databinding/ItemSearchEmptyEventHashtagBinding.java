/*
 * Base binding for a row exposing an ImageView bgImage and TextViews tvName and tvType, passed in
 * by the subclass constructor; it declares no data variable, so callers fill these views
 * themselves.
 */
package com.calsatra.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

public abstract class ItemSearchEmptyEventHashtagBinding extends ViewDataBinding {
  @NonNull
  public final ImageView bgImage;

  @NonNull
  public final TextView tvName;

  @NonNull
  public final TextView tvType;

  protected ItemSearchEmptyEventHashtagBinding(Object _bindingComponent, View _root, int _localFieldCount, ImageView bgImage, TextView tvName, TextView tvType) {
    super(_bindingComponent, _root, _localFieldCount);
    this.bgImage = bgImage;
    this.tvName = tvName;
    this.tvType = tvType;
  }
}
