/*
 * Declares an abstract binding that exposes three ImageViews of its layout, deleteIv, imgIv and
 * photo, set once by the constructor in that order. No variables are declared, so it holds only
 * view references.
 */
package com.calsatra.databinding;

import android.view.View;
import android.widget.ImageView;
import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

public abstract class ItemPulishPhotoBinding extends ViewDataBinding {
  @NonNull
  public final ImageView deleteIv;

  @NonNull
  public final ImageView imgIv;

  @NonNull
  public final ImageView photo;

  protected ItemPulishPhotoBinding(Object _bindingComponent, View _root, int _localFieldCount, ImageView deleteIv, ImageView imgIv, ImageView photo) {
    super(_bindingComponent, _root, _localFieldCount);
    this.deleteIv = deleteIv;
    this.imgIv = imgIv;
    this.photo = photo;
  }
}
