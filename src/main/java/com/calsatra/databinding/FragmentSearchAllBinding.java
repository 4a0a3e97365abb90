/*
 * Abstract binding for the search-all layout. It keeps a FrameLayout container and the binding of
 * an included search bar, which it registers as a contained child so the subclass can drive it.
 */
package com.calsatra.databinding;

import android.view.View;
import android.widget.FrameLayout;

import androidx.databinding.ViewDataBinding;

public abstract class FragmentSearchAllBinding extends ViewDataBinding {
  public final FrameLayout flSearchContainer;

  public final ViewSearchBarBinding searchBar;

  protected FragmentSearchAllBinding(Object _bindingComponent, View _root, int _localFieldCount,
      FrameLayout flSearchContainer, ViewSearchBarBinding searchBar) {
    super(_bindingComponent, _root, _localFieldCount);
    this.flSearchContainer = flSearchContainer;
    this.searchBar = searchBar;
    setContainedBinding(this.searchBar);
  }
}
