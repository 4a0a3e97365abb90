/*
 * Base type for the image variant of a waterfall post item. It keeps nine layout views, including
 * a like icon and like count that the article variant does not have, plus the bindable FeedItem
 * post. The constructor forwards the component, root and local field count to ViewDataBinding and
 * stores each view. getPost returns mPost as set by the Impl, possibly null.
 */
package com.calsatra.databinding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.databinding.Bindable;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.calsatra.model.FeedItem;
import com.calsatra.view.ScaleImageView;
import com.qmuiteam.qmui.widget.QMUIRadiusImageView;

public abstract class ItemPostModeWaterfallImageBinding extends ViewDataBinding {
    /**
     * Set by the Impl's setPost, which then notifies property id 2.
     */
    @Bindable
    protected FeedItem mPost;
    public final FrameLayout container;
    public final TextView title;
    public final ScaleImageView contentImage;
    public final ImageView defImage;
    public final QMUIRadiusImageView avatar;
    public final ImageView playIcon;
    public final ImageView like;
    public final TextView subtitle;
    public final TextView likeCount;

    protected ItemPostModeWaterfallImageBinding(Object _bindingComponent, View _root, int _localFieldCount
        , FrameLayout container
        , TextView title
        , ScaleImageView contentImage
        , ImageView defImage
        , QMUIRadiusImageView avatar
        , ImageView playIcon
        , ImageView like
        , TextView subtitle
        , TextView likeCount
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.container = container;
        this.title = title;
        this.contentImage = contentImage;
        this.defImage = defImage;
        this.avatar = avatar;
        this.playIcon = playIcon;
        this.like = like;
        this.subtitle = subtitle;
        this.likeCount = likeCount;
    }

  @Nullable
  public com.calsatra.model.FeedItem getPost() {
    return mPost;
  }
}
