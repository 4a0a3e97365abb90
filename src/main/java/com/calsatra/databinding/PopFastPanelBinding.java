/*
 * Abstract binding type exposing four Views, bg, part1, part3 and part4, each stored as passed
 * after the other arguments go to ViewDataBinding.
 */
package com.calsatra.databinding;

import android.view.View;
import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

public abstract class PopFastPanelBinding extends ViewDataBinding {
  @NonNull
  public final View bg;

  @NonNull
  public final View part1;

  @NonNull
  public final View part3;

  @NonNull
  public final View part4;

  /**
   * Parameter order matches slots 1 to 4 of the subclass's id table.
   */
  protected PopFastPanelBinding(Object _bindingComponent, View _root, int _localFieldCount, View bg, View part1, View part3, View part4) {
    super(_bindingComponent, _root, _localFieldCount);
    this.bg = bg;
    this.part1 = part1;
    this.part3 = part3;
    this.part4 = part4;
  }
}
