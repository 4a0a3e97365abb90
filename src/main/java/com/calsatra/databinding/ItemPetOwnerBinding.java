/*
 * Declares an abstract binding that exposes one child view, sendMsg, and holds one bindable
 * UserAround in mInfo. setInfo is left to the subclass, while getInfo returns whatever was last
 * stored, or null before any set.
 */
package com.calsatra.databinding;

import android.view.View;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;
import com.calsatra.model.UserAround;

public abstract class ItemPetOwnerBinding extends ViewDataBinding {
  @NonNull
  public final View sendMsg;

  @Bindable
  protected UserAround mInfo;

  protected ItemPetOwnerBinding(Object _bindingComponent, View _root, int _localFieldCount, View sendMsg) {
    super(_bindingComponent, _root, _localFieldCount);
    this.sendMsg = sendMsg;
  }

  public abstract void setInfo(@Nullable UserAround info);

  @Nullable
  public UserAround getInfo() {
    return mInfo;
  }
}
