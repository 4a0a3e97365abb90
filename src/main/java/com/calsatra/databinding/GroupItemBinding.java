/*
 * Declares the views of one list row: a container, a rounded avatar image and four TextViews. It
 * also holds the bindable RoomBo that drives them. The subclass fills the view fields once and
 * implements setGroupItem, which feeds mGroupItem into its rebind pass.
 */
package com.calsatra.databinding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import com.calsatra.owohim.business.room.RoomBo;
import com.qmuiteam.qmui.widget.QMUIRadiusImageView;

public abstract class GroupItemBinding extends ViewDataBinding {
  @NonNull
  public final LinearLayout groupItemContainer;

  @NonNull
  public final QMUIRadiusImageView groupHead;

  @NonNull
  public final TextView groupName;

  @NonNull
  public final TextView message;

  @NonNull
  public final TextView messageTime;

  @NonNull
  public final TextView nullMessageTip;

  /**
   * The subclass reads this on each rebind. When it is null, the row's texts and avatar are bound
   * from null values.
   */
  @Bindable
  protected RoomBo mGroupItem;

  /**
   * Stores each view as given. The subclass passes them in this exact order after casting them
   * from its mapped array.
   */
  protected GroupItemBinding(Object _bindingComponent, View _root, int _localFieldCount,
      LinearLayout groupItemContainer, QMUIRadiusImageView groupHead, TextView groupName,
      TextView message, TextView messageTime, TextView nullMessageTip) {
    super(_bindingComponent, _root, _localFieldCount);
    this.groupItemContainer = groupItemContainer;
    this.groupHead = groupHead;
    this.groupName = groupName;
    this.message = message;
    this.messageTime = messageTime;
    this.nullMessageTip = nullMessageTip;
  }

  public abstract void setGroupItem(@Nullable RoomBo groupItem);

  @Nullable
  public com.calsatra.owohim.business.room.RoomBo getGroupItem() {
    return mGroupItem;
  }
}
