/*
 * Holds typed references to a feedback image row: a delete icon, a rounded QMUIRadiusImageView and
 * a plain view field named rootView. A subclass resolves these views from the layout, and the
 * constructor keeps each one in a final field.
 */
package com.calsatra.databinding;

import android.view.View;
import android.widget.ImageView;
import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;
import com.qmuiteam.qmui.widget.QMUIRadiusImageView;

public abstract class ItemFeedbackImageBinding extends ViewDataBinding {
  @NonNull
  public final ImageView deleteIv;

  @NonNull
  public final QMUIRadiusImageView radiusImageView;

  @NonNull
  public final View rootView;

  protected ItemFeedbackImageBinding(Object _bindingComponent, View _root, int _localFieldCount, ImageView deleteIv, QMUIRadiusImageView radiusImageView, View rootView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.deleteIv = deleteIv;
    this.radiusImageView = radiusImageView;
    this.rootView = rootView;
  }
}
