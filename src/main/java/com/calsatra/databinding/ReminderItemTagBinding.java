/*
 * Gives callers typed access to the reminder tag layout's container, delete icon and label through
 * final fields. The implementing subclass resolves those views and hands them to the constructor.
 */
package com.calsatra.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

public abstract class ReminderItemTagBinding extends ViewDataBinding {
  @NonNull
  public final LinearLayout tagNameContainer;

  @NonNull
  public final ImageView tagNameDelete;

  @NonNull
  public final TextView tvTag;

  /**
   * The field count goes straight to ViewDataBinding; the shown subclass passes 0 because it
   * observes nothing.
   */
  protected ReminderItemTagBinding(Object _bindingComponent, View _root, int _localFieldCount, LinearLayout tagNameContainer, ImageView tagNameDelete, TextView tvTag) {
    super(_bindingComponent, _root, _localFieldCount);
    this.tagNameContainer = tagNameContainer;
    this.tagNameDelete = tagNameDelete;
    this.tvTag = tvTag;
  }
}
