/*
 * Base binding for a layout with one child TextView. The constructor fills that single field, and
 * it stays fixed afterwards.
 */
package com.calsatra.databinding;

import android.view.View;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

public abstract class OwohButton1Binding extends ViewDataBinding {
  @NonNull
  public final TextView tv;

  protected OwohButton1Binding(Object _bindingComponent, View _root, int _localFieldCount, TextView tv) {
    super(_bindingComponent, _root, _localFieldCount);
    this.tv = tv;
  }
}
