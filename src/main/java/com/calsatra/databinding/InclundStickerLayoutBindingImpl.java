/*
 * Finds the pager by id in a two-slot array, passes it to the parent and keeps the root
 * LinearLayout privately. With no variables, invalidateAll only sets the pending bit and
 * executeBindings only clears it, so binding never alters the pager.
 */
package com.calsatra.databinding;

import android.view.View;

import com.calsatra.R;

public class InclundStickerLayoutBindingImpl extends InclundStickerLayoutBinding  {

    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new android.util.SparseIntArray();
        // R.id.control_vp fills slot 1, which becomes controlVp. Slot 0 is the root, hence
        // 2 slots.
        sViewsWithIds.put(R.id.control_vp, 1);
    }
    // views
    private final android.widget.LinearLayout rootLayout;

    public InclundStickerLayoutBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 2, sIncludes, sViewsWithIds));
    }
    private InclundStickerLayoutBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (com.calsatra.view.NoScrollViewPager) bindings[1]
            );
        this.rootLayout = (android.widget.LinearLayout) bindings[0];
        // Clears the root's mapping tag; the pager is found by id, so it has no tag to clear.
        this.rootLayout.setTag(null);
        // Attaches this binding to the root view so that it can be found from that view
        // afterwards.
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Bit 0x1 means a full rebind is pending, and any nonzero value makes
                // hasPendingBindings return true.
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
    @Override
    protected void executeBindings() {
        // Resetting to 0 ends the pending state that hasPendingBindings reports.
        synchronized(this) {
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): null
    flag mapping end*/
}
