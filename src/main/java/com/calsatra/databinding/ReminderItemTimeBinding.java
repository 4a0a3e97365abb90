/*
 * Exposes the time layout's CompoundButton as sbTime, set once from a view the subclass has
 * already located.
 */
package com.calsatra.databinding;

import android.view.View;
import android.widget.CompoundButton;
import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

public abstract class ReminderItemTimeBinding extends ViewDataBinding {
  @NonNull
  public final CompoundButton sbTime;

  protected ReminderItemTimeBinding(Object _bindingComponent, View _root, int _localFieldCount, CompoundButton sbTime) {
    super(_bindingComponent, _root, _localFieldCount);
    this.sbTime = sbTime;
  }
}
