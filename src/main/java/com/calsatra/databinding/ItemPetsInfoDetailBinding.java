/*
 * Declares an abstract binding that exposes four child views of its layout, an image and three
 * text views. They are final fields filled once by the constructor from the subclass's view
 * lookup. No bindable variables are declared.
 */
package com.calsatra.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

public abstract class ItemPetsInfoDetailBinding extends ViewDataBinding {
  @NonNull
  public final ImageView picImage;

  @NonNull
  public final TextView tvLikeNum;

  @NonNull
  public final TextView tvReadNum;

  @NonNull
  public final TextView tvTitle;

  protected ItemPetsInfoDetailBinding(Object _bindingComponent, View _root, int _localFieldCount, ImageView picImage, TextView tvLikeNum, TextView tvReadNum, TextView tvTitle) {
    super(_bindingComponent, _root, _localFieldCount);
    this.picImage = picImage;
    this.tvLikeNum = tvLikeNum;
    this.tvReadNum = tvReadNum;
    this.tvTitle = tvTitle;
  }
}
