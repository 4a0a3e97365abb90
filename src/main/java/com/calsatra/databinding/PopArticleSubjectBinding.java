/*
 * Abstract binding type exposing one RecyclerView, rvSub, which its constructor stores as passed
 * after handing the remaining arguments to ViewDataBinding.
 */
package com.calsatra.databinding;

import android.view.View;
import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

public abstract class PopArticleSubjectBinding extends ViewDataBinding {
  @NonNull
  public final RecyclerView rvSub;

  protected PopArticleSubjectBinding(Object _bindingComponent, View _root, int _localFieldCount, RecyclerView rvSub) {
    super(_bindingComponent, _root, _localFieldCount);
    this.rvSub = rvSub;
  }
}
