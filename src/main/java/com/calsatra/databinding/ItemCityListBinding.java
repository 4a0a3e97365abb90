/*
 * Declares the city list item binding, which exposes one name text view and holds no data
 * variable.
 */
package com.calsatra.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

public abstract class ItemCityListBinding extends ViewDataBinding {
  public final TextView nameText;

  protected ItemCityListBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView nameText) {
    super(_bindingComponent, _root, _localFieldCount);
    this.nameText = nameText;
  }
}
