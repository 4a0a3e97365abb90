package com.calsatra.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

import com.calsatra.owohim.business.base.list.PlaceholderView;

/**
 * Holds the views of a layout that includes a nested comment layout, exposed as its own binding.
 */
public abstract class FragmentVideoCommentBinding extends ViewDataBinding {
  @NonNull
  public final ViewCommentLayoutBinding commentLayout;

  @NonNull
  public final View outerView;

  @NonNull
  public final PlaceholderView placeholderView;

  protected FragmentVideoCommentBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ViewCommentLayoutBinding commentLayout, View outerView, PlaceholderView placeholderView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.commentLayout = commentLayout;
    // Makes this binding the container of the nested one, so the nested binding's rebinds run
    // through this one.
    setContainedBinding(this.commentLayout);
    this.outerView = outerView;
    this.placeholderView = placeholderView;
  }
}
