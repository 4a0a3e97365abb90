/*
 * Builds the base_smart_ref_layout binding. mapBindings fills a four-slot array, with the
 * FrameLayout root in slot 0 and the three views that have ids in slots 1 to 3, and the
 * constructor passes those views to the superclass. With no variables in the layout,
 * executeBindings writes nothing; a dirty flag only records whether a rebind was requested.
 */
package com.ralvotro.arch.databinding;

import android.util.SparseIntArray;
import android.view.View;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import com.ralvotro.arch.R;

// Generated-style binding (AGP 3.5 data binding) for layout base_smart_ref_layout of com.ralvotro.arch.

public class BaseSmartRefLayoutBindingImpl extends BaseSmartRefLayoutBinding {
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        // smartRef, recyclerView and mask take slots 1, 2 and 3; the constructor's casts rely on
        // these numbers.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.smartRef, 1);
        sViewsWithIds.put(R.id.recyclerView, 2);
        sViewsWithIds.put(R.id.mask, 3);
    }
    /**
     * The root is kept here because the superclass has no field for it.
     */
    @NonNull
    private final android.widget.FrameLayout mboundView0;
    /**
     * All bits are set, so the binding stays pending until its first execution.
     */
    private long mDirtyFlags = 0xffffffffffffffffL;

    public BaseSmartRefLayoutBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }

    private BaseSmartRefLayoutBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Field order differs from slot order: mask is slot 3, recyclerView slot 2 and smartRef
        // slot 1.
        super(bindingComponent, root, 0
            , (com.ralvotro.arch.ui.views.StateMaskLayout) bindings[3]
            , (androidx.recyclerview.widget.RecyclerView) bindings[2]
            , (com.scwang.smartrefresh.layout.SmartRefreshLayout) bindings[1]);
        this.mboundView0 = (android.widget.FrameLayout) bindings[0];
        // Clears the root's layout tag; setRootTag then records this binding on the root.
        this.mboundView0.setTag(null);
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
        // Only resets the flag, which ends the pending state.
        synchronized (this) {
            mDirtyFlags = 0;
        }
    }
}
