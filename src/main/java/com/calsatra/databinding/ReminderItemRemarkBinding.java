/*
 * Binding base type holding a single TextView, tvRemark, assigned by the protected constructor
 * once ViewDataBinding has received component, root and field count.
 */
package com.calsatra.databinding;

import android.view.View;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

public abstract class ReminderItemRemarkBinding extends ViewDataBinding {
  @NonNull
  public final TextView tvRemark;

  protected ReminderItemRemarkBinding(Object _bindingComponent, View _root, int _localFieldCount, TextView tvRemark) {
    super(_bindingComponent, _root, _localFieldCount);
    this.tvRemark = tvRemark;
  }
}
