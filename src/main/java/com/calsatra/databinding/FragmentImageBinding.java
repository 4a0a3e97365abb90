/*
 * Abstract binding for the picture page: a blur View, the ImageView content and a TextView, plus
 * the ImageVM variable that a subclass's setImageVm stores in mImageVm.
 */
package com.calsatra.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;
import com.calsatra.di.vm.ImageVM;

public abstract class FragmentImageBinding extends ViewDataBinding {
  @NonNull
  public final View blur;

  @NonNull
  public final ImageView content;

  @NonNull
  public final TextView tvSingleLongImage;

  /**
   * Protected so the subclass can write it; it stays null until setImageVm runs, and getImageVm
   * returns it as is, so callers must handle null.
   */
  @Bindable
  protected ImageVM mImageVm;

  protected FragmentImageBinding(Object _bindingComponent, View _root, int _localFieldCount, View blur, ImageView content, TextView tvSingleLongImage) {
    super(_bindingComponent, _root, _localFieldCount);
    this.blur = blur;
    this.content = content;
    this.tvSingleLongImage = tvSingleLongImage;
  }

  public abstract void setImageVm(@Nullable ImageVM imageVm);

  @Nullable
  public ImageVM getImageVm() {
    return mImageVm;
  }
}
