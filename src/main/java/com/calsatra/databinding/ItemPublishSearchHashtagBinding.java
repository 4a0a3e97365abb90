/*
 * Base type for an item binding with six views and no bindable variable: a container LinearLayout,
 * a joinCount TextView, a SnakeTextView tagName, a QMUIRadiusImageView ivIcon, and two ImageViews
 * named avatar and tagImage. The constructor forwards to ViewDataBinding and stores each view.
 */
package com.calsatra.databinding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

import com.calsatra.view.SnakeTextView;
import com.qmuiteam.qmui.widget.QMUIRadiusImageView;

public abstract class ItemPublishSearchHashtagBinding extends ViewDataBinding {
    public final LinearLayout container;
    public final TextView joinCount;
    public final SnakeTextView tagName;
    public final QMUIRadiusImageView ivIcon;

  @NonNull
  public final android.widget.ImageView avatar;

  @NonNull
  public final android.widget.ImageView tagImage;

    protected ItemPublishSearchHashtagBinding(Object _bindingComponent, View _root, int _localFieldCount
        , LinearLayout container
        , TextView joinCount
        , SnakeTextView tagName
        , QMUIRadiusImageView ivIcon
    , android.widget.ImageView avatar, android.widget.ImageView tagImage) {
        super(_bindingComponent, _root, _localFieldCount);
    this.tagImage = tagImage;
    this.avatar = avatar;
        this.container = container;
        this.joinCount = joinCount;
        this.tagName = tagName;
        this.ivIcon = ivIcon;
    }
}
