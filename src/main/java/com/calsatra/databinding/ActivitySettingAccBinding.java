/*
 * Holds the account settings rows, an exit button and the SettingVM bound to the layout. The
 * concrete subclass stores the views through this constructor and sets the view model. Until a
 * model is set, the getter returns null.
 */
package com.calsatra.databinding;

import android.view.View;
import android.widget.Button;

import androidx.databinding.Bindable;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.calsatra.di.vm.SettingVM;
import com.ralvotro.arch.ui.views.RowLayout;

public abstract class ActivitySettingAccBinding extends ViewDataBinding {
  public final RowLayout email;

  public final Button exit;

  public final RowLayout phone;

  public final RowLayout updatePsw;

  @Bindable
  protected SettingVM mSettingVM;

  protected ActivitySettingAccBinding(Object _bindingComponent, View _root, int _localFieldCount,
      RowLayout email, Button exit, RowLayout phone, RowLayout updatePsw) {
    super(_bindingComponent, _root, _localFieldCount);
    this.email = email;
    this.exit = exit;
    this.phone = phone;
    this.updatePsw = updatePsw;
  }

  @Nullable
  public com.calsatra.di.vm.SettingVM getSettingVM() {
    return mSettingVM;
  }
}
