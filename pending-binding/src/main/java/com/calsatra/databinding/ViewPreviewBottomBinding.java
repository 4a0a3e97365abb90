package com.calsatra.databinding;

import android.view.View;
import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;
import com.calsatra.video.widget.ShutterPictureVideo;

public abstract class ViewPreviewBottomBinding extends ViewDataBinding {
  @NonNull
  public final ShutterPictureVideo btShutter;

  @NonNull
  public final View layoutGroupDeleted;

  @NonNull
  public final View pointView;

  protected ViewPreviewBottomBinding(Object _bindingComponent, View _root, int _localFieldCount, ShutterPictureVideo btShutter, View layoutGroupDeleted, View pointView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.btShutter = btShutter;
    this.layoutGroupDeleted = layoutGroupDeleted;
    this.pointView = pointView;
  }
}
