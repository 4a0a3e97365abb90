/*
 * Holds the video player layout's three views, two FrameLayout containers and an ImageView, each
 * set once by the constructor. No layout variable is declared, so all access goes through these
 * public final fields.
 */
package com.calsatra.databinding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

public abstract class LayoutVideoPlayerBinding extends ViewDataBinding {
  @NonNull
  public final FrameLayout playerContainer;

  @NonNull
  public final FrameLayout videoContainer;

  @NonNull
  public final ImageView videoView;

  protected LayoutVideoPlayerBinding(Object _bindingComponent, View _root, int _localFieldCount, FrameLayout playerContainer, FrameLayout videoContainer, ImageView videoView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.playerContainer = playerContainer;
    this.videoContainer = videoContainer;
    this.videoView = videoView;
  }
}
