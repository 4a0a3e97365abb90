/*
 * Holds the read-finish countdown tip's views and view model. The constructor fixes a close image
 * and three text views as public final fields. A CommonTipVM sits in mViewModel, set by a subclass
 * through setViewModel and read back through getViewModel.
 */
package com.calsatra.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;
import com.calsatra.di.vm.CommonTipVM;

public abstract class LayoutPetReadFinishCountDownTipBinding extends ViewDataBinding {
  @NonNull
  public final ImageView ivClose;

  @NonNull
  public final TextView tvCountDown;

  @NonNull
  public final TextView tvShare;

  @NonNull
  public final TextView tvTip;

  /**
   * Null until setViewModel stores a value.
   */
  @Bindable
  protected CommonTipVM mViewModel;

  protected LayoutPetReadFinishCountDownTipBinding(Object _bindingComponent, View _root, int _localFieldCount, ImageView ivClose, TextView tvCountDown, TextView tvShare, TextView tvTip) {
    super(_bindingComponent, _root, _localFieldCount);
    this.ivClose = ivClose;
    this.tvCountDown = tvCountDown;
    this.tvShare = tvShare;
    this.tvTip = tvTip;
  }

  public abstract void setViewModel(@Nullable CommonTipVM viewModel);

  @Nullable
  public CommonTipVM getViewModel() {
    return mViewModel;
  }
}
