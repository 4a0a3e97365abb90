package com.calsatra.databinding;

import android.view.View;
import android.widget.Button;

import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import com.calsatra.di.vm.SettingVM;
import com.ralvotro.arch.ui.views.RowLayout;

/**
 * Views of the account settings layout, plus the SettingVM variable. mSettingVM stays null until
 * setSettingVM is called.
 */
public abstract class ActivitySettingAccBinding extends ViewDataBinding {
  public final RowLayout firstRow;

  public final Button exit;

  public final RowLayout secondRow;

  public final RowLayout optionalRow;

  @Bindable
  protected SettingVM mSettingVM;

  protected ActivitySettingAccBinding(Object _bindingComponent, View _root, int _localFieldCount,
      RowLayout firstRow, Button exit, RowLayout secondRow, RowLayout optionalRow) {
    super(_bindingComponent, _root, _localFieldCount);
    this.firstRow = firstRow;
    this.exit = exit;
    this.secondRow = secondRow;
    this.optionalRow = optionalRow;
  }
}
