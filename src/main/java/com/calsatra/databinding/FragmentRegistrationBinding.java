/*
 * Declares the base binding for a registration form: a register button, a policy check box, three
 * text inputs, two toggle images and three text views, plus a bindable RegistrationVM. The
 * subclass maps the views from the layout, passes them to the protected constructor and implements
 * setViewModel, and getViewModel returns the last model set, or null.
 */
package com.calsatra.databinding;

import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;
import com.calsatra.di.vm.RegistrationVM;

public abstract class FragmentRegistrationBinding extends ViewDataBinding {
  @NonNull
  public final Button btnRegister;

  @NonNull
  public final CheckBox cbPolicy;

  @NonNull
  public final EditText edtEmailPw;

  @NonNull
  public final EditText edtEmailPw2;

  @NonNull
  public final EditText edtPhone;

  @NonNull
  public final ImageView imgPwVisible;

  @NonNull
  public final ImageView imgPwVisible2;

  @NonNull
  public final TextView txtCountryCode;

  @NonNull
  public final TextView txtTerms;

  @NonNull
  public final TextView txtWarning;

  @Bindable
  protected RegistrationVM mViewModel;

  /**
   * Views arrive in a fixed order and each goes to its final field; swapping two arguments of the
   * same type, such as the three EditText inputs, would still compile but bind the wrong views.
   */
  protected FragmentRegistrationBinding(Object _bindingComponent, View _root, int _localFieldCount, Button btnRegister, CheckBox cbPolicy, EditText edtEmailPw, EditText edtEmailPw2, EditText edtPhone, ImageView imgPwVisible, ImageView imgPwVisible2, TextView txtCountryCode, TextView txtTerms, TextView txtWarning) {
    super(_bindingComponent, _root, _localFieldCount);
    this.btnRegister = btnRegister;
    this.cbPolicy = cbPolicy;
    this.edtEmailPw = edtEmailPw;
    this.edtEmailPw2 = edtEmailPw2;
    this.edtPhone = edtPhone;
    this.imgPwVisible = imgPwVisible;
    this.imgPwVisible2 = imgPwVisible2;
    this.txtCountryCode = txtCountryCode;
    this.txtTerms = txtTerms;
    this.txtWarning = txtWarning;
  }

  public abstract void setViewModel(@Nullable RegistrationVM viewModel);

  @Nullable
  public RegistrationVM getViewModel() {
    return mViewModel;
  }
}
