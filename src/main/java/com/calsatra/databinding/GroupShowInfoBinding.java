package com.calsatra.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

import com.ralvotro.arch.ui.views.BarView;

/**
 * Holds the views of the group info display screen: content text, an empty state with image and
 * tip, and a title bar. No data is bound.
 */
public abstract class GroupShowInfoBinding extends ViewDataBinding {
  @NonNull
  public final TextView contentText;

  @NonNull
  public final ConstraintLayout emptyLayout;

  @NonNull
  public final TextView emptyTipText;

  @NonNull
  public final ImageView imageView;

  @NonNull
  public final BarView titleBar;

  /**
   * Parameter order must match the casts in the subclass, which passes slots 2, 3, 5, 4 and 1 in
   * that order.
   */
  protected GroupShowInfoBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView contentText, ConstraintLayout emptyLayout, TextView emptyTipText, ImageView imageView,
      BarView titleBar) {
    super(_bindingComponent, _root, _localFieldCount);
    this.contentText = contentText;
    this.emptyLayout = emptyLayout;
    this.emptyTipText = emptyTipText;
    this.imageView = imageView;
    this.titleBar = titleBar;
  }
}
