/*
 * Abstract holder for a media capture screen's views: a RecyclerView indicator, an aspect frame, a
 * progress view and two included layout bindings for the top and bottom bars. Subclasses supply
 * the views they have already found through the constructor, which stores each one in a final
 * field.
 */
package com.calsatra.databinding;

import android.view.View;
import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;
import com.calsatra.video.widget.AspectFrameLayout;
import com.calsatra.video.widget.RecordProgressView;

public abstract class TakeMediaBinding extends ViewDataBinding {
  @NonNull
  public final RecyclerView bottomIndicator;

  @NonNull
  public final AspectFrameLayout layoutAspect;

  @NonNull
  public final ViewPreviewBottomBinding layoutBottom;

  @NonNull
  public final ViewPreviewTopBinding layoutTop;

  @NonNull
  public final RecordProgressView mRecordProgBar;

  protected TakeMediaBinding(Object _bindingComponent, View _root, int _localFieldCount,
      RecyclerView bottomIndicator, AspectFrameLayout layoutAspect, ViewPreviewBottomBinding layoutBottom,
      ViewPreviewTopBinding layoutTop, RecordProgressView mRecordProgBar) {
    super(_bindingComponent, _root, _localFieldCount);
    this.bottomIndicator = bottomIndicator;
    this.layoutAspect = layoutAspect;
    this.layoutBottom = layoutBottom;
    // Linking the included binding to this one as its container makes its rebind requests go
    // through this binding.
    setContainedBinding(this.layoutBottom);
    this.layoutTop = layoutTop;
    setContainedBinding(this.layoutTop);
    this.mRecordProgBar = mRecordProgBar;
  }
}
