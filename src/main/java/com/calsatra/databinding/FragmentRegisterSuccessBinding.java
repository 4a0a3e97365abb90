/*
 * Declares the base binding for a register-success screen, which has no typed views, only a
 * bindable view model that the subclass sets through setViewModel; getViewModel returns null until
 * one is set.
 */
package com.calsatra.databinding;

import android.view.View;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;
import com.calsatra.di.vm.RegisterSuccessVM;

public abstract class FragmentRegisterSuccessBinding extends ViewDataBinding {
  @Bindable
  protected RegisterSuccessVM mViewModel;

  protected FragmentRegisterSuccessBinding(Object _bindingComponent, View _root, int _localFieldCount) {
    super(_bindingComponent, _root, _localFieldCount);
  }

  public abstract void setViewModel(@Nullable RegisterSuccessVM viewModel);

  @Nullable
  public RegisterSuccessVM getViewModel() {
    return mViewModel;
  }
}
