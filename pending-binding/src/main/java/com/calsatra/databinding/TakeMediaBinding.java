package com.calsatra.databinding;

import android.view.View;
import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;
import com.calsatra.video.widget.AspectFrameLayout;
import com.calsatra.video.widget.RecordProgressView;

public abstract class TakeMediaBinding extends ViewDataBinding {
  @NonNull
  public final View bottomIndicator;

  @NonNull
  public final AspectFrameLayout layoutAspect;

  @NonNull
  public final ViewPreviewBottomBinding layoutBottom;

  @NonNull
  public final ViewPreviewTopBinding layoutTop;

  @NonNull
  public final RecordProgressView mRecordProgBar;

  protected TakeMediaBinding(Object _bindingComponent, View _root, int _localFieldCount, View bottomIndicator, AspectFrameLayout layoutAspect, ViewPreviewBottomBinding layoutBottom, ViewPreviewTopBinding layoutTop, RecordProgressView mRecordProgBar) {
    super(_bindingComponent, _root, _localFieldCount);
    this.bottomIndicator = bottomIndicator;
    this.layoutAspect = layoutAspect;
    this.layoutBottom = layoutBottom;
    this.layoutTop = layoutTop;
    this.mRecordProgBar = mRecordProgBar;
  }
}
