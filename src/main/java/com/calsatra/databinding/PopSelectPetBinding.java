/*
 * Abstract binding that exposes two plain views and one WheelView from the layout; the constructor
 * stores them after handing its first three arguments to ViewDataBinding.
 */
package com.calsatra.databinding;

import android.view.View;
import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;
import com.contrarywind.view.WheelView;

public abstract class PopSelectPetBinding extends ViewDataBinding {
  @NonNull
  public final View cancel;

  @NonNull
  public final View sure;

  @NonNull
  public final WheelView wheel;

  protected PopSelectPetBinding(Object _bindingComponent, View _root, int _localFieldCount, View cancel, View sure, WheelView wheel) {
    super(_bindingComponent, _root, _localFieldCount);
    this.cancel = cancel;
    this.sure = sure;
    this.wheel = wheel;
  }
}
