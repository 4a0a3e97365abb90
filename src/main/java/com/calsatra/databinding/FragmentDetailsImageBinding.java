/*
 * Declares the detail image binding: one final ImageView field and a nullable bindable ImageVM
 * that a subclass writes and getViewModel returns, null until set.
 */
package com.calsatra.databinding;

import android.view.View;
import android.widget.ImageView;

import androidx.databinding.Bindable;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.calsatra.di.vm.ImageVM;

public abstract class FragmentDetailsImageBinding extends ViewDataBinding {

    public final ImageView imageView;

    /**
     * Assigned only by the subclass's setViewModel.
     */
    @Bindable
    protected ImageVM mViewModel;

    protected FragmentDetailsImageBinding(Object _bindingComponent, View _root,
                                          int _localFieldCount, ImageView imageView) {
        super(_bindingComponent, _root, _localFieldCount);
        this.imageView = imageView;
    }

  @Nullable
  public com.calsatra.di.vm.ImageVM getViewModel() {
    return mViewModel;
  }
}
