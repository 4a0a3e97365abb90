/*
 * Binds a LinearLayout-rooted layout that has one id-tagged view, barView, with no variables and
 * nothing observed. mapBindings fills a two-slot array, with the root in slot 0 and barView in
 * slot 1. The private constructor passes slot 1 to the superclass, keeps the root as mboundView0,
 * tags it and schedules a first pass.
 */
package com.calsatra.databinding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

import com.calsatra.R;

public class OwohWebBindingImpl extends OwohWebBinding  {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new android.util.SparseIntArray();
        // With this single entry plus the root, the array needs 2 slots, the count passed to
        // mapBindings below.
        sViewsWithIds.put(R.id.barView, 1);
    }
    private final android.widget.LinearLayout mboundView0;

    public OwohWebBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 2, sIncludes, sViewsWithIds));
    }
    private OwohWebBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (com.ralvotro.arch.ui.views.BarView) bindings[1]
            );
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable)  {
        boolean variableSet = true;
        return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    /**
     * Clears the dirty bits under the same lock that invalidateAll uses; no view is updated from
     * data.
     */
    @Override
    protected void executeBindings() {
        synchronized(this) {
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
