/*
 * Base binding for a reminder row holding a bindable RemindersItem; the subclass supplies setItem,
 * and getItem returns mItem, null before any set.
 */
package com.calsatra.databinding;

import android.view.View;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;
import com.calsatra.model.RemindersItem;

public abstract class ItemReminderBinding extends ViewDataBinding {
  @Bindable
  protected RemindersItem mItem;

  protected ItemReminderBinding(Object _bindingComponent, View _root, int _localFieldCount) {
    super(_bindingComponent, _root, _localFieldCount);
  }

  public abstract void setItem(@Nullable RemindersItem item);

  @Nullable
  public RemindersItem getItem() {
    return mItem;
  }
}
