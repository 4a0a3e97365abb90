/*
 * Declares the row's views and the bindable post they show: a rounded avatar, a badge image, three
 * text views and an inner container. The abstract setPost lets code holding this base type supply
 * the post, which the Impl stores and binds. getPost returns it, or null before any set. The Impl
 * assigns every view field once in its constructor.
 */
package com.calsatra.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.databinding.Bindable;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.calsatra.model.PostData;
import com.qmuiteam.qmui.widget.QMUIRadiusImageView;

public abstract class ItemSubscribeBinding extends ViewDataBinding {
    public final TextView title;
    public final LinearLayout groupItemContainer;
    public final QMUIRadiusImageView avatar;
    public final ImageView badge;
    public final TextView lastMsgTime;
    public final TextView subtitle;

    @Bindable
    protected PostData mPost;

    protected ItemSubscribeBinding(Object _bindingComponent, View _root, int _localFieldCount, TextView title, LinearLayout groupItemContainer, QMUIRadiusImageView avatar, ImageView badge, TextView lastMsgTime, TextView subtitle) {
        super(_bindingComponent, _root, _localFieldCount);
        this.title = title;
        this.groupItemContainer = groupItemContainer;
        this.avatar = avatar;
        this.badge = badge;
        this.lastMsgTime = lastMsgTime;
        this.subtitle = subtitle;
    }

    /**
     * Abstract here so callers holding the base type can set the mPost. The Impl stores it, marks
     * it dirty and schedules a rebind.
     */
    public abstract void setPost(PostData mPost);

  @Nullable
  public com.calsatra.model.PostData getPost() {
    return mPost;
  }
}
