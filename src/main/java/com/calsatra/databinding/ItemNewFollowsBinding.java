/*
 * Declares an abstract data-binding class for a layout that exposes one child, a LinearFollowView,
 * as a final field. A subclass supplies the view lookup and the rebind logic.
 */
package com.calsatra.databinding;

import android.view.View;
import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;
import com.calsatra.ui.home.personal.follow.LinearFollowView;

public abstract class ItemNewFollowsBinding extends ViewDataBinding {
  @NonNull
  public final LinearFollowView followView;

  protected ItemNewFollowsBinding(Object _bindingComponent, View _root, int _localFieldCount, LinearFollowView followView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.followView = followView;
  }
}
