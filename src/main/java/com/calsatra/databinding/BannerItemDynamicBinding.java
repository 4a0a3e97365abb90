/*
 * Abstract binding base for a notification row with a container, a read-state view, a message and
 * a time label. It also holds one bindable NotificationListItem: a subclass implements setItem,
 * and getItem returns whatever was last stored.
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

public abstract class BannerItemDynamicBinding extends ViewDataBinding {
  @NonNull
  public final LinearLayout bannerItemContainer;

  @NonNull
  public final View isRead;

  @NonNull
  public final TextView message;

  @NonNull
  public final TextView time;

  /**
   * Protected so that the subclass's setItem can write it. It stays null until an item is set.
   */
  @Bindable
  protected NotificationListItem mItem;

  protected BannerItemDynamicBinding(Object _bindingComponent, View _root, int _localFieldCount, LinearLayout bannerItemContainer, View isRead, TextView message, TextView time) {
    super(_bindingComponent, _root, _localFieldCount);
    this.bannerItemContainer = bannerItemContainer;
    this.isRead = isRead;
    this.message = message;
    this.time = time;
  }

  /**
   * In BannerItemDynamicBindingImpl this stores the item, marks it dirty and schedules a rebind.
   */
  public abstract void setItem(@Nullable NotificationListItem item);

  @Nullable
  public NotificationListItem getItem() {
    return mItem;
  }
}
