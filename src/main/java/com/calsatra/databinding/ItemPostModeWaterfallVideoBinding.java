/*
 * Base type for the video variant of a waterfall post item. It keeps nine layout views, including
 * an EmptyControlVideo named mask, together with the bindable FeedItem post. The constructor
 * forwards the component, root and local field count to ViewDataBinding and stores each view in
 * the order given. The Impl subclass passes the views in and sets mPost, and getPost returns it,
 * possibly null.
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
import com.calsatra.util.EmptyControlVideo;
import com.calsatra.view.ScaleImageView;
import com.qmuiteam.qmui.widget.QMUIRadiusImageView;

public abstract class ItemPostModeWaterfallVideoBinding extends ViewDataBinding {
    @Bindable
    protected FeedItem mPost;
    public final FrameLayout container;
    public final TextView title;
    public final ScaleImageView contentImage;
    /**
     * The Impl loads the post's profile picture into this view, while avatar only has its
     * visibility driven by the multiple-media flag.
     */
    public final QMUIRadiusImageView coverImage;
    public final ImageView avatar;
    public final ImageView like;
    public final TextView subtitle;
    public final EmptyControlVideo mask;
    public final TextView likeCount;

    protected ItemPostModeWaterfallVideoBinding(Object _bindingComponent, View _root, int _localFieldCount
        , FrameLayout container
        , TextView title
        , ScaleImageView contentImage
        , QMUIRadiusImageView coverImage
        , ImageView avatar
        , ImageView like
        , TextView subtitle
        , EmptyControlVideo mask
        , TextView likeCount
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.container = container;
        this.title = title;
        this.contentImage = contentImage;
        this.coverImage = coverImage;
        this.avatar = avatar;
        this.like = like;
        this.subtitle = subtitle;
        this.mask = mask;
        this.likeCount = likeCount;
    }

  @Nullable
  public com.calsatra.model.FeedItem getPost() {
    return mPost;
  }
}
