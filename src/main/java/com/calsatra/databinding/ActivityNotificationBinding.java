/*
 * Abstract base for the notification screen binding; it exposes no views or variables and only
 * forwards to ViewDataBinding.
 */
package com.calsatra.databinding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

public abstract class ActivityNotificationBinding extends ViewDataBinding {
  protected ActivityNotificationBinding(Object _bindingComponent, View _root,
      int _localFieldCount) {
    super(_bindingComponent, _root, _localFieldCount);
  }
}
