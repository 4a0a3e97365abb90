/*
 * Abstract binding base for a dialog layout with two content frames and paired back and close
 * icons. It also has a header image, a loading image, a GifImageView, and outer RelativeLayout and
 * ScrollView wrappers. It holds one bindable AuthChangeViewVM: a subclass implements setViewModel,
 * and getViewModel returns whatever was last stored, or null before any set.
 */
package com.calsatra.databinding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;
import com.calsatra.di.vm.AuthChangeViewVM;
import pl.droidsonroids.gif.GifImageView;

public abstract class DialogAuthBinding extends ViewDataBinding {
  @NonNull
  public final FrameLayout dialogContent;

  @NonNull
  public final FrameLayout dialogContent2;

  @NonNull
  public final GifImageView gifView;

  @NonNull
  public final ImageView ivBack;

  @NonNull
  public final ImageView ivBack2;

  @NonNull
  public final ImageView ivClose;

  @NonNull
  public final ImageView ivClose2;

  @NonNull
  public final ImageView ivLoading;

  @NonNull
  public final ImageView ivHeader2;

  @NonNull
  public final RelativeLayout rlOuterView;

  @NonNull
  public final ScrollView svOuterView;

  /**
   * Protected so that the subclass's setViewModel can assign it. This class only reads it in
   * getViewModel.
   */
  @Bindable
  protected AuthChangeViewVM mViewModel;

  /**
   * Eleven views arrive in a fixed order, and a subclass must pass them in that same order or
   * fields receive the wrong views.
   */
  protected DialogAuthBinding(Object _bindingComponent, View _root, int _localFieldCount,
      FrameLayout dialogContent, FrameLayout dialogContent2, GifImageView gifView, ImageView ivBack,
      ImageView ivBack2, ImageView ivClose, ImageView ivClose2, ImageView ivLoading,
      ImageView ivHeader2, RelativeLayout rlOuterView, ScrollView svOuterView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.dialogContent = dialogContent;
    this.dialogContent2 = dialogContent2;
    this.gifView = gifView;
    this.ivBack = ivBack;
    this.ivBack2 = ivBack2;
    this.ivClose = ivClose;
    this.ivClose2 = ivClose2;
    this.ivLoading = ivLoading;
    this.ivHeader2 = ivHeader2;
    this.rlOuterView = rlOuterView;
    this.svOuterView = svOuterView;
  }

  /**
   * Subclasses decide how storing the view model marks the binding dirty and schedules a rebind.
   */
  public abstract void setViewModel(@Nullable AuthChangeViewVM viewModel);

  @Nullable
  public AuthChangeViewVM getViewModel() {
    return mViewModel;
  }
}
