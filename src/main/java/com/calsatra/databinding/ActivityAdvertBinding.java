/*
 * Declares the advert screen's binding: an image view and a time text view, both non-null,
 * supplied by the generated subclass's constructor, with no layout variables.
 */
package com.calsatra.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

public abstract class ActivityAdvertBinding extends ViewDataBinding {

  @NonNull
  public final ImageView ivAdvert;

  @NonNull
  public final TextView tvAdvertTime;

  protected ActivityAdvertBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView ivAdvert, TextView tvAdvertTime) {
    super(_bindingComponent, _root, _localFieldCount);
    this.ivAdvert = ivAdvert;
    this.tvAdvertTime = tvAdvertTime;
  }
}
