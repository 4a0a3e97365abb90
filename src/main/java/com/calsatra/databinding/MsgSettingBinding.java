package com.calsatra.databinding;

import android.view.View;
import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;
import com.ralvotro.arch.ui.views.RowLayout;

public abstract class MsgSettingBinding extends ViewDataBinding {
  @NonNull
  public final RowLayout sound;

  @NonNull
  public final RowLayout vibrate;

  @NonNull
  public final RowLayout voip;

  protected MsgSettingBinding(Object _bindingComponent, View _root, int _localFieldCount, RowLayout sound, RowLayout vibrate, RowLayout voip) {
    super(_bindingComponent, _root, _localFieldCount);
    this.sound = sound;
    this.vibrate = vibrate;
    this.voip = voip;
  }
}
