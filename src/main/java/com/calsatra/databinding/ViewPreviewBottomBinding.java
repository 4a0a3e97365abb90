/*
 * Holds five views of the bound layout: btShutter, a ShutterPictureVideo; the TextViews
 * btnRecordDelete and btnRecordPreview; the LinearLayout layoutGroupDeleted; and a plain View,
 * pointView. The constructor assigns each parameter to its final field, so the argument order must
 * match the order in which the subclass passes its casts.
 */
package com.calsatra.databinding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;
import com.calsatra.video.widget.ShutterPictureVideo;

public abstract class ViewPreviewBottomBinding extends ViewDataBinding {
  @NonNull
  public final ShutterPictureVideo btShutter;

  @NonNull
  public final TextView btnRecordDelete;

  @NonNull
  public final TextView btnRecordPreview;

  @NonNull
  public final LinearLayout layoutGroupDeleted;

  @NonNull
  public final View pointView;

  protected ViewPreviewBottomBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ShutterPictureVideo btShutter, TextView btnRecordDelete, TextView btnRecordPreview,
      LinearLayout layoutGroupDeleted, View pointView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.btShutter = btShutter;
    this.btnRecordDelete = btnRecordDelete;
    this.btnRecordPreview = btnRecordPreview;
    this.layoutGroupDeleted = layoutGroupDeleted;
    this.pointView = pointView;
  }
}
