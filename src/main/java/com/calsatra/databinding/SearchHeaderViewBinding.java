/*
 * Gives typed access to the search header's result-count text and its LinearLayout through final
 * fields filled once by the subclass constructor.
 */
package com.calsatra.databinding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

public abstract class SearchHeaderViewBinding extends ViewDataBinding {
  @NonNull
  public final TextView resultNum;

  @NonNull
  public final LinearLayout searchHeaderLl;

  /**
   * The field count goes straight to ViewDataBinding; the shown subclass passes 0 because it
   * observes nothing.
   */
  protected SearchHeaderViewBinding(Object _bindingComponent, View _root, int _localFieldCount, TextView resultNum, LinearLayout searchHeaderLl) {
    super(_bindingComponent, _root, _localFieldCount);
    this.resultNum = resultNum;
    this.searchHeaderLl = searchHeaderLl;
  }
}
