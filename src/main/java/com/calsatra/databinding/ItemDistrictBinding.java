/*
 * Base type for a row that exposes an ImageView as ivLocation and a TextView as tv, stored as the
 * subclass passes them; it declares no variables.
 */
package com.calsatra.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

public abstract class ItemDistrictBinding extends ViewDataBinding {
  @NonNull
  public final ImageView ivLocation;

  @NonNull
  public final TextView tv;

  protected ItemDistrictBinding(Object _bindingComponent, View _root, int _localFieldCount, ImageView ivLocation, TextView tv) {
    super(_bindingComponent, _root, _localFieldCount);
    this.ivLocation = ivLocation;
    this.tv = tv;
  }
}
