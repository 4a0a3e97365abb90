/*
 * Declares the view references and a nullable Event variable for a top event item. The subclass
 * fills the views through the protected constructor and supplies the setter that writes mEvent.
 */
package com.calsatra.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

public abstract class ItemTopEventBinding extends ViewDataBinding {
    @NonNull
    public final android.widget.Button btn;
    @NonNull
    public final android.widget.TextView descView;
    @NonNull
    public final android.widget.ImageView iconView;
    @NonNull
    public final android.widget.TextView subtitleView;
    @NonNull
    public final android.widget.TextView titleView;
    @NonNull
    public final android.widget.TextView top;
    /**
     * Null until the subclass's setEvent runs. getEvent returns it as is, and the bind pass reads
     * it once into a local.
     */
    @Bindable
    protected com.calsatra.ui.event.Event mEvent;

    /**
     * Parameter order differs from field order: subtitleView comes before iconView, so callers
     * must pass views in this exact sequence.
     */
    protected ItemTopEventBinding(@Nullable Object _bindingComponent, @NonNull View _root, int _localFieldCount
        , android.widget.Button btn
        , android.widget.TextView descView
        , android.widget.TextView subtitleView
        , android.widget.ImageView iconView
        , android.widget.TextView titleView
        , android.widget.TextView top
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.btn = btn;
        this.descView = descView;
        this.iconView = iconView;
        this.subtitleView = subtitleView;
        this.titleView = titleView;
        this.top = top;
    }

  @Nullable
  public com.calsatra.ui.event.Event getEvent() {
    return mEvent;
  }
}
