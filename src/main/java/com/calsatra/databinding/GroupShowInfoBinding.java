/*
 * Holds the views of a layout: a BarView, a content TextView, and an empty-state ConstraintLayout
 * with an ImageView and a tip TextView. The subclass passes them in once, and the class declares
 * no bindable variables.
 */
package com.calsatra.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

import com.ralvotro.arch.ui.views.BarView;

public abstract class GroupShowInfoBinding extends ViewDataBinding {
  @NonNull
  public final TextView content;

  @NonNull
  public final ConstraintLayout emptyLayout;

  @NonNull
  public final TextView emptyTip;

  @NonNull
  public final ImageView image;

  @NonNull
  public final BarView titleBar;

  /**
   * Fields are assigned in parameter order. The caller supplies each view already cast.
   */
  protected GroupShowInfoBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView content, ConstraintLayout emptyLayout, TextView emptyTip, ImageView image,
      BarView titleBar) {
    super(_bindingComponent, _root, _localFieldCount);
    this.content = content;
    this.emptyLayout = emptyLayout;
    this.emptyTip = emptyTip;
    this.image = image;
    this.titleBar = titleBar;
  }
}
