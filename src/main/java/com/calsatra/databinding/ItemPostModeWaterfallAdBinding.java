/*
 * Declares an abstract binding that exposes a FrameLayout container and a ScaleImageView, plus one
 * bindable FeedItem held in mPost. setPost is abstract, so each subclass decides how a post is
 * stored and what rebind it triggers. getPost returns mPost as last stored, or null until one is
 * set.
 */
package com.calsatra.databinding;

import android.view.View;
import android.widget.FrameLayout;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;
import com.calsatra.model.FeedItem;
import com.calsatra.view.ScaleImageView;

public abstract class ItemPostModeWaterfallAdBinding extends ViewDataBinding {
  @NonNull
  public final FrameLayout container;

  @NonNull
  public final ScaleImageView contentImage;

  @Bindable
  protected FeedItem mPost;

  protected ItemPostModeWaterfallAdBinding(Object _bindingComponent, View _root, int _localFieldCount, FrameLayout container, ScaleImageView contentImage) {
    super(_bindingComponent, _root, _localFieldCount);
    this.container = container;
    this.contentImage = contentImage;
  }

  public abstract void setPost(@Nullable FeedItem post);

  @Nullable
  public FeedItem getPost() {
    return mPost;
  }
}
