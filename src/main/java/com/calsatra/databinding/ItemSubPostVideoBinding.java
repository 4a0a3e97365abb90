/*
 * Exposes the container frame and the player view named mask, plus a bindable post that getPost
 * returns as stored, null before any set. The Impl assigns both view fields once in its
 * constructor and never writes either from mPost.
 */
package com.calsatra.databinding;

import android.view.View;
import android.widget.FrameLayout;

import androidx.databinding.Bindable;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.calsatra.model.PostData;
import com.shuyu.gsyvideoplayer.video.StandardGSYVideoPlayer;

/**
 * Binding for a video mPost item: a container frame holding a player.
 */
public abstract class ItemSubPostVideoBinding extends ViewDataBinding {
    public final FrameLayout container;
    public final StandardGSYVideoPlayer mask;

    @Bindable
    protected PostData mPost;

    protected ItemSubPostVideoBinding(Object _bindingComponent, View _root, int _localFieldCount, FrameLayout container, StandardGSYVideoPlayer mask) {
        super(_bindingComponent, _root, _localFieldCount);
        this.container = container;
        this.mask = mask;
    }

  @Nullable
  public com.calsatra.model.PostData getPost() {
    return mPost;
  }
}
