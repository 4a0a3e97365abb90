/*
 * Holds final references to a button, an edit field, an image view and two text views from the
 * phone form layout, plus a bindable ForgotPwVM. The view fields are set once by the constructor,
 * while the view model arrives through the abstract setViewModel, which the concrete subclass
 * implements to store it and schedule a rebind. getViewModel returns the stored value, which stays
 * null until a view model is set.
 */
package com.calsatra.databinding;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;
import com.calsatra.di.vm.ForgotPwVM;

public abstract class FragmentForgotPwBinding extends ViewDataBinding {
  @NonNull
  public final Button btnSearch;

  @NonNull
  public final EditText edtPhone;

  @NonNull
  public final ImageView ivDelPhone;

  @NonNull
  public final TextView txtCountryCode;

  @NonNull
  public final TextView txtWarning;

  @Bindable
  protected ForgotPwVM mViewModel;

  protected FragmentForgotPwBinding(Object _bindingComponent, View _root, int _localFieldCount, Button btnSearch, EditText edtPhone, ImageView ivDelPhone, TextView txtCountryCode, TextView txtWarning) {
    super(_bindingComponent, _root, _localFieldCount);
    this.btnSearch = btnSearch;
    this.edtPhone = edtPhone;
    this.ivDelPhone = ivDelPhone;
    this.txtCountryCode = txtCountryCode;
    this.txtWarning = txtWarning;
  }

  public abstract void setViewModel(@Nullable ForgotPwVM viewModel);

  @Nullable
  public ForgotPwVM getViewModel() {
    return mViewModel;
  }
}
