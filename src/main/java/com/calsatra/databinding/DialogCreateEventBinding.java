/*
 * Base binding that exposes the layout's single TextView, tv, set once by the subclass
 * constructor.
 */
package com.calsatra.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

public abstract class DialogCreateEventBinding extends ViewDataBinding {
  public final TextView tv;

  protected DialogCreateEventBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView tv) {
    super(_bindingComponent, _root, _localFieldCount);
    this.tv = tv;
  }
}
