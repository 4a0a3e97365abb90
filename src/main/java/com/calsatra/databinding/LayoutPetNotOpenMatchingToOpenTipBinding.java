/*
 * Holds the open-matching tip's views and view model. The constructor fixes a Button and a close
 * ImageView as public final fields. A CommonTipVM is kept in mViewModel, which a subclass sets
 * through setViewModel and callers read through getViewModel.
 */
package com.calsatra.databinding;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;
import com.calsatra.di.vm.CommonTipVM;

public abstract class LayoutPetNotOpenMatchingToOpenTipBinding extends ViewDataBinding {
  @NonNull
  public final Button btnOpenMatching;

  @NonNull
  public final ImageView ivClose;

  /**
   * Stays null until setViewModel runs; getViewModel does not check it.
   */
  @Bindable
  protected CommonTipVM mViewModel;

  protected LayoutPetNotOpenMatchingToOpenTipBinding(Object _bindingComponent, View _root, int _localFieldCount, Button btnOpenMatching, ImageView ivClose) {
    super(_bindingComponent, _root, _localFieldCount);
    this.btnOpenMatching = btnOpenMatching;
    this.ivClose = ivClose;
  }

  public abstract void setViewModel(@Nullable CommonTipVM viewModel);

  @Nullable
  public CommonTipVM getViewModel() {
    return mViewModel;
  }
}
