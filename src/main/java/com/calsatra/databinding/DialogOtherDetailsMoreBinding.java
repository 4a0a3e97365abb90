/*
 * Exposes the report and cancel views of the other-details menu dialog as final fields set once by
 * the subclass constructor.
 */
package com.calsatra.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

public abstract class DialogOtherDetailsMoreBinding extends ViewDataBinding {
  public final TextView tvCancel;

  public final TextView tvReport;

  /**
   * The parameter order fixes which slot each field reads in the subclass.
   */
  protected DialogOtherDetailsMoreBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView tvCancel, TextView tvReport) {
    super(_bindingComponent, _root, _localFieldCount);
    this.tvCancel = tvCancel;
    this.tvReport = tvReport;
  }
}
