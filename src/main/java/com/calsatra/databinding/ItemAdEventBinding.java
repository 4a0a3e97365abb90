/*
 * Holds the views of an ad item and the Event it displays. Five final view fields are set once by
 * the constructor, and a @Bindable mAdEvent is written by a subclass and read back through
 * getAdEvent.
 */
package com.calsatra.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.databinding.Bindable;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.calsatra.ui.event.Event;

public abstract class ItemAdEventBinding extends ViewDataBinding {
  public final TextView tvAdSubtitle;

  public final TextView tvAdTitle;

  public final ImageView ivAdImage;

  public final TextView tvAdAction;

  public final TextView top;

  /**
   * Null until a subclass sets it; getAdEvent returns it unchanged, so callers must handle null.
   */
  @Bindable
  protected Event mAdEvent;

  protected ItemAdEventBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView tvAdSubtitle, TextView tvAdTitle, ImageView ivAdImage, TextView tvAdAction,
      TextView top) {
    super(_bindingComponent, _root, _localFieldCount);
    this.tvAdSubtitle = tvAdSubtitle;
    this.tvAdTitle = tvAdTitle;
    this.ivAdImage = ivAdImage;
    this.tvAdAction = tvAdAction;
    this.top = top;
  }

  @Nullable
  public com.calsatra.ui.event.Event getAdEvent() {
    return mAdEvent;
  }
}
