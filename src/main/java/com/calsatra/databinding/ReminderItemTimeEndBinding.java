/*
 * Gives typed access to the end-time row's container and its text view through final fields filled
 * once by the subclass constructor.
 */
package com.calsatra.databinding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

public abstract class ReminderItemTimeEndBinding extends ViewDataBinding {
  @NonNull
  public final LinearLayout containerTimeEnd;

  @NonNull
  public final TextView tvTimeEnd;

  /**
   * The subclass passes 0 observed fields, so ViewDataBinding never tracks any observable here.
   */
  protected ReminderItemTimeEndBinding(Object _bindingComponent, View _root, int _localFieldCount, LinearLayout containerTimeEnd, TextView tvTimeEnd) {
    super(_bindingComponent, _root, _localFieldCount);
    this.containerTimeEnd = containerTimeEnd;
    this.tvTimeEnd = tvTimeEnd;
  }
}
