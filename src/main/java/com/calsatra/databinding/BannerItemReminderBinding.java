/*
 * Abstract binding base for a reminder notification row with a read-state view, a container, a
 * time label and a detail time label. It carries one bindable NotificationListItem that the
 * subclass writes in setItem and that getItem returns.
 */
package com.calsatra.databinding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;
import com.calsatra.model.NotificationListItem;

public abstract class BannerItemReminderBinding extends ViewDataBinding {
  @NonNull
  public final View isRead;

  @NonNull
  public final LinearLayout reminderContainer;

  @NonNull
  public final TextView time;

  @NonNull
  public final TextView timeDetail;

  /**
   * Null until setItem runs. It is protected so that the subclass can assign it.
   */
  @Bindable
  protected NotificationListItem mItem;

  /**
   * The argument order here must match the order the subclass uses when it casts its mapped views.
   */
  protected BannerItemReminderBinding(Object _bindingComponent, View _root, int _localFieldCount, View isRead, LinearLayout reminderContainer, TextView time, TextView timeDetail) {
    super(_bindingComponent, _root, _localFieldCount);
    this.isRead = isRead;
    this.reminderContainer = reminderContainer;
    this.time = time;
    this.timeDetail = timeDetail;
  }

  public abstract void setItem(@Nullable NotificationListItem item);

  @Nullable
  public NotificationListItem getItem() {
    return mItem;
  }
}
