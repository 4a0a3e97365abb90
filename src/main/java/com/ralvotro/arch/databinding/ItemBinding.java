package com.ralvotro.arch.databinding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

// Generated-style binding (AGP 3.5 data binding) for layout item of com.ralvotro.arch: the root alone, no variables.
public abstract class ItemBinding extends ViewDataBinding {

    protected ItemBinding(Object _bindingComponent, View _root, int _localFieldCount) {
        super(_bindingComponent, _root, _localFieldCount);
    }
}
