/*
 * Exposes the filter bottom sheet's views as fields: a bottomSure view and four filter entries,
 * each paired with a TextView. MatchFilterBottomBindingImpl finds them by id during inflation and
 * passes them to the constructor in declaration order.
 */
package com.calsatra.databinding;

import android.view.View;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

public abstract class MatchFilterBottomBinding extends ViewDataBinding {
  @NonNull
  public final View bottomSure;

  @NonNull
  public final View filter1;

  @NonNull
  public final TextView filter1Tv;

  @NonNull
  public final View filter2;

  @NonNull
  public final TextView filter2Tv;

  @NonNull
  public final View filter3;

  @NonNull
  public final TextView filter3Tv;

  @NonNull
  public final View filter4;

  @NonNull
  public final TextView filter4Tv;

  /**
   * Stores each argument unchanged. Because the fields are final, the references stay fixed for
   * the binding's whole lifetime.
   */
  protected MatchFilterBottomBinding(Object _bindingComponent, View _root, int _localFieldCount, View bottomSure, View filter1, TextView filter1Tv, View filter2, TextView filter2Tv, View filter3, TextView filter3Tv, View filter4, TextView filter4Tv) {
    super(_bindingComponent, _root, _localFieldCount);
    this.bottomSure = bottomSure;
    this.filter1 = filter1;
    this.filter1Tv = filter1Tv;
    this.filter2 = filter2;
    this.filter2Tv = filter2Tv;
    this.filter3 = filter3;
    this.filter3Tv = filter3Tv;
    this.filter4 = filter4;
    this.filter4Tv = filter4Tv;
  }
}
