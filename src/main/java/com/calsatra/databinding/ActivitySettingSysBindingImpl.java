/*
 * Binds a settings layout whose LinearLayout root holds four RowLayout views found by id. It has
 * no variables and observes nothing, so a rebind only clears the dirty flag and never writes to a
 * view.
 */
package com.calsatra.databinding;

import android.view.View;

import com.calsatra.R;

public class ActivitySettingSysBindingImpl extends ActivitySettingSysBinding  {

    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new android.util.SparseIntArray();
        // Each id maps to a slot of the bindings array. Slot 0 is the root, which is why
        // mapBindings is asked for 5 slots.
        sViewsWithIds.put(R.id.loadVideo, 1);
        sViewsWithIds.put(R.id.autoPlayVideo, 2);
        sViewsWithIds.put(R.id.language, 3);
        sViewsWithIds.put(R.id.cache, 4);
    }
    private final android.widget.LinearLayout mboundView0;

    public ActivitySettingSysBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }
    private ActivitySettingSysBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Zero local fields, since nothing is observed. The views are handed up in slot order 2,
        // 4, 3, 1, not in id order.
        super(bindingComponent, root, 0
            , (com.ralvotro.arch.ui.views.RowLayout) bindings[2]
            , (com.ralvotro.arch.ui.views.RowLayout) bindings[4]
            , (com.ralvotro.arch.ui.views.RowLayout) bindings[3]
            , (com.ralvotro.arch.ui.views.RowLayout) bindings[1]
            );
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Replaces the initial all-ones value with 0x1, the only flag used. requestRebind
                // schedules executeBindings, which resets it to 0.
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
        // Accepts any variable id and reports success without storing anything.
        boolean variableSet = true;
            return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
