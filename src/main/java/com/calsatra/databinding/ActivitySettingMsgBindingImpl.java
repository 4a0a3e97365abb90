/*
 * Creates the message settings binding by mapping the push, tone and vibrate ids to slots 1 to 3,
 * with the root layout in slot 0. It then hands those rows to the parent constructor in that
 * order. No data is bound: the single dirty bit only marks a pending invalidation, which each pass
 * clears.
 */
package com.calsatra.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.ViewDataBinding;

import com.calsatra.R;

public class ActivitySettingMsgBindingImpl extends ActivitySettingMsgBinding  {

    private static final ViewDataBinding.IncludedLayouts sIncludes;
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.push, 1);
        sViewsWithIds.put(R.id.tone, 2);
        sViewsWithIds.put(R.id.vibrate, 3);
    }
    // views
    private final android.widget.LinearLayout mboundView0;

    public ActivitySettingMsgBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root) {
        // Four slots: the root plus the three id entries.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }
    private ActivitySettingMsgBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Slot 1 (push id) becomes pushRow, slot 2 becomes toneRow and slot 3 becomes vibrateRow.
        // Zero local fields are reserved, matching an onFieldChange that returns false for every
        // id.
        super(bindingComponent, root, 0
            , (com.ralvotro.arch.ui.views.RowLayout) bindings[1]
            , (com.ralvotro.arch.ui.views.RowLayout) bindings[2]
            , (com.ralvotro.arch.ui.views.RowLayout) bindings[3]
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
        // Every id is reported as set, though nothing is stored.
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
