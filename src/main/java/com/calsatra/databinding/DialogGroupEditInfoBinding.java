/*
 * Exposes the group-info edit dialog's title, text input and two buttons as final fields, each
 * assigned once in the constructor.
 */
package com.calsatra.databinding;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

public abstract class DialogGroupEditInfoBinding extends ViewDataBinding {
  public final EditText edit;

  public final Button negative;

  public final Button positive;

  public final TextView title;

  /**
   * The subclass supplies the views from its mapped array; _localFieldCount goes straight to
   * ViewDataBinding.
   */
  protected DialogGroupEditInfoBinding(Object _bindingComponent, View _root, int _localFieldCount,
      EditText edit, Button negative, Button positive, TextView title) {
    super(_bindingComponent, _root, _localFieldCount);
    this.edit = edit;
    this.negative = negative;
    this.positive = positive;
    this.title = title;
  }
}
