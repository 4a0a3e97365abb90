/*
 * Abstract base binding that holds two bindable String fields, title and subtitle, for subclasses
 * to set. Its constructor only passes its arguments on to ViewDataBinding.
 */
package com.ralvotro.arch.databinding;

import android.view.View;

import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

abstract public class ItemPlaceholderBinding extends ViewDataBinding {

    @Bindable
    protected String title;
    @Bindable
    protected String subtitle;

    protected ItemPlaceholderBinding(final Object bindingComponent, final View root, final int localFieldCount) {
        super(bindingComponent, root, localFieldCount);
    }

}
