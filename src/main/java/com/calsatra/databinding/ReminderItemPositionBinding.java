/*
 * Binding base type with one field, the TextView tvPosition, which the protected constructor
 * assigns after ViewDataBinding is initialized.
 */
package com.calsatra.databinding;

import android.view.View;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

public abstract class ReminderItemPositionBinding extends ViewDataBinding {
  @NonNull
  public final TextView tvPosition;

  protected ReminderItemPositionBinding(Object _bindingComponent, View _root, int _localFieldCount, TextView tvPosition) {
    super(_bindingComponent, _root, _localFieldCount);
    this.tvPosition = tvPosition;
  }
}
