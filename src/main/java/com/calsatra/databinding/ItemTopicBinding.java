/*
 * Holds the image, row and rv view references of a topic item and a nullable HashTagBo topic
 * variable. The subclass passes the views in constructor order and provides the setter.
 */
package com.calsatra.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

public abstract class ItemTopicBinding extends ViewDataBinding {
    @NonNull
    public final com.qmuiteam.qmui.widget.QMUIRadiusImageView image;
    @NonNull
    public final com.ralvotro.arch.ui.views.RowLayout row;
    @NonNull
    public final androidx.recyclerview.widget.RecyclerView rv;
    /**
     * Written only by the subclass's setTopic and null until then. getTopic returns it unchanged.
     */
    @Bindable
    protected com.calsatra.ui.event.HashTagBo mTopic;

    protected ItemTopicBinding(@Nullable Object _bindingComponent, @NonNull View _root, int _localFieldCount
        , com.qmuiteam.qmui.widget.QMUIRadiusImageView image
        , com.ralvotro.arch.ui.views.RowLayout row
        , androidx.recyclerview.widget.RecyclerView rv
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.image = image;
        this.row = row;
        this.rv = rv;
    }

  @Nullable
  public com.calsatra.ui.event.HashTagBo getTopic() {
    return mTopic;
  }
}
