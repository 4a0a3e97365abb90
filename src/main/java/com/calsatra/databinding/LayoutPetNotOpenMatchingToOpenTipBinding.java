package com.calsatra.databinding;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

public abstract class LayoutPetNotOpenMatchingToOpenTipBinding extends ViewDataBinding {
  @NonNull
  public final Button btnOpenMatching;

  @NonNull
  public final ImageView ivClose;

  protected LayoutPetNotOpenMatchingToOpenTipBinding(Object _bindingComponent, View _root, int _localFieldCount, Button btnOpenMatching, ImageView ivClose) {
    super(_bindingComponent, _root, _localFieldCount);
    this.btnOpenMatching = btnOpenMatching;
    this.ivClose = ivClose;
  }
}
