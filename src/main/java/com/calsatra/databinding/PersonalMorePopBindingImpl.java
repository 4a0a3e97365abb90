/*
 * Binds a ConstraintLayout-rooted layout holding three images and two labels, with no layout
 * variables and nothing observed. mapBindings fills a six-slot array, with the root in slot 0 and
 * five ids in slots 1 to 5. The private constructor casts them into the superclass, keeps the root
 * as mboundView0, tags it and schedules a first pass that only clears mDirtyFlags.
 */
package com.calsatra.databinding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

import com.calsatra.R;

public class PersonalMorePopBindingImpl extends PersonalMorePopBinding  {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.ivTriangle, 1);
        sViewsWithIds.put(R.id.ivSetting, 2);
        sViewsWithIds.put(R.id.ivEdit, 3);
        sViewsWithIds.put(R.id.tvSetting, 4);
        sViewsWithIds.put(R.id.tvEdit, 5);
    }
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;

    public PersonalMorePopBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
    }
    private PersonalMorePopBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Slots are passed in superclass order, not slot order: ivEdit is slot 3, ivSetting 2,
        // ivTriangle 1, tvEdit 5 and tvSetting 4. Swapping two entries in the id table would swap
        // those fields.
        super(bindingComponent, root, 0
            , (android.widget.ImageView) bindings[3]
            , (android.widget.ImageView) bindings[2]
            , (android.widget.ImageView) bindings[1]
            , (android.widget.TextView) bindings[5]
            , (android.widget.TextView) bindings[4]
            );
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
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
            // Any nonzero value counts, so both the initial all-ones value and the 0x1 set by
            // invalidateAll report pending.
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
        synchronized(this) {
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
