/*
 * Abstract binding that exposes a layout's four ImageViews and its SeekBar as final fields, set
 * once by the constructor so screen code can attach listeners to them directly.
 */
package com.calsatra.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.SeekBar;
import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

public abstract class FragmentEraseOptionBinding extends ViewDataBinding {
  @NonNull
  public final ImageView imageClose;

  @NonNull
  public final ImageView imgDeleted;

  @NonNull
  public final ImageView imgRevokeLeft;

  @NonNull
  public final ImageView imgRevokeRight;

  @NonNull
  public final SeekBar sizeBar;

  /**
   * Four of the five views share the ImageView type, so only this positional order decides which
   * view each name holds; swapping two arguments still compiles.
   */
  protected FragmentEraseOptionBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView imageClose, ImageView imgDeleted, ImageView imgRevokeLeft, ImageView imgRevokeRight,
      SeekBar sizeBar) {
    super(_bindingComponent, _root, _localFieldCount);
    this.imageClose = imageClose;
    this.imgDeleted = imgDeleted;
    this.imgRevokeLeft = imgRevokeLeft;
    this.imgRevokeRight = imgRevokeRight;
    this.sizeBar = sizeBar;
  }
}
