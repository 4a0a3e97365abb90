/*
 * Gives typed access to the three TextViews of dialog_base: content, negative and positive. The
 * LinearLayout root has no field here. A binding comes from inflating the layout, with or without
 * a parent, or from binding an inflated root, each through ViewDataBinding with the default
 * DataBindingComponent.
 */
package com.ralvotro.arch.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import com.ralvotro.arch.R;

// Generated-style binding (AGP 3.5 data binding) for layout dialog_base of com.ralvotro.arch.

public abstract class DialogBaseBinding extends ViewDataBinding {
    @NonNull
    public final android.widget.TextView content;
    @NonNull
    public final android.widget.TextView negative;
    @NonNull
    public final android.widget.TextView positive;

    /**
     * Views arrive in the same order as slots 1, 2 and 3 of the subclass.
     */
    protected DialogBaseBinding(Object _bindingComponent, View _root, int _localFieldCount,
      android.widget.TextView content,
      android.widget.TextView negative,
      android.widget.TextView positive) {
        super(_bindingComponent, _root, _localFieldCount);
        this.content = content;
        this.negative = negative;
        this.positive = positive;
    }

    @NonNull
    public static DialogBaseBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return ViewDataBinding.<DialogBaseBinding>inflateInternal(inflater, R.layout.dialog_base, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static DialogBaseBinding inflate(@NonNull LayoutInflater inflater) {
        return ViewDataBinding.<DialogBaseBinding>inflateInternal(inflater, R.layout.dialog_base, null, false, DataBindingUtil.getDefaultComponent());
    }

    public static DialogBaseBinding bind(@NonNull View view) {
        // Expects the root view of an inflated dialog_base, which is matched against that layout
        // id.
        return (DialogBaseBinding) bind(DataBindingUtil.getDefaultComponent(), view, R.layout.dialog_base);
    }
}
