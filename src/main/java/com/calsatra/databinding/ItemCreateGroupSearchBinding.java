package com.calsatra.databinding;

import android.view.View;
import android.widget.CheckBox;
import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

public abstract class ItemCreateGroupSearchBinding extends ViewDataBinding {
  @NonNull
  public final CheckBox chk;

  protected ItemCreateGroupSearchBinding(Object _bindingComponent, View _root, int _localFieldCount, CheckBox chk) {
    super(_bindingComponent, _root, _localFieldCount);
    this.chk = chk;
  }
}
