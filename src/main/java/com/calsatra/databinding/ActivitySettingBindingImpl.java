/*
 * Creates the settings screen binding from an inflated tree. Each row and the version switch are
 * found by id into slots 1 to 9, and the root layout fills slot 0. There are no variables or
 * observed fields, so the dirty long only records a pending invalidation, and each pass just
 * clears it.
 */
package com.calsatra.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.ViewDataBinding;

import com.calsatra.R;

public class ActivitySettingBindingImpl extends ActivitySettingBinding  {

    private static final ViewDataBinding.IncludedLayouts sIncludes;
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.acc, 1);
        sViewsWithIds.put(R.id.msg, 2);
        sViewsWithIds.put(R.id.sys, 3);
        sViewsWithIds.put(R.id.userAgreement, 4);
        sViewsWithIds.put(R.id.pp, 5);
        sViewsWithIds.put(R.id.feedback, 6);
        sViewsWithIds.put(R.id.ver, 7);
        sViewsWithIds.put(R.id.llSwitchVer, 8);
        sViewsWithIds.put(R.id.switchVer, 9);
    }
    // views
    private final android.widget.LinearLayout mboundView0;

    public ActivitySettingBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root) {
        // The count of 10 covers the root slot plus the nine id entries above.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 10, sIncludes, sViewsWithIds));
    }
    private ActivitySettingBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Zero local fields are reserved, which is why onFieldChange returns false for every id.
        // Arguments follow the parent's parameter order, so slot numbers jump around: feedback is
        // slot 6 and llSwitchVer is slot 8.
        super(bindingComponent, root, 0
            , (com.ralvotro.arch.ui.views.RowLayout) bindings[1]
            , (com.ralvotro.arch.ui.views.RowLayout) bindings[6]
            , (android.widget.LinearLayout) bindings[8]
            , (com.ralvotro.arch.ui.views.RowLayout) bindings[2]
            , (com.ralvotro.arch.ui.views.RowLayout) bindings[5]
            , (android.widget.TextView) bindings[9]
            , (com.ralvotro.arch.ui.views.RowLayout) bindings[3]
            , (com.ralvotro.arch.ui.views.RowLayout) bindings[4]
            , (com.ralvotro.arch.ui.views.RowLayout) bindings[7]
            );
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Bit 0x1 is the only flag, so hasPendingBindings reports true from here until the
                // scheduled pass clears it.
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
        // No variables exist, yet every id is reported as set.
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
    /* flag mapping
        flag 0 (0x1L): invalidateAll
    flag mapping end*/
}
