/*
 * Abstract binding base for a phone-number change form. It has a bar, a status message, and input,
 * label and underline views for the current number, the verification code and the new number. It
 * also has a country code label, an area code title, a submit button and a divider line. It also
 * holds one bindable UpdatePhoneVM, which a subclass stores in setViewModel and getViewModel
 * returns.
 */
package com.calsatra.databinding;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;
import com.calsatra.di.vm.UpdatePhoneVM;
import com.ralvotro.arch.ui.views.BarView;

public abstract class FmtUpdatePhoneBinding extends ViewDataBinding {
  @NonNull
  public final BarView barView;

  @NonNull
  public final TextView statusMessageText;

  @NonNull
  public final TextView statusMessageLabel;

  @NonNull
  public final EditText phoneNumberInput;

  @NonNull
  public final TextView phoneNumberLabel;

  @NonNull
  public final EditText verifyCodeInput;

  @NonNull
  public final TextView verifyCodeLabel;

  @NonNull
  public final EditText newPhoneInput;

  @NonNull
  public final TextView newPhoneLabel;

  @NonNull
  public final View line1;

  @NonNull
  public final View phoneNumberLine;

  @NonNull
  public final View verifyCodeLine;

  @NonNull
  public final View newPhoneLine;

  @NonNull
  public final TextView countryCodeText;

  @NonNull
  public final TextView tvAreaCodeTitle;

  @NonNull
  public final Button submitButton;

  /**
   * Null until setViewModel runs. It is protected so that only subclasses write it.
   */
  @Bindable
  protected UpdatePhoneVM mViewModel;

  /**
   * The sixteen views follow a fixed order. Each EditText comes after its paired label's text, and
   * the underline views follow in the same sequence, so a subclass must pass them exactly this
   * way.
   */
  protected FmtUpdatePhoneBinding(Object _bindingComponent, View _root, int _localFieldCount, BarView barView, TextView statusMessageText, TextView statusMessageLabel, EditText phoneNumberInput, TextView phoneNumberLabel, EditText verifyCodeInput, TextView verifyCodeLabel, EditText newPhoneInput, TextView newPhoneLabel, View line1, View phoneNumberLine, View verifyCodeLine, View newPhoneLine, TextView countryCodeText, TextView tvAreaCodeTitle, Button submitButton) {
    super(_bindingComponent, _root, _localFieldCount);
    this.barView = barView;
    this.statusMessageText = statusMessageText;
    this.statusMessageLabel = statusMessageLabel;
    this.phoneNumberInput = phoneNumberInput;
    this.phoneNumberLabel = phoneNumberLabel;
    this.verifyCodeInput = verifyCodeInput;
    this.verifyCodeLabel = verifyCodeLabel;
    this.newPhoneInput = newPhoneInput;
    this.newPhoneLabel = newPhoneLabel;
    this.line1 = line1;
    this.phoneNumberLine = phoneNumberLine;
    this.verifyCodeLine = verifyCodeLine;
    this.newPhoneLine = newPhoneLine;
    this.countryCodeText = countryCodeText;
    this.tvAreaCodeTitle = tvAreaCodeTitle;
    this.submitButton = submitButton;
  }

  /**
   * Subclasses define how storing the view model flags the binding for a rebind.
   */
  public abstract void setViewModel(@Nullable UpdatePhoneVM viewModel);

  /**
   * Returns the stored view model as is, which can be null when none has been set.
   */
  @Nullable
  public UpdatePhoneVM getViewModel() {
    return mViewModel;
  }
}
