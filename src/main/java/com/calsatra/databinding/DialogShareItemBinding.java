/*
 * Holds one share-channel row's container, icon and label, plus the ShareChannels.ShareData item
 * that the subclass binds to the label.
 */
package com.calsatra.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.databinding.Bindable;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.calsatra.ui.share.ShareChannels;

public abstract class DialogShareItemBinding extends ViewDataBinding {
    /**
     * Written by the subclass's setItem and null until that is called.
     */
    @Bindable
    protected ShareChannels.ShareData mItem;
  public final LinearLayout container;

  public final ImageView icon;

  public final TextView label;

  protected DialogShareItemBinding(Object _bindingComponent, View _root, int _localFieldCount,
      LinearLayout container, ImageView icon, TextView label) {
    super(_bindingComponent, _root, _localFieldCount);
    this.container = container;
    this.icon = icon;
    this.label = label;
  }

  /**
   * Returns the last item set, or null if none has been set.
   */
  @Nullable
  public ShareChannels.ShareData getItem() {
    return mItem;
  }
}
