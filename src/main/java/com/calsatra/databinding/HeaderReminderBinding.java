/*
 * Holds typed references to a calendar view, a date text view and its container, from a layout
 * with no bindable variables. The constructor stores each view in a public final field after the
 * base class receives the root and the binding component.
 */
package com.calsatra.databinding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;
import com.haibin.calendarview.CalendarView;

public abstract class HeaderReminderBinding extends ViewDataBinding {
  @NonNull
  public final CalendarView calendarView;

  @NonNull
  public final TextView reminderDate;

  @NonNull
  public final LinearLayout reminderDateContainer;

  protected HeaderReminderBinding(Object _bindingComponent, View _root, int _localFieldCount, CalendarView calendarView, TextView reminderDate, LinearLayout reminderDateContainer) {
    super(_bindingComponent, _root, _localFieldCount);
    this.calendarView = calendarView;
    this.reminderDate = reminderDate;
    this.reminderDateContainer = reminderDateContainer;
  }
}
