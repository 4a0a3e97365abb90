/*
 * Abstract binding for the search layout. It holds final references to a placeholder view, a text
 * input and a bar view, all passed in by the subclass constructor, and has no bindable variables
 * or included layouts.
 */
package com.calsatra.databinding;

import android.view.View;
import android.widget.EditText;

import androidx.databinding.ViewDataBinding;

import com.calsatra.owohim.business.base.list.PlaceholderView;
import com.ralvotro.arch.ui.views.BarView;

public abstract class FragmentSearchBinding extends ViewDataBinding {
  public final PlaceholderView placeholderView;

  public final EditText searchEt;

  public final BarView titleViewIm;

  protected FragmentSearchBinding(Object _bindingComponent, View _root, int _localFieldCount,
      PlaceholderView placeholderView, EditText searchEt, BarView titleViewIm) {
    super(_bindingComponent, _root, _localFieldCount);
    this.placeholderView = placeholderView;
    this.searchEt = searchEt;
    this.titleViewIm = titleViewIm;
  }
}
