/*
 * Base type for an event item that exposes a StateButton, a view named ns, ten TextViews from tv1
 * to tv10 and ten hashtag TextViews. The subclass looks these views up and passes them in, and
 * each one is stored in its matching final field. It declares no bindable variables, so all text
 * is set by code outside the binding. The fields can be read right after construction.
 */
package com.calsatra.databinding;

import android.view.View;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;
import com.ralvotro.arch.ui.views.StateButton;

public abstract class ItemEventBinding extends ViewDataBinding {
  @NonNull
  public final StateButton iconBtn4;

  @NonNull
  public final View ns;

  @NonNull
  public final TextView tv1;

  @NonNull
  public final TextView tv10;

  @NonNull
  public final TextView tv2;

  @NonNull
  public final TextView tv3;

  @NonNull
  public final TextView tv4;

  @NonNull
  public final TextView tv5;

  @NonNull
  public final TextView tv6;

  @NonNull
  public final TextView tv7;

  @NonNull
  public final TextView tv8;

  @NonNull
  public final TextView tv9;

  @NonNull
  public final TextView tvHashtag1;

  @NonNull
  public final TextView tvHashtag10;

  @NonNull
  public final TextView tvHashtag2;

  @NonNull
  public final TextView tvHashtag3;

  @NonNull
  public final TextView tvHashtag4;

  @NonNull
  public final TextView tvHashtag5;

  @NonNull
  public final TextView tvHashtag6;

  @NonNull
  public final TextView tvHashtag7;

  @NonNull
  public final TextView tvHashtag8;

  @NonNull
  public final TextView tvHashtag9;

  /**
   * Parameters come in the string order of the names, so tv10 follows tv1 and precedes tv2, and
   * tvHashtag10 follows tvHashtag1. The subclass passes its binding slots in that same order, so
   * renaming a view can change its slot.
   */
  protected ItemEventBinding(Object _bindingComponent, View _root, int _localFieldCount, StateButton iconBtn4, View ns, TextView tv1, TextView tv10, TextView tv2, TextView tv3, TextView tv4, TextView tv5, TextView tv6, TextView tv7, TextView tv8, TextView tv9, TextView tvHashtag1, TextView tvHashtag10, TextView tvHashtag2, TextView tvHashtag3, TextView tvHashtag4, TextView tvHashtag5, TextView tvHashtag6, TextView tvHashtag7, TextView tvHashtag8, TextView tvHashtag9) {
    super(_bindingComponent, _root, _localFieldCount);
    this.iconBtn4 = iconBtn4;
    this.ns = ns;
    this.tv1 = tv1;
    this.tv10 = tv10;
    this.tv2 = tv2;
    this.tv3 = tv3;
    this.tv4 = tv4;
    this.tv5 = tv5;
    this.tv6 = tv6;
    this.tv7 = tv7;
    this.tv8 = tv8;
    this.tv9 = tv9;
    this.tvHashtag1 = tvHashtag1;
    this.tvHashtag10 = tvHashtag10;
    this.tvHashtag2 = tvHashtag2;
    this.tvHashtag3 = tvHashtag3;
    this.tvHashtag4 = tvHashtag4;
    this.tvHashtag5 = tvHashtag5;
    this.tvHashtag6 = tvHashtag6;
    this.tvHashtag7 = tvHashtag7;
    this.tvHashtag8 = tvHashtag8;
    this.tvHashtag9 = tvHashtag9;
  }
}
