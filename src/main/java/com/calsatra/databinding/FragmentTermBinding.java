/*
 * Declares the base binding for a terms screen: a layout container, a content text view and a
 * bindable TermVM. The subclass maps both views and implements setViewModel, and getViewModel
 * returns the last model set, or null before any.
 */
package com.calsatra.databinding;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;
import com.calsatra.di.vm.TermVM;

public abstract class FragmentTermBinding extends ViewDataBinding {
  @NonNull
  public final RelativeLayout rlLayout;

  @NonNull
  public final TextView tvContent;

  @Bindable
  protected TermVM mViewModel;

  protected FragmentTermBinding(Object _bindingComponent, View _root, int _localFieldCount, RelativeLayout rlLayout, TextView tvContent) {
    super(_bindingComponent, _root, _localFieldCount);
    this.rlLayout = rlLayout;
    this.tvContent = tvContent;
  }

  public abstract void setViewModel(@Nullable TermVM viewModel);

  @Nullable
  public TermVM getViewModel() {
    return mViewModel;
  }
}
