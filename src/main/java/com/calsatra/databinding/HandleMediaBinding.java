/*
 * Holds typed references to a video-related layout: a bar view, a video image inside an aspect
 * frame, a sticker tool panel, a drag seek bar, a range seek bar and a thumbnail list. The
 * constructor stores each view into a public final field in argument order. No bindable variables
 * are declared.
 */
package com.calsatra.databinding;

import android.view.View;
import android.widget.ImageView;
import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;
import com.calsatra.video.widget.AspectFrameLayout;
import com.calsatra.video.widget.DragSeekBar;
import com.calsatra.video.widget.RangeSeekBar;
import com.ralvotro.arch.ui.views.BarView;

public abstract class HandleMediaBinding extends ViewDataBinding {
  @NonNull
  public final BarView barView;

  @NonNull
  public final ImageView imgVideo;

  @NonNull
  public final AspectFrameLayout layoutAspect;

  @NonNull
  public final ConstraintLayout layoutStickerTool;

  @NonNull
  public final DragSeekBar mDragSeekBar;

  @NonNull
  public final RangeSeekBar rangeSeekBar;

  @NonNull
  public final ConstraintLayout rootLayout;

  @NonNull
  public final RecyclerView thumbRecyclerView;

  /**
   * The two ConstraintLayout arguments are order-sensitive: layoutStickerTool comes before
   * rootLayout. Swapping them would still compile but would store each view in the other field.
   */
  protected HandleMediaBinding(Object _bindingComponent, View _root, int _localFieldCount,
      BarView barView, ImageView imgVideo, AspectFrameLayout layoutAspect,
      ConstraintLayout layoutStickerTool, DragSeekBar mDragSeekBar, RangeSeekBar rangeSeekBar,
      ConstraintLayout rootLayout, RecyclerView thumbRecyclerView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.barView = barView;
    this.imgVideo = imgVideo;
    this.layoutAspect = layoutAspect;
    this.layoutStickerTool = layoutStickerTool;
    this.mDragSeekBar = mDragSeekBar;
    this.rangeSeekBar = rangeSeekBar;
    this.rootLayout = rootLayout;
    this.thumbRecyclerView = thumbRecyclerView;
  }
}
