/*
 * Abstract binding that exposes a PlaceholderView and a search EditText from the layout; the
 * constructor stores both after passing the component, root and observed-field count to
 * ViewDataBinding.
 */
package com.calsatra.databinding;

import android.view.View;
import android.widget.EditText;
import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;
import com.calsatra.owohim.business.base.list.PlaceholderView;

public abstract class PopSelectEventTopicBinding extends ViewDataBinding {
  @NonNull
  public final PlaceholderView placeholder;

  @NonNull
  public final EditText search;

  protected PopSelectEventTopicBinding(Object _bindingComponent, View _root, int _localFieldCount, PlaceholderView placeholder, EditText search) {
    super(_bindingComponent, _root, _localFieldCount);
    this.placeholder = placeholder;
    this.search = search;
  }
}
