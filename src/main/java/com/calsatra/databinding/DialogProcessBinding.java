/*
 * Holds the progress dialog's container, progress bar and text view as final fields, assigned once
 * in the constructor.
 */
package com.calsatra.databinding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

public abstract class DialogProcessBinding extends ViewDataBinding {
  /**
   * In the subclass this is the root view itself, taken from slot 0.
   */
  public final FrameLayout container;

  public final ProgressBar pro;

  public final TextView text;

  protected DialogProcessBinding(Object _bindingComponent, View _root, int _localFieldCount,
      FrameLayout container, ProgressBar pro, TextView text) {
    super(_bindingComponent, _root, _localFieldCount);
    this.container = container;
    this.pro = pro;
    this.text = text;
  }
}
