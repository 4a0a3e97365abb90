/*
 * Abstract binding type exposing deleteIvHorizontal as a plain View and the itemImg and
 * publishPlayIv ImageViews as public final fields, set once by the subclass constructor; no
 * variables are declared.
 */
package com.calsatra.databinding;

import android.view.View;
import android.widget.ImageView;
import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

public abstract class IvVideoHorizontalBinding extends ViewDataBinding {
  @NonNull
  public final View deleteIvHorizontal;

  @NonNull
  public final ImageView itemImg;

  @NonNull
  public final ImageView publishPlayIv;

  protected IvVideoHorizontalBinding(Object _bindingComponent, View _root, int _localFieldCount, View deleteIvHorizontal, ImageView itemImg, ImageView publishPlayIv) {
    super(_bindingComponent, _root, _localFieldCount);
    this.deleteIvHorizontal = deleteIvHorizontal;
    this.itemImg = itemImg;
    this.publishPlayIv = publishPlayIv;
  }
}
