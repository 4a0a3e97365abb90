/*
 * Base binding exposing a TextView and an ImageView as final fields, written once by the protected
 * constructor after it forwards the root and local field count to ViewDataBinding.
 */
package com.calsatra.databinding;

import android.view.View;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

public abstract class ItemFaceBinding extends ViewDataBinding {
  @NonNull
  public final TextView faceTv;

  @NonNull
  public final android.widget.ImageView faceView;

  protected ItemFaceBinding(Object _bindingComponent, View _root, int _localFieldCount, TextView faceTv, android.widget.ImageView faceView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.faceTv = faceTv;
    this.faceView = faceView;
  }
}
