/*
 * Abstract binding that exposes two plain views and two WheelView fields from the layout; its
 * constructor stores them after handing the component, root and observed-field count to
 * ViewDataBinding.
 */
package com.calsatra.databinding;

import android.view.View;
import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;
import com.contrarywind.view.WheelView;

public abstract class PopSelectCityBinding extends ViewDataBinding {
  @NonNull
  public final View cancel;

  @NonNull
  public final View sure;

  @NonNull
  public final WheelView wheel1;

  @NonNull
  public final WheelView wheel2;

  protected PopSelectCityBinding(Object _bindingComponent, View _root, int _localFieldCount, View cancel, View sure, WheelView wheel1, WheelView wheel2) {
    super(_bindingComponent, _root, _localFieldCount);
    this.cancel = cancel;
    this.sure = sure;
    this.wheel1 = wheel1;
    this.wheel2 = wheel2;
  }
}
