package com.calsatra.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

/**
 * Holds the two views that carry ids in the advert layout. Both are non-null once the binding is
 * built.
 */
public abstract class ActivityAdvertBinding extends ViewDataBinding {

  @NonNull
  public final ImageView advertImage;

  @NonNull
  public final TextView advertTime;

  protected ActivityAdvertBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView advertImage, TextView advertTime) {
    super(_bindingComponent, _root, _localFieldCount);
    this.advertImage = advertImage;
    this.advertTime = advertTime;
  }
}
