/*
 * Holds the placeholder view and the binding of an included search bar for a location search
 * screen. The constructor stores both and links the search bar binding to this one as its
 * container.
 */
package com.calsatra.databinding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

import com.calsatra.owohim.business.base.list.PlaceholderView;

public abstract class ActivitySearchLocationBinding extends ViewDataBinding {
  public final PlaceholderView placeholderView;

  public final ViewSearchBarBinding searchBarBinding;

  protected ActivitySearchLocationBinding(Object _bindingComponent, View _root, int _localFieldCount,
      PlaceholderView placeholderView, ViewSearchBarBinding searchBarBinding) {
    super(_bindingComponent, _root, _localFieldCount);
    this.placeholderView = placeholderView;
    this.searchBarBinding = searchBarBinding;
    setContainedBinding(this.searchBarBinding);
  }
}
