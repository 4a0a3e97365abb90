/*
 * Binds a LinearLayout-rooted layout holding barView and editTitle, and accepts one variable, an
 * Event stored as mViewModel. mapBindings fills a three-slot array (the root plus two ids), and
 * the private constructor passes slots 1 and 2 to the superclass before marking the binding dirty.
 * A later executeBindings pass only clears mDirtyFlags.
 */
package com.calsatra.databinding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

import com.calsatra.R;
import com.calsatra.ui.event.Event;

public class NewOrEditTitleBindingImpl extends NewOrEditTitleBinding  {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.barView, 1);
        sViewsWithIds.put(R.id.editTitle, 2);
    }
    private final android.widget.LinearLayout mboundView0;

    public NewOrEditTitleBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
    }
    private NewOrEditTitleBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (com.ralvotro.arch.ui.views.BarView) bindings[1]
            , (com.calsatra.view.EditTextCount) bindings[2]
            );
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Bit 1 (0x2), not bit 0, marks the pending pass; any nonzero value makes
                // hasPendingBindings return true until executeBindings resets it to 0.
                mDirtyFlags = 0x2L;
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
            // Only variable id 2 is accepted: setVariable(2, event) stores it and returns true,
            // while any other id, say 5, leaves mViewModel unchanged and returns false. A
            // non-Event value for id 2 throws ClassCastException.
            if (2 == variableId) {
                setViewModel((com.calsatra.ui.event.Event) variable);
            }
            else {
                variableSet = false;
            }
        return variableSet;
    }

    public void setViewModel(Event mViewModel) {
        // Only stores the reference that getViewModel returns; null is accepted.
        this.mViewModel = mViewModel;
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
