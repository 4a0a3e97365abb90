package com.calsatra.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

/**
 * Holds the report and cancel texts of this dialog, set once by the constructor.
 */
public abstract class DialogOtherDetailsMoreBinding extends ViewDataBinding {
  public final TextView cancelText;

  public final TextView reportText;

  protected DialogOtherDetailsMoreBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView cancelText, TextView reportText) {
    super(_bindingComponent, _root, _localFieldCount);
    this.cancelText = cancelText;
    this.reportText = reportText;
  }
}
