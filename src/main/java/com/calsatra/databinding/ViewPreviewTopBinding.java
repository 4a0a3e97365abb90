package com.calsatra.databinding;

import android.view.View;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

public abstract class ViewPreviewTopBinding extends ViewDataBinding {
  @NonNull
  public final TextView btFlash;

  protected ViewPreviewTopBinding(Object _bindingComponent, View _root, int _localFieldCount, TextView btFlash) {
    super(_bindingComponent, _root, _localFieldCount);
    this.btFlash = btFlash;
  }
}
