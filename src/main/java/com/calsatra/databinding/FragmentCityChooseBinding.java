/*
 * Holds the layout's two WheelView widgets as public final fields, assigned once by the protected
 * constructor; since both share one type, only argument order tells them apart.
 */
package com.calsatra.databinding;

import android.view.View;
import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;
import com.contrarywind.view.WheelView;

public abstract class FragmentCityChooseBinding extends ViewDataBinding {
  @NonNull
  public final WheelView cityView;

  @NonNull
  public final WheelView provinceView;

  protected FragmentCityChooseBinding(Object _bindingComponent, View _root, int _localFieldCount, WheelView cityView, WheelView provinceView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.cityView = cityView;
    this.provinceView = provinceView;
  }
}
