/*
 * Creates the publish search binding from an inflated tree. The root in slot 0 includes the header
 * layout into slot 1, and the list is found by id in slot 2. Dirty bits guarded by this object's
 * lock track pending work. Nothing is bound directly, so each pass clears the bits and runs the
 * header binding's own pass.
 */
package com.calsatra.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LifecycleOwner;

import com.calsatra.BR;
import com.calsatra.R;

public class ActivityPublishSearchBindingImpl extends ActivityPublishSearchBinding  {

    private static final ViewDataBinding.IncludedLayouts sIncludes;
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = new ViewDataBinding.IncludedLayouts(3);
        sIncludes.setIncludes(0, 
            new String[] {"publish_search_head"},
            new int[] {1},
            new int[] {R.layout.publish_search_head});
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.rv, 2);
    }
    // views
    private final android.widget.LinearLayout mboundView0;

    public ActivityPublishSearchBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
    }
    private ActivityPublishSearchBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // One local field, id 0, tracks headSearch in onFieldChange.
        super(bindingComponent, root, 1
            , (com.calsatra.databinding.PublishSearchHeadBinding) bindings[1]
            , (androidx.recyclerview.widget.RecyclerView) bindings[2]
            );
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Bit 0x2 marks a full invalidation and replaces any pending header bit. The
                // header is invalidated as well, so both rebind on the next pass.
                mDirtyFlags = 0x2L;
        }
        headSearch.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        // The header's pending state counts as pending here, so a caller waiting on this binding
        // also waits on the header.
        if (headSearch.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable)  {
        boolean variableSet = true;
        return variableSet;
    }

    @Override
    public void setLifecycleOwner(LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        // Passes the owner down, so the header observes live data under the same lifecycle as this
        // binding.
        headSearch.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onPublishSearchHeadChanged((com.calsatra.databinding.PublishSearchHeadBinding) object, fieldId);
        }
        return false;
    }
    private boolean onPublishSearchHeadChanged(com.calsatra.databinding.PublishSearchHeadBinding PublishSearchHead, int fieldId) {
        switch (fieldId) {
            // Only BR._all marks the header dirty with 0x1. Other field ids return false, and no
            // rebind follows.
            case BR._all: {
                synchronized(this) {
                        mDirtyFlags |= 0x1L;
                }
                return true;
            }
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            // Cleared before the header runs, so a change raised during its pass is kept for the
            // next one.
            mDirtyFlags = 0;
        }
        executeBindingsOn(headSearch);
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): headSearch
        flag 1 (0x2L): invalidateAll
    flag mapping end*/
}
