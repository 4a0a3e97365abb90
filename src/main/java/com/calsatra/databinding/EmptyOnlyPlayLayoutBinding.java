/*
 * Abstract binding base for a video player layout. It has current and total time labels, a
 * fullscreen button, a bottom bar, an ENDownloadView loading indicator, an ENPlayView start
 * control, a surface container, a thumbnail area and a video container. No bindable variable
 * exists, so the class only stores these nine views for the code that drives the player.
 */
package com.calsatra.databinding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;
import moe.codeest.enviews.ENDownloadView;
import moe.codeest.enviews.ENPlayView;

public abstract class EmptyOnlyPlayLayoutBinding extends ViewDataBinding {
  @NonNull
  public final TextView current;

  @NonNull
  public final ImageView fullscreen;

  @NonNull
  public final LinearLayout layoutBottom;

  @NonNull
  public final ENDownloadView loading;

  @NonNull
  public final ENPlayView start;

  @NonNull
  public final FrameLayout surfaceContainer;

  @NonNull
  public final RelativeLayout thumb;

  @NonNull
  public final TextView total;

  @NonNull
  public final FrameLayout videoContainer;

  /**
   * Nine views arrive already cast. The order fixes the assignment, and every field is final after
   * this runs.
   */
  protected EmptyOnlyPlayLayoutBinding(Object _bindingComponent, View _root, int _localFieldCount, TextView current, ImageView fullscreen, LinearLayout layoutBottom, ENDownloadView loading, ENPlayView start, FrameLayout surfaceContainer, RelativeLayout thumb, TextView total, FrameLayout videoContainer) {
    super(_bindingComponent, _root, _localFieldCount);
    this.current = current;
    this.fullscreen = fullscreen;
    this.layoutBottom = layoutBottom;
    this.loading = loading;
    this.start = start;
    this.surfaceContainer = surfaceContainer;
    this.thumb = thumb;
    this.total = total;
    this.videoContainer = videoContainer;
  }
}
