package com.calsatra.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import com.calsatra.model.NotificationListItem;

/** A general notice row: unread dot, message, time. The notice is the item variable. */
public abstract class BannerItemDynamicBinding extends ViewDataBinding {
    @NonNull
    public final android.widget.LinearLayout bannerItemContainer;
    @NonNull
    public final android.view.View isRead;
    @NonNull
    public final android.widget.TextView message;
    @NonNull
    public final android.widget.TextView time;

    @Bindable
    protected NotificationListItem mItem;

    protected BannerItemDynamicBinding(Object _bindingComponent, View _root, int _localFieldCount, android.widget.LinearLayout bannerItemContainer, android.view.View isRead, android.widget.TextView message, android.widget.TextView time) {
        super(_bindingComponent, _root, _localFieldCount);
        this.bannerItemContainer = bannerItemContainer;
        this.isRead = isRead;
        this.message = message;
        this.time = time;
    }

    public abstract void setItem(@Nullable NotificationListItem item);

    @Nullable
    public NotificationListItem getItem() {
        return mItem;
    }
}
