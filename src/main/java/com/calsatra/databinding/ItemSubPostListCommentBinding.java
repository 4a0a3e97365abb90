/*
 * Declares the single frame handle and the bindable post for this row. The Impl assigns frame in
 * its constructor, and getPost returns whatever mPost holds, null before any set.
 */
package com.calsatra.databinding;

import android.view.View;
import android.widget.FrameLayout;

import androidx.databinding.Bindable;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.calsatra.model.PostData;

public abstract class ItemSubPostListCommentBinding extends ViewDataBinding {
    public final FrameLayout frame;

    @Bindable
    protected PostData mPost;

    protected ItemSubPostListCommentBinding(Object _bindingComponent, View _root, int _localFieldCount, FrameLayout frame) {
        super(_bindingComponent, _root, _localFieldCount);
        this.frame = frame;
    }

  @Nullable
  public com.calsatra.model.PostData getPost() {
    return mPost;
  }
}
