package com.calsatra.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import com.calsatra.model.NotificationListItem;

/** A reminder notice row: unread dot, day, hours. The notice is the item variable. */
public abstract class BannerItemReminderBinding extends ViewDataBinding {
    @NonNull
    public final android.view.View isRead;
    @NonNull
    public final android.widget.LinearLayout reminderContainer;
    @NonNull
    public final android.widget.TextView time;
    @NonNull
    public final android.widget.TextView timeDetail;

    @Bindable
    protected NotificationListItem mItem;

    protected BannerItemReminderBinding(Object _bindingComponent, View _root, int _localFieldCount, android.view.View isRead, android.widget.LinearLayout reminderContainer, android.widget.TextView time, android.widget.TextView timeDetail) {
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
