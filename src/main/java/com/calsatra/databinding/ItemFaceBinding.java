package com.calsatra.databinding;

import android.view.View;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

public abstract class ItemFaceBinding extends ViewDataBinding {
  @NonNull
  public final TextView faceTv;

  @NonNull
  public final View faceView;

  protected ItemFaceBinding(Object _bindingComponent, View _root, int _localFieldCount, TextView faceTv, View faceView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.faceTv = faceTv;
    this.faceView = faceView;
  }
}
