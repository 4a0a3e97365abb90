/*
 * Declares the event-row binding: seven views taken from the layout, plus a bindable Event that
 * callers read back with getEvent. No abstract setter is declared, so setting the event goes
 * through the concrete subclass or through setVariable.
 */
package com.calsatra.databinding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.databinding.Bindable;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.calsatra.ui.event.Event;
import com.qmuiteam.qmui.widget.QMUIRadiusImageView;

public abstract class ItemMyEventBinding extends ViewDataBinding {
    public final TextView eventTitle;
    public final QMUIRadiusImageView eventImage;
    public final TextView eventDate;
    public final TextView eventState;
    public final FrameLayout fl;
    public final TextView hashTag;
    public final TextView eventLocation;
    /**
     * Set by the subclass's setEvent and null until one is set; getEvent returns it unchanged.
     */
    @Bindable
    protected Event mEvent;

    protected ItemMyEventBinding(Object _bindingComponent, View _root, int _localFieldCount
        , TextView eventTitle
        , QMUIRadiusImageView eventImage
        , TextView eventDate
        , TextView eventState
        , FrameLayout fl
        , TextView hashTag
        , TextView eventLocation
        ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.eventTitle = eventTitle;
        this.eventImage = eventImage;
        this.eventDate = eventDate;
        this.eventState = eventState;
        this.fl = fl;
        this.hashTag = hashTag;
        this.eventLocation = eventLocation;
    }

  @Nullable
  public com.calsatra.ui.event.Event getEvent() {
    return mEvent;
  }
}
