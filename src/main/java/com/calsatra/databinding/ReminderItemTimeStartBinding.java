/*
 * Gives typed access to the start-time row's container and its text view through final fields that
 * the subclass constructor sets once.
 */
package com.calsatra.databinding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

public abstract class ReminderItemTimeStartBinding extends ViewDataBinding {
  @NonNull
  public final LinearLayout containerTimeStart;

  @NonNull
  public final TextView tvTimeStart;

  /**
   * The subclass supplies 0 as the field count, so no observable is ever registered through this
   * binding.
   */
  protected ReminderItemTimeStartBinding(Object _bindingComponent, View _root, int _localFieldCount, LinearLayout containerTimeStart, TextView tvTimeStart) {
    super(_bindingComponent, _root, _localFieldCount);
    this.containerTimeStart = containerTimeStart;
    this.tvTimeStart = tvTimeStart;
  }
}
