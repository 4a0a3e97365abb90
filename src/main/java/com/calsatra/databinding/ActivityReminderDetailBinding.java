/*
 * Declares the reminder detail screen's bar and delete label as fields, plus one bindable
 * ReminderDetailVM that the concrete binding sets through setVm.
 */
package com.calsatra.databinding;

import android.view.View;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;
import com.calsatra.ui.reminder.ReminderDetailVM;
import com.ralvotro.arch.ui.views.BarView;

public abstract class ActivityReminderDetailBinding extends ViewDataBinding {
  @NonNull
  public final BarView barView;

  @NonNull
  public final TextView reminderDetailDelete;

  @Bindable
  protected ReminderDetailVM mVm;

  protected ActivityReminderDetailBinding(Object _bindingComponent, View _root, int _localFieldCount, BarView barView, TextView reminderDetailDelete) {
    super(_bindingComponent, _root, _localFieldCount);
    this.barView = barView;
    this.reminderDetailDelete = reminderDetailDelete;
  }

  public abstract void setVm(@Nullable ReminderDetailVM vm);

  /**
   * Null until a model has been set.
   */
  @Nullable
  public ReminderDetailVM getVm() {
    return mVm;
  }
}
