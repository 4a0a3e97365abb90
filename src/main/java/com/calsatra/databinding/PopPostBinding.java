/*
 * Abstract binding that exposes ten child views as public final fields: an image, three text
 * views, two frame containers, three plain views and a video player. The constructor receives them
 * already located, passes the component, root and field count to ViewDataBinding, and then stores
 * each one.
 */
package com.calsatra.databinding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;
import com.shuyu.gsyvideoplayer.video.StandardGSYVideoPlayer;

public abstract class PopPostBinding extends ViewDataBinding {
  @NonNull
  public final ImageView contentImage;

  @NonNull
  public final TextView contentText;

  @NonNull
  public final TextView date;

  @NonNull
  public final FrameLayout flImage;

  @NonNull
  public final FrameLayout flVideo;

  @NonNull
  public final View like;

  /**
   * Typed as StandardGSYVideoPlayer rather than a plain View, so player methods can be reached
   * without a cast.
   */
  @NonNull
  public final StandardGSYVideoPlayer mask;

  @NonNull
  public final View more;

  @NonNull
  public final TextView msgButton;

  @NonNull
  public final View share;

  protected PopPostBinding(Object _bindingComponent, View _root, int _localFieldCount, ImageView contentImage, TextView contentText, TextView date, FrameLayout flImage, FrameLayout flVideo, View like, StandardGSYVideoPlayer mask, View more, TextView msgButton, View share) {
    super(_bindingComponent, _root, _localFieldCount);
    this.contentImage = contentImage;
    this.contentText = contentText;
    this.date = date;
    this.flImage = flImage;
    this.flVideo = flVideo;
    this.like = like;
    this.mask = mask;
    this.more = more;
    this.msgButton = msgButton;
    this.share = share;
  }
}
