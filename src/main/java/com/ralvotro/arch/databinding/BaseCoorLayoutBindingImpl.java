/*
 * Builds the base_coor_layout binding. One mapBindings pass over the root fills a seven-slot
 * array, with the root in slot 0 and the six views that have ids in the slots listed below, and
 * the constructor hands them to the superclass fields. The layout declares no variables or
 * expressions, so the only binding state is a dirty flag that invalidateAll sets and schedules and
 * executeBindings clears.
 */
package com.ralvotro.arch.databinding;

import android.util.SparseIntArray;
import android.view.View;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import com.ralvotro.arch.R;

// Generated-style binding (AGP 3.5 data binding) for layout base_coor_layout of com.ralvotro.arch.

public class BaseCoorLayoutBindingImpl extends BaseCoorLayoutBinding {
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        // Slot numbers decide where mapBindings stores each view and must match the casts in the
        // constructor; with the root in slot 0, the array needs 7 slots.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.abl, 1);
        sViewsWithIds.put(R.id.ctl, 2);
        sViewsWithIds.put(R.id.smartRef, 3);
        sViewsWithIds.put(R.id.recyclerView, 4);
        sViewsWithIds.put(R.id.nsv, 5);
        sViewsWithIds.put(R.id.mask, 6);
    }
    /**
     * All bits are set, so the binding is pending from construction until executeBindings runs.
     */
    private long mDirtyFlags = 0xffffffffffffffffL;

    public BaseCoorLayoutBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds));
    }

    private BaseCoorLayoutBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Casts run in field order, not slot order: slot 0 is the root, passed as cl, and for
        // example slot 6 holds mask.
        super(bindingComponent, root, 0
            , (com.google.android.material.appbar.AppBarLayout) bindings[1]
            , (androidx.coordinatorlayout.widget.CoordinatorLayout) bindings[0]
            , (com.google.android.material.appbar.CollapsingToolbarLayout) bindings[2]
            , (com.ralvotro.arch.ui.views.StateMaskLayout) bindings[6]
            , (androidx.core.widget.NestedScrollView) bindings[5]
            , (androidx.recyclerview.widget.RecyclerView) bindings[4]
            , (com.scwang.smartrefresh.layout.SmartRefreshLayout) bindings[3]);
        // cl is the root, so this clears the root's layout tag; setRootTag then records this
        // binding on it.
        this.cl.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            return mDirtyFlags != 0;
        }
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        // No variables exist, so any id yields true.
        boolean variableSet = true;
        return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        // Nothing is bound, so this only clears the flag and ends the pending state.
        synchronized (this) {
            mDirtyFlags = 0;
        }
    }
}
