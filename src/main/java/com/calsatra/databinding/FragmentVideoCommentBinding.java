/*
 * Declares the public view fields of a layout: an included comment-panel binding, a plain View and
 * a PlaceholderView, all filled once by the subclass constructor.
 */
package com.calsatra.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

import com.calsatra.owohim.business.base.list.PlaceholderView;

public abstract class FragmentVideoCommentBinding extends ViewDataBinding {
  @NonNull
  public final ViewCommentLayoutBinding etPanel;

  @NonNull
  public final View outer2;

  @NonNull
  public final PlaceholderView placeholderView;

  protected FragmentVideoCommentBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ViewCommentLayoutBinding etPanel, View outer2, PlaceholderView placeholderView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.etPanel = etPanel;
    // Registers the panel as a contained binding, so a rebind the panel requests is routed through
    // this binding.
    setContainedBinding(this.etPanel);
    this.outer2 = outer2;
    this.placeholderView = placeholderView;
  }
}
