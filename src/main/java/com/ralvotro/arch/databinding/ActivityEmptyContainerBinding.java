/*
 * Gives typed access to activity_empty_container, whose only named view is the fragment_container
 * FrameLayout. A binding comes either from inflating the layout, with or without a parent, or from
 * binding a root that is already inflated. Each route goes through ViewDataBinding with the
 * default DataBindingComponent and casts the result to this type.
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

// Generated-style binding (AGP 3.5 data binding) for layout activity_empty_container of com.ralvotro.arch.

public abstract class ActivityEmptyContainerBinding extends ViewDataBinding {
    /**
     * Assigned once, in the constructor, from the view the subclass finds by id.
     */
    @NonNull
    public final android.widget.FrameLayout fragmentContainer;

    protected ActivityEmptyContainerBinding(Object _bindingComponent, View _root, int _localFieldCount,
      android.widget.FrameLayout fragmentContainer) {
        super(_bindingComponent, _root, _localFieldCount);
        this.fragmentContainer = fragmentContainer;
    }

    @NonNull
    public static ActivityEmptyContainerBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return ViewDataBinding.<ActivityEmptyContainerBinding>inflateInternal(inflater, R.layout.activity_empty_container, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ActivityEmptyContainerBinding inflate(@NonNull LayoutInflater inflater) {
        return ViewDataBinding.<ActivityEmptyContainerBinding>inflateInternal(inflater, R.layout.activity_empty_container, null, false, DataBindingUtil.getDefaultComponent());
    }

    /**
     * Expects the root view of an inflated activity_empty_container, which is matched against that
     * layout id.
     */
    public static ActivityEmptyContainerBinding bind(@NonNull View view) {
        return (ActivityEmptyContainerBinding) bind(DataBindingUtil.getDefaultComponent(), view, R.layout.activity_empty_container);
    }
}
