/*
 * Declares the email binding screen's views and its BindingEmailVM variable. The generated
 * subclass passes in each view and writes mViewModel through setViewModel. newPwdInput and
 * newPwdAgainInput carry the view model's email and confirm-email values, and submitButton's
 * enabled state follows a view model LiveData.
 */
package com.calsatra.databinding;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.databinding.Bindable;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.calsatra.di.vm.BindingEmailVM;
import com.ralvotro.arch.ui.views.BarView;

public abstract class ActivityBindingEmailBinding extends ViewDataBinding {

  @NonNull
  public final BarView barView;

  @NonNull
  public final EditText newPwdInput;

  @NonNull
  public final EditText newPwdAgainInput;

  @NonNull
  public final TextView inputNewPwdAgainTitle;

  @NonNull
  public final TextView inputNewPwdTitle;

  @NonNull
  public final View line1;

  @NonNull
  public final View line2;

  @NonNull
  public final Button submitButton;

  /**
   * Null until the subclass's setViewModel is called; read on each rebind and by the text
   * listeners.
   */
  @Bindable
  protected BindingEmailVM mViewModel;

  protected ActivityBindingEmailBinding(Object _bindingComponent, View _root, int _localFieldCount,
      BarView barView, EditText newPwdInput, EditText newPwdAgainInput, TextView inputNewPwdAgainTitle,
      TextView inputNewPwdTitle, View line1, View line2, Button submitButton) {
    super(_bindingComponent, _root, _localFieldCount);
    this.barView = barView;
    this.newPwdInput = newPwdInput;
    this.newPwdAgainInput = newPwdAgainInput;
    this.inputNewPwdAgainTitle = inputNewPwdAgainTitle;
    this.inputNewPwdTitle = inputNewPwdTitle;
    this.line1 = line1;
    this.line2 = line2;
    this.submitButton = submitButton;
  }

  /**
   * Returns null before any view model is set.
   */
  @Nullable
  public com.calsatra.di.vm.BindingEmailVM getViewModel() {
    return mViewModel;
  }
}
