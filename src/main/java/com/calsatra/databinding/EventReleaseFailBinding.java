/*
 * Exposes two buttons, btnLeft and btnRight, and a TextView et as public final fields, with no
 * data variable. The constructor forwards setup to ViewDataBinding and stores the three views.
 */
package com.calsatra.databinding;

import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

public abstract class EventReleaseFailBinding extends ViewDataBinding {

  @NonNull
  public final Button btnLeft;

  @NonNull
  public final Button btnRight;

  @NonNull
  public final TextView et;

  protected EventReleaseFailBinding(Object _bindingComponent, View _root, int _localFieldCount,
      Button btnLeft, Button btnRight, TextView et) {
    super(_bindingComponent, _root, _localFieldCount);
    this.btnLeft = btnLeft;
    this.btnRight = btnRight;
    this.et = et;
  }
}
