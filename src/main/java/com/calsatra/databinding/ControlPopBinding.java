/*
 * Base binding for a pop-up layout that holds its cancel TextView and content LinearLayout as
 * final fields set once by the subclass constructor.
 */
package com.calsatra.databinding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

public abstract class ControlPopBinding extends ViewDataBinding {
  public final TextView cancel;

  public final LinearLayout contentLayout;

  protected ControlPopBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView cancel, LinearLayout contentLayout) {
    super(_bindingComponent, _root, _localFieldCount);
    this.cancel = cancel;
    this.contentLayout = contentLayout;
  }
}
