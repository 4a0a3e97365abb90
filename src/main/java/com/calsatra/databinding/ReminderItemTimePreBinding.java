/*
 * Gives typed access to the pre-time row's container and its text view through final fields set
 * once by the subclass constructor.
 */
package com.calsatra.databinding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

public abstract class ReminderItemTimePreBinding extends ViewDataBinding {
  @NonNull
  public final LinearLayout containerTimePre;

  @NonNull
  public final TextView tvTimePre;

  /**
   * The field count is handed to ViewDataBinding unchanged; the shown subclass passes 0 since it
   * observes nothing.
   */
  protected ReminderItemTimePreBinding(Object _bindingComponent, View _root, int _localFieldCount, LinearLayout containerTimePre, TextView tvTimePre) {
    super(_bindingComponent, _root, _localFieldCount);
    this.containerTimePre = containerTimePre;
    this.tvTimePre = tvTimePre;
  }
}
