/*
 * Gives typed access to the search-person head layout's background view and its RecyclerView
 * through final fields set once by the subclass constructor.
 */
package com.calsatra.databinding;

import android.view.View;
import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

public abstract class SearchPersonHeadBinding extends ViewDataBinding {
  @NonNull
  public final android.view.View bgView;

  @NonNull
  public final androidx.recyclerview.widget.RecyclerView selectHead;

  /**
   * Types are written fully qualified in both the fields and the parameters, but they are the same
   * View and RecyclerView types the layout inflates.
   */
  protected SearchPersonHeadBinding(Object _bindingComponent, View _root, int _localFieldCount, android.view.View bgView, androidx.recyclerview.widget.RecyclerView selectHead) {
    super(_bindingComponent, _root, _localFieldCount);
    this.bgView = bgView;
    this.selectHead = selectHead;
  }
}
