/*
 * Base binding type that exposes the layout's SwitchButton as sbIos, supplied once by the subclass
 * after it maps the view tree.
 */
package com.calsatra.databinding;

import android.view.View;
import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;
import com.kyleduo.switchbutton.SwitchButton;

public abstract class ViewSwitchBinding extends ViewDataBinding {
  @NonNull
  public final SwitchButton sbIos;

  protected ViewSwitchBinding(Object _bindingComponent, View _root, int _localFieldCount, SwitchButton sbIos) {
    super(_bindingComponent, _root, _localFieldCount);
    this.sbIos = sbIos;
  }
}
