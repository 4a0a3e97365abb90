/*
 * Abstract binding base for an official-notification row with an avatar image, a read-state view,
 * a name label and a container. It adds one bindable NotificationListItem, which a subclass sets
 * through setItem and which getItem returns, or null if nothing has been set.
 */
package com.calsatra.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;
import com.calsatra.model.NotificationListItem;

public abstract class BannerItemOfficialBinding extends ViewDataBinding {
  @NonNull
  public final ImageView avatar;

  @NonNull
  public final View isRead;

  @NonNull
  public final TextView name;

  @NonNull
  public final LinearLayout officialContainer;

  /**
   * Written by the subclass's setItem, which is why it is protected. It starts as null.
   */
  @Bindable
  protected NotificationListItem mItem;

  /**
   * The views arrive already cast to these types, and each final field is assigned exactly once
   * here.
   */
  protected BannerItemOfficialBinding(Object _bindingComponent, View _root, int _localFieldCount, ImageView avatar, View isRead, TextView name, LinearLayout officialContainer) {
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
