/*
 * Declares the nearby city event item binding. It exposes five text and image views and a
 * StateButton as public final fields, fixed at construction. Subclasses set the Event value
 * through setEvent, and getEvent returns it or null.
 */
package com.calsatra.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.databinding.Bindable;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.calsatra.ui.event.Event;
import com.ralvotro.arch.ui.views.StateButton;

public abstract class ItemCityEventNearbyBinding extends ViewDataBinding {
  public final TextView actionText;

  public final TextView addressText;

  public final StateButton iconBtn4;

  public final ImageView imageView;

  public final TextView stateButton;

  public final TextView textView3;

  /**
   * Written only through setEvent; null until the first call.
   */
  @Bindable
  protected Event mEvent;

  protected ItemCityEventNearbyBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView actionText, TextView addressText, StateButton iconBtn4, ImageView imageView,
      TextView stateButton, TextView textView3) {
    super(_bindingComponent, _root, _localFieldCount);
    this.actionText = actionText;
    this.addressText = addressText;
    this.iconBtn4 = iconBtn4;
    this.imageView = imageView;
    this.stateButton = stateButton;
    this.textView3 = textView3;
  }

  public abstract void setEvent(Event event);

  @Nullable
  public com.calsatra.ui.event.Event getEvent() {
    return mEvent;
  }
}
