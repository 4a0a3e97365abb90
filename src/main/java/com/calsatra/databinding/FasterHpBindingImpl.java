/*
 * Fills FasterHpBinding from an inflated layout without binding any data. mapBindings builds a
 * 6-slot array: slot 0 is the root FrameLayout kept in rootLayout, and slots 1 to 5 are the views
 * mapped in sViewsWithIds. Those slots reach the parent in ascending order, fl1 to fl4 and then
 * hpPanel. mDirtyFlags holds one bit, which only says the first pass is still pending.
 */
package com.calsatra.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.calsatra.R;
import com.calsatra.view.HpPanelView;

public class FasterHpBindingImpl extends FasterHpBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        // Slots 1 to 4 match the parent's fl1 to fl4 parameters one to one, and slot 5 is hpPanel.
        sViewsWithIds.put(R.id.fl1, 1);
        sViewsWithIds.put(R.id.fl2, 2);
        sViewsWithIds.put(R.id.fl3, 3);
        sViewsWithIds.put(R.id.fl4, 4);
        sViewsWithIds.put(R.id.hpPanel, 5);
    }
    // views
    @NonNull
    private final FrameLayout rootLayout;

    public FasterHpBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // The size 6 covers slots 0 to 5.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
    }
    private FasterHpBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Each slot is cast to the parent's parameter type, so a view of another type at that id
        // fails here with ClassCastException.
        super(bindingComponent, root, 0
            , (FrameLayout) bindings[1]
            , (FrameLayout) bindings[2]
            , (FrameLayout) bindings[3]
            , (FrameLayout) bindings[4]
            , (HpPanelView) bindings[5]
            );
        this.rootLayout = (FrameLayout) bindings[0];
        // Only the root is untagged, since no child receives bound data.
        this.rootLayout.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Setting 0x1 keeps hasPendingBindings true until executeBindings runs.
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
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // No variables exist; any id is reported as set and the value is ignored.
        boolean variableSet = true;
            return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        // Nothing to write; the pass only resets the flags to 0.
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
