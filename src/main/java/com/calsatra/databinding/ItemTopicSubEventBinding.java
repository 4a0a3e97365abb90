/*
 * Declares a sub-event item's title and desc text views, the included item_topic_sub_layout
 * binding, and a nullable HashTagEventBo variable. The subclass supplies the views and the setter.
 */
package com.calsatra.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

public abstract class ItemTopicSubEventBinding extends ViewDataBinding {
    @NonNull
    public final com.calsatra.databinding.ItemTopicSubLayoutBinding itemTopicSubLayout;
    @NonNull
    public final android.widget.TextView desc;
    @NonNull
    public final android.widget.TextView title;
    @Bindable
    protected com.calsatra.ui.event.HashTagEventBo mSubEvent;

    /**
     * Parameter order is title, include, desc, matching the subclass's slot casts 1, 3 and 2.
     */
    protected ItemTopicSubEventBinding(@Nullable Object _bindingComponent, @NonNull View _root, int _localFieldCount
        , android.widget.TextView title
        , com.calsatra.databinding.ItemTopicSubLayoutBinding itemTopicSubLayout
        , android.widget.TextView desc
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.itemTopicSubLayout = itemTopicSubLayout;
        // Links the include to this binding as its container. The subclass then drives the include
        // through invalidateAll, hasPendingBindings, setLifecycleOwner and executeBindingsOn.
        setContainedBinding(this.itemTopicSubLayout);
        this.desc = desc;
        this.title = title;
    }

  @Nullable
  public com.calsatra.ui.event.HashTagEventBo getSubEvent() {
    return mSubEvent;
  }
}
