/*
 * Declares the circle album item binding: an image, a text view and a plain view, exposed as
 * public final fields, with no data variable.
 */
package com.calsatra.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

public abstract class ItemCircleAlbumBinding extends ViewDataBinding {
  public final ImageView image;

  public final View ivVisibility;

  public final TextView testTime;

  protected ItemCircleAlbumBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView image, View ivVisibility, TextView testTime) {
    super(_bindingComponent, _root, _localFieldCount);
    this.image = image;
    this.ivVisibility = ivVisibility;
    this.testTime = testTime;
  }
}
