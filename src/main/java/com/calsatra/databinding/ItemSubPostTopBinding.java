/*
 * Declares the header-row views and the bindable post they display. The Impl assigns each final
 * field once in its constructor and fills nickname, head and time from mPost. getPost returns null
 * until a post is set.
 */
package com.calsatra.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.databinding.Bindable;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.calsatra.model.PostData;
import com.qmuiteam.qmui.widget.QMUIRadiusImageView;

/**
 * Binding for a mPost header row: avatar, two text lines and a "more" icon.
 */
public abstract class ItemSubPostTopBinding extends ViewDataBinding {
    public final TextView nickname;
    public final QMUIRadiusImageView head;
    public final ImageView more;
    public final TextView time;

    @Bindable
    protected PostData mPost;

    protected ItemSubPostTopBinding(Object _bindingComponent, View _root, int _localFieldCount, TextView nickname, QMUIRadiusImageView head, ImageView more, TextView time) {
        super(_bindingComponent, _root, _localFieldCount);
        this.nickname = nickname;
        this.head = head;
        this.more = more;
        this.time = time;
    }

  @Nullable
  public com.calsatra.model.PostData getPost() {
    return mPost;
  }
}
