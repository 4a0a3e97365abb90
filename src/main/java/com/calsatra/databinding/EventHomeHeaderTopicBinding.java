/*
 * Declares three public view handles (coverImage, cmps and num) and one bindable Event, mEvent.
 * The constructor forwards setup to ViewDataBinding and stores the views. getEvent returns the
 * stored Event, which EventHomeHeaderTopicBindingImpl sets and binds.
 */
package com.calsatra.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.databinding.Bindable;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.calsatra.ui.event.Event;
import com.calsatra.view.CrescentMoonPhotoSetView;
import com.qmuiteam.qmui.widget.QMUIRadiusImageView;

public abstract class EventHomeHeaderTopicBinding extends ViewDataBinding {

  @NonNull
  public final QMUIRadiusImageView coverImage;

  @NonNull
  public final CrescentMoonPhotoSetView cmps;

  @NonNull
  public final TextView num;

  @Bindable
  protected Event mEvent;

  protected EventHomeHeaderTopicBinding(Object _bindingComponent, View _root, int _localFieldCount,
      CrescentMoonPhotoSetView cmps, TextView num, QMUIRadiusImageView coverImage) {
    super(_bindingComponent, _root, _localFieldCount);
    this.cmps = cmps;
    this.num = num;
    this.coverImage = coverImage;
  }

  /**
   * Null until the subclass setter has been called with a value.
   */
  @Nullable
  public com.calsatra.ui.event.Event getEvent() {
    return mEvent;
  }
}
