/*
 * Gives typed access to the seven views of base_coor_layout: the CoordinatorLayout root cl, an
 * AppBarLayout, a CollapsingToolbarLayout, a SmartRefreshLayout, a RecyclerView, a
 * NestedScrollView and a StateMaskLayout. The protected constructor only stores the views a
 * subclass resolves. inflate builds the layout through ViewDataBinding, and bind attaches to a
 * root that is already inflated, both with the default DataBindingComponent.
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

// Generated-style binding (AGP 3.5 data binding) for layout base_coor_layout of com.ralvotro.arch.

public abstract class BaseCoorLayoutBinding extends ViewDataBinding {
    @NonNull
    public final com.google.android.material.appbar.AppBarLayout abl;
    /**
     * Unlike the other fields, cl is the layout's root view itself, which the subclass takes from
     * slot 0.
     */
    @NonNull
    public final androidx.coordinatorlayout.widget.CoordinatorLayout cl;
    @NonNull
    public final com.google.android.material.appbar.CollapsingToolbarLayout ctl;
    @NonNull
    public final com.ralvotro.arch.ui.views.StateMaskLayout mask;
    @NonNull
    public final androidx.core.widget.NestedScrollView nsv;
    @NonNull
    public final androidx.recyclerview.widget.RecyclerView recyclerView;
    @NonNull
    public final com.scwang.smartrefresh.layout.SmartRefreshLayout smartRef;

    /**
     * Views arrive in field-name order, which differs from the slot order the subclass reads them
     * in.
     */
    protected BaseCoorLayoutBinding(Object _bindingComponent, View _root, int _localFieldCount,
      com.google.android.material.appbar.AppBarLayout abl,
      androidx.coordinatorlayout.widget.CoordinatorLayout cl,
      com.google.android.material.appbar.CollapsingToolbarLayout ctl,
      com.ralvotro.arch.ui.views.StateMaskLayout mask,
      androidx.core.widget.NestedScrollView nsv,
      androidx.recyclerview.widget.RecyclerView recyclerView,
      com.scwang.smartrefresh.layout.SmartRefreshLayout smartRef) {
        super(_bindingComponent, _root, _localFieldCount);
        this.abl = abl;
        this.cl = cl;
        this.ctl = ctl;
        this.mask = mask;
        this.nsv = nsv;
        this.recyclerView = recyclerView;
        this.smartRef = smartRef;
    }

    @NonNull
    public static BaseCoorLayoutBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return ViewDataBinding.<BaseCoorLayoutBinding>inflateInternal(inflater, R.layout.base_coor_layout, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static BaseCoorLayoutBinding inflate(@NonNull LayoutInflater inflater) {
        return ViewDataBinding.<BaseCoorLayoutBinding>inflateInternal(inflater, R.layout.base_coor_layout, null, false, DataBindingUtil.getDefaultComponent());
    }

    public static BaseCoorLayoutBinding bind(@NonNull View view) {
        // Expects the root view of an inflated base_coor_layout, which is matched against that
        // layout id.
        return (BaseCoorLayoutBinding) bind(DataBindingUtil.getDefaultComponent(), view, R.layout.base_coor_layout);
    }
}
