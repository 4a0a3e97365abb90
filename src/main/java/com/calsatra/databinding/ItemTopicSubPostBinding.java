/*
 * Declares a post item's head, like, nameView and time views, the included item_topic_sub_layout
 * binding, and a nullable PostData post variable. The subclass supplies the views in constructor
 * order and stores the post.
 */
package com.calsatra.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

public abstract class ItemTopicSubPostBinding extends ViewDataBinding {
    @NonNull
    public final com.qmuiteam.qmui.widget.QMUIRadiusImageView head;
    @NonNull
    public final android.widget.ImageView like;
    @NonNull
    public final android.widget.TextView nameView;
    @NonNull
    public final com.calsatra.databinding.ItemTopicSubLayoutBinding itemTopicSubLayout;
    @NonNull
    public final android.widget.TextView time;
    /**
     * Null until setPost runs. getPost returns it unchanged.
     */
    @Bindable
    protected com.calsatra.model.PostData mPost;

    /**
     * Order is head, include, like, nameView, time, matching slots 1, 4, 5, 3 and 2 in the
     * subclass.
     */
    protected ItemTopicSubPostBinding(@Nullable Object _bindingComponent, @NonNull View _root, int _localFieldCount
        , com.qmuiteam.qmui.widget.QMUIRadiusImageView head
        , com.calsatra.databinding.ItemTopicSubLayoutBinding itemTopicSubLayout
        , android.widget.ImageView like
        , android.widget.TextView nameView
        , android.widget.TextView time
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.head = head;
        this.like = like;
        this.nameView = nameView;
        this.itemTopicSubLayout = itemTopicSubLayout;
        // Links the include to this binding as its container, so the subclass forwards
        // invalidation, pending checks, lifecycle and execution to it.
        setContainedBinding(this.itemTopicSubLayout);
        this.time = time;
    }

  @Nullable
  public com.calsatra.model.PostData getPost() {
    return mPost;
  }
}
