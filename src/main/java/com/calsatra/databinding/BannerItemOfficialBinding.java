package com.calsatra.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import com.calsatra.model.NotificationListItem;

/** An official notice row: image, unread dot, text. The notice is the item variable. */
public abstract class BannerItemOfficialBinding extends ViewDataBinding {
    @NonNull
    public final android.widget.ImageView avatar;
    @NonNull
    public final android.view.View isRead;
    @NonNull
    public final android.widget.TextView name;
    @NonNull
    public final android.widget.LinearLayout officialContainer;

    @Bindable
    protected NotificationListItem mItem;

    protected BannerItemOfficialBinding(Object _bindingComponent, View _root, int _localFieldCount, android.widget.ImageView avatar, android.view.View isRead, android.widget.TextView name, android.widget.LinearLayout officialContainer) {
        super(_bindingComponent, _root, _localFieldCount);
        this.avatar = avatar;
        this.isRead = isRead;
        this.name = name;
        this.officialContainer = officialContainer;
    }

    public abstract void setItem(@Nullable NotificationListItem item);

    @Nullable
    public NotificationListItem getItem() {
        return mItem;
    }
}
