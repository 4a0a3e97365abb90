/*
 * Abstract binding type exposing eleven Views: done plus ten filter fields from filter00 to
 * filter21, each stored as passed after the component, root and local field count go to
 * ViewDataBinding.
 */
package com.calsatra.databinding;

import android.view.View;
import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

public abstract class PopFiltweAroundUserBinding extends ViewDataBinding {
  @NonNull
  public final View done;

  @NonNull
  public final View filter00;

  @NonNull
  public final View filter01;

  @NonNull
  public final View filter02;

  @NonNull
  public final View filter10;

  @NonNull
  public final View filter11;

  @NonNull
  public final View filter12;

  @NonNull
  public final View filter13;

  @NonNull
  public final View filter14;

  @NonNull
  public final View filter20;

  @NonNull
  public final View filter21;

  /**
   * Parameter order, done first and then the filter fields in name order, matches slots 1 to 11 of
   * the subclass's id table; since every parameter is a View, swapping two would compile and bind
   * the wrong views.
   */
  protected PopFiltweAroundUserBinding(Object _bindingComponent, View _root, int _localFieldCount, View done, View filter00, View filter01, View filter02, View filter10, View filter11, View filter12, View filter13, View filter14, View filter20, View filter21) {
    super(_bindingComponent, _root, _localFieldCount);
    this.done = done;
    this.filter00 = filter00;
    this.filter01 = filter01;
    this.filter02 = filter02;
    this.filter10 = filter10;
    this.filter11 = filter11;
    this.filter12 = filter12;
    this.filter13 = filter13;
    this.filter14 = filter14;
    this.filter20 = filter20;
    this.filter21 = filter21;
  }
}
