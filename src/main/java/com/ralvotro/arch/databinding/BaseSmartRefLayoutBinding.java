/*
 * Gives typed access to the three named views of base_smart_ref_layout: a SmartRefreshLayout, a
 * RecyclerView and a StateMaskLayout. The layout's root is not among the fields. A binding comes
 * from inflating the layout or from binding an inflated root, both through ViewDataBinding with
 * the default DataBindingComponent.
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

// Generated-style binding (AGP 3.5 data binding) for layout base_smart_ref_layout of com.ralvotro.arch.

public abstract class BaseSmartRefLayoutBinding extends ViewDataBinding {
    @NonNull
    public final com.ralvotro.arch.ui.views.StateMaskLayout mask;
    @NonNull
    public final androidx.recyclerview.widget.RecyclerView recyclerView;
    @NonNull
    public final com.scwang.smartrefresh.layout.SmartRefreshLayout smartRef;

    /**
     * Views arrive in field-name order; the subclass reads them from slots 3, 2 and 1, in that
     * order.
     */
    protected BaseSmartRefLayoutBinding(Object _bindingComponent, View _root, int _localFieldCount,
      com.ralvotro.arch.ui.views.StateMaskLayout mask,
      androidx.recyclerview.widget.RecyclerView recyclerView,
      com.scwang.smartrefresh.layout.SmartRefreshLayout smartRef) {
        super(_bindingComponent, _root, _localFieldCount);
        this.mask = mask;
        this.recyclerView = recyclerView;
        this.smartRef = smartRef;
    }

    @NonNull
    public static BaseSmartRefLayoutBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return ViewDataBinding.<BaseSmartRefLayoutBinding>inflateInternal(inflater, R.layout.base_smart_ref_layout, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static BaseSmartRefLayoutBinding inflate(@NonNull LayoutInflater inflater) {
        return ViewDataBinding.<BaseSmartRefLayoutBinding>inflateInternal(inflater, R.layout.base_smart_ref_layout, null, false, DataBindingUtil.getDefaultComponent());
    }

    /**
     * Expects the root view of an inflated base_smart_ref_layout, which is matched against that
     * layout id.
     */
    public static BaseSmartRefLayoutBinding bind(@NonNull View view) {
        return (BaseSmartRefLayoutBinding) bind(DataBindingUtil.getDefaultComponent(), view, R.layout.base_smart_ref_layout);
    }
}
