/*
 * Binds a layout that has no variables or observed data: it only finds its cancel and content
 * views by id, so each refresh just clears the dirty bits. The constructor maps the views, hands
 * them to the base class and schedules one pass that does nothing beyond resetting mDirtyFlags.
 */
package com.calsatra.databinding;

import android.view.View;

import com.calsatra.R;

public class ControlPopBindingImpl extends ControlPopBinding  {

    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new android.util.SparseIntArray();
        // The values are slots in the bindings array: 1 goes to contentLayout and 2 to cancel
        // in the constructor.
        sViewsWithIds.put(R.id.ll, 1);
        sViewsWithIds.put(R.id.cancel, 2);
    }
    // views
    private final android.widget.FrameLayout mboundView0;

    private long mDirtyFlags = -1L;

    public ControlPopBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root) {
        // Array size 3: slot 0 is the root FrameLayout, found by its tag, and slots 1 and 2 are
        // filled by id from sViewsWithIds.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3 , sIncludes, sViewsWithIds));
    }
    // Instantiation
    private ControlPopBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (android.widget.TextView) bindings[2]
            , (android.widget.LinearLayout) bindings[1]
            );
        this.mboundView0 = (android.widget.FrameLayout) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x1 is the only flag; it keeps hasPendingBindings true until the scheduled pass
                // runs.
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
        switch (localFieldId) {
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            // With no bindings to apply, clearing the bits is all a pass does, after which
            // hasPendingBindings reports false.
            mDirtyFlags = 0;
        }
    }
    /* flag mapping
        flag 0 (0x1L): all bindings
    flag mapping end*/
}
