/*
 * Base binding for a layout holding ten included row bindings, a GridView, a TextView reminderSave
 * and a view-model property. The protected constructor only stores each argument in its final
 * field. itemTitle and itemDescribe share the ReminderItemTitleBinding type, so the caller's
 * argument order decides which included instance each receives. mVm starts null, is written by
 * setVm in the subclass, and getVm returns whatever was last stored.
 */
package com.calsatra.databinding;

import android.view.View;
import android.widget.GridView;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;
import com.calsatra.ui.reminder.manage.CreateReminderVM;

public abstract class ReminderItemBinding extends ViewDataBinding {
  @NonNull
  public final GridView gridView;

  @NonNull
  public final ReminderItemTitleBinding itemDescribe;

  @NonNull
  public final ReminderItemPositionBinding itemPosition;

  @NonNull
  public final ReminderItemRemarkBinding itemRemark;

  @NonNull
  public final ReminderItemTagBinding itemTag;

  @NonNull
  public final ReminderItemTimeBinding itemTime;

  @NonNull
  public final ReminderItemAllDayBinding itemTimeAllDay;

  @NonNull
  public final ReminderItemTimeEndBinding itemTimeEnd;

  @NonNull
  public final ReminderItemTimePreBinding itemTimePre;

  @NonNull
  public final ReminderItemTimeStartBinding itemTimeStart;

  @NonNull
  public final ReminderItemTitleBinding itemTitle;

  @NonNull
  public final TextView reminderSave;

  @Bindable
  protected CreateReminderVM mVm;

  protected ReminderItemBinding(Object _bindingComponent, View _root, int _localFieldCount, GridView gridView, ReminderItemTitleBinding itemDescribe, ReminderItemPositionBinding itemPosition, ReminderItemRemarkBinding itemRemark, ReminderItemTagBinding itemTag, ReminderItemTimeBinding itemTime, ReminderItemAllDayBinding itemTimeAllDay, ReminderItemTimeEndBinding itemTimeEnd, ReminderItemTimePreBinding itemTimePre, ReminderItemTimeStartBinding itemTimeStart, ReminderItemTitleBinding itemTitle, TextView reminderSave) {
    super(_bindingComponent, _root, _localFieldCount);
    this.gridView = gridView;
    this.itemDescribe = itemDescribe;
    this.itemPosition = itemPosition;
    this.itemRemark = itemRemark;
    this.itemTag = itemTag;
    this.itemTime = itemTime;
    this.itemTimeAllDay = itemTimeAllDay;
    this.itemTimeEnd = itemTimeEnd;
    this.itemTimePre = itemTimePre;
    this.itemTimeStart = itemTimeStart;
    this.itemTitle = itemTitle;
    this.reminderSave = reminderSave;
  }

  /**
   * Declared here and implemented in the subclass, where it only assigns mVm.
   */
  public abstract void setVm(@Nullable CreateReminderVM vm);

  /**
   * Null until a view model is set, or after null is set.
   */
  @Nullable
  public CreateReminderVM getVm() {
    return mVm;
  }
}
