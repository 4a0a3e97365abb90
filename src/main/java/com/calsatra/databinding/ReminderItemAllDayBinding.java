/*
 * Binding base type whose only field is the CompoundButton switchAllDay; the protected constructor
 * stores it after ViewDataBinding receives the component, root and field count.
 */
package com.calsatra.databinding;

import android.view.View;
import android.widget.CompoundButton;
import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

public abstract class ReminderItemAllDayBinding extends ViewDataBinding {
  @NonNull
  public final CompoundButton switchAllDay;

  protected ReminderItemAllDayBinding(Object _bindingComponent, View _root, int _localFieldCount, CompoundButton switchAllDay) {
    super(_bindingComponent, _root, _localFieldCount);
    this.switchAllDay = switchAllDay;
  }
}
