/*
 * Holds three views of the bound layout: the TextView btFlash and the ImageViews btCloseImag and
 * btSwitchCamera. Each final field takes the matching constructor argument, so argument order
 * decides which view lands in which field.
 */
package com.calsatra.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

public abstract class ViewPreviewTopBinding extends ViewDataBinding {
  @NonNull
  public final TextView btFlash;

  @NonNull
  public final ImageView btCloseImag;

  @NonNull
  public final ImageView btSwitchCamera;

  protected ViewPreviewTopBinding(Object _bindingComponent, View _root, int _localFieldCount, TextView btFlash,
      ImageView btCloseImag, ImageView btSwitchCamera) {
    super(_bindingComponent, _root, _localFieldCount);
    this.btFlash = btFlash;
    this.btCloseImag = btCloseImag;
    this.btSwitchCamera = btSwitchCamera;
  }
}
