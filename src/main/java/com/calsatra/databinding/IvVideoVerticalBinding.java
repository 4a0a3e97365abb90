/*
 * Abstract binding type exposing deleteIvVertical as a plain View and the itemImg and
 * verticalPublishPlayIv ImageViews as public final fields. The subclass constructor sets each one
 * once from its mapped view array, and no variables are declared.
 */
package com.calsatra.databinding;

import android.view.View;
import android.widget.ImageView;
import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

public abstract class IvVideoVerticalBinding extends ViewDataBinding {
  @NonNull
  public final View deleteIvVertical;

  @NonNull
  public final ImageView itemImg;

  @NonNull
  public final ImageView verticalPublishPlayIv;

  protected IvVideoVerticalBinding(Object _bindingComponent, View _root, int _localFieldCount, View deleteIvVertical, ImageView itemImg, ImageView verticalPublishPlayIv) {
    super(_bindingComponent, _root, _localFieldCount);
    this.deleteIvVertical = deleteIvVertical;
    this.itemImg = itemImg;
    this.verticalPublishPlayIv = verticalPublishPlayIv;
  }
}
