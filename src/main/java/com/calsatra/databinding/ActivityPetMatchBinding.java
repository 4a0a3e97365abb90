/*
 * Exposes the match screen's FrameLayout replace as a public final field, set once from the view
 * the subclass passes in.
 */
package com.calsatra.databinding;

import android.view.View;
import android.widget.FrameLayout;

import androidx.databinding.ViewDataBinding;

public abstract class ActivityPetMatchBinding extends ViewDataBinding {
  public final FrameLayout replace;

  protected ActivityPetMatchBinding(Object _bindingComponent, View _root, int _localFieldCount,
      FrameLayout replace) {
    super(_bindingComponent, _root, _localFieldCount);
    this.replace = replace;
  }
}
