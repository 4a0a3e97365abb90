/*
 * Declares an empty binding base for a pets layout that passes only the root view and observer
 * count on.
 */
package com.calsatra.databinding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

public abstract class FragmentPetsBinding extends ViewDataBinding {
  protected FragmentPetsBinding(Object _bindingComponent, View _root, int _localFieldCount) {
    super(_bindingComponent, _root, _localFieldCount);
  }
}
