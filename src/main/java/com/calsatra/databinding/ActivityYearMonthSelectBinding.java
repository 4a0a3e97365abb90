/*
 * Abstract data binding base for a layout holding a BarView and a CalendarView. It keeps final,
 * typed references to both views, so callers reach them without looking them up by id.
 */
package com.calsatra.databinding;

import android.view.View;
import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;
import com.haibin.calendarview.CalendarView;
import com.ralvotro.arch.ui.views.BarView;

public abstract class ActivityYearMonthSelectBinding extends ViewDataBinding {
  @NonNull
  public final BarView toolbarMvGrid;

  @NonNull
  public final CalendarView yearMonthCalendar;

  /**
   * The base class takes the binding component, root view and local field count, and this class
   * stores the two views it is handed.
   */
  protected ActivityYearMonthSelectBinding(Object _bindingComponent, View _root, int _localFieldCount, BarView toolbarMvGrid, CalendarView yearMonthCalendar) {
    super(_bindingComponent, _root, _localFieldCount);
    this.toolbarMvGrid = toolbarMvGrid;
    this.yearMonthCalendar = yearMonthCalendar;
  }
}
