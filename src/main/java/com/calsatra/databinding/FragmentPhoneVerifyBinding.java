/*
 * Holds typed references to a phone-verification layout's views: four edtPin fields plus
 * edtPinHidden, and text views for the code, countdown, phone and warning. Callers reach each view
 * through these fields rather than by an id lookup.
 */
package com.calsatra.databinding;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

public abstract class FragmentPhoneVerifyBinding extends ViewDataBinding {
  @NonNull
  public final EditText edtPin1;

  @NonNull
  public final EditText edtPin2;

  @NonNull
  public final EditText edtPin3;

  @NonNull
  public final EditText edtPin4;

  @NonNull
  public final EditText edtPinHidden;

  @NonNull
  public final TextView txtCode;

  @NonNull
  public final TextView txtCountDown;

  @NonNull
  public final TextView txtPhone;

  @NonNull
  public final TextView txtWarning;

  /**
   * Views arrive already located by the subclass, in the same order as the fields, and the base
   * class keeps the root and the binding component.
   */
  protected FragmentPhoneVerifyBinding(Object _bindingComponent, View _root, int _localFieldCount, EditText edtPin1, EditText edtPin2, EditText edtPin3, EditText edtPin4, EditText edtPinHidden, TextView txtCode, TextView txtCountDown, TextView txtPhone, TextView txtWarning) {
    super(_bindingComponent, _root, _localFieldCount);
    this.edtPin1 = edtPin1;
    this.edtPin2 = edtPin2;
    this.edtPin3 = edtPin3;
    this.edtPin4 = edtPin4;
    this.edtPinHidden = edtPinHidden;
    this.txtCode = txtCode;
    this.txtCountDown = txtCountDown;
    this.txtPhone = txtPhone;
    this.txtWarning = txtWarning;
  }
}
