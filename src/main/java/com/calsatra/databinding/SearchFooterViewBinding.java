/*
 * Exposes the search footer's inner LinearLayout as searchFooterLl, set once from a view the
 * subclass has already located.
 */
package com.calsatra.databinding;

import android.view.View;
import android.widget.LinearLayout;
import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

public abstract class SearchFooterViewBinding extends ViewDataBinding {
  @NonNull
  public final LinearLayout searchFooterLl;

  /**
   * The subclass passes 0 observed fields, so ViewDataBinding tracks no observables here.
   */
  protected SearchFooterViewBinding(Object _bindingComponent, View _root, int _localFieldCount, LinearLayout searchFooterLl) {
    super(_bindingComponent, _root, _localFieldCount);
    this.searchFooterLl = searchFooterLl;
  }
}
