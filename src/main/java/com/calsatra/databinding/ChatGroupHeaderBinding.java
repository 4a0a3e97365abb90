/*
 * Holds the group header's views as final public fields assigned once from constructor arguments:
 * a root constraint layout, four rounded image views and one text view. The constructor's
 * parameter order differs from the field order, with rootLayout first and relativeText last.
 */
package com.calsatra.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

public abstract class ChatGroupHeaderBinding extends ViewDataBinding {
  @NonNull
  public final com.qmuiteam.qmui.widget.QMUIRadiusImageView headerIv1;

  @NonNull
  public final com.qmuiteam.qmui.widget.QMUIRadiusImageView headerIv2;

  @NonNull
  public final com.qmuiteam.qmui.widget.QMUIRadiusImageView headerIv3;

  @NonNull
  public final com.qmuiteam.qmui.widget.QMUIRadiusImageView headerIv4;

  @NonNull
  public final androidx.constraintlayout.widget.ConstraintLayout rootLayout;

  @NonNull
  public final android.widget.TextView relativeText;

  /**
   * The four image parameters share one type, so passing two of them in the wrong order compiles
   * and binds the wrong fields.
   */
  protected ChatGroupHeaderBinding(Object _bindingComponent, View _root, int _localFieldCount,
      androidx.constraintlayout.widget.ConstraintLayout rootLayout,
      com.qmuiteam.qmui.widget.QMUIRadiusImageView headerIv1,
      com.qmuiteam.qmui.widget.QMUIRadiusImageView headerIv2,
      com.qmuiteam.qmui.widget.QMUIRadiusImageView headerIv3,
      com.qmuiteam.qmui.widget.QMUIRadiusImageView headerIv4,
      android.widget.TextView relativeText) {
    super(_bindingComponent, _root, _localFieldCount);
    this.rootLayout = rootLayout;
    this.headerIv1 = headerIv1;
    this.headerIv2 = headerIv2;
    this.headerIv3 = headerIv3;
    this.headerIv4 = headerIv4;
    this.relativeText = relativeText;
  }
}
