/*
 * Declares the banner item binding. It has public fields for a sliding-button root, a content
 * frame, a row container and the nested binding of an included layout, plus a room value that
 * getRoom returns and that may be null.
 */
package com.calsatra.databinding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.databinding.Bindable;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.calsatra.owohim.business.room.RoomBo;
import com.calsatra.view.SlidingButtonView;

public abstract class ItemBannerBinding extends ViewDataBinding {
  public final ViewItemBelowViewBinding belowView;

  public final FrameLayout contentFrame;

  public final LinearLayout rootContent;

  public final SlidingButtonView slidingButton;

  /**
   * Written only through the implementation's setRoom; null until then.
   */
  @Bindable
  protected RoomBo mRoom;

  protected ItemBannerBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ViewItemBelowViewBinding belowView, FrameLayout contentFrame, LinearLayout rootContent,
      SlidingButtonView slidingButton) {
    super(_bindingComponent, _root, _localFieldCount);
    this.belowView = belowView;
    // Links the included binding to this one, so its rebind requests go through this binding.
    setContainedBinding(this.belowView);
    this.contentFrame = contentFrame;
    this.rootContent = rootContent;
    this.slidingButton = slidingButton;
  }

  @Nullable
  public com.calsatra.owohim.business.room.RoomBo getRoom() {
    return mRoom;
  }
}
