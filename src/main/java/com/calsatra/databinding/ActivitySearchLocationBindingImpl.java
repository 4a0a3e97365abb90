/*
 * Creates the location search binding from an inflated tree. The root in slot 0 includes the
 * search bar layout into slot 1, and the placeholder view is found by id in slot 2. Slots are
 * handed to the parent in its parameter order, so placeholder (slot 2) comes before search bar
 * (slot 1). Dirty bits under this object's lock record pending work. Every pass clears them and
 * runs the search bar's own bindings.
 */
package com.calsatra.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LifecycleOwner;

import com.calsatra.BR;
import com.calsatra.R;

public class ActivitySearchLocationBindingImpl extends ActivitySearchLocationBinding  {

    private static final ViewDataBinding.IncludedLayouts sIncludes;
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = new ViewDataBinding.IncludedLayouts(3);
        sIncludes.setIncludes(0, 
            new String[] {"view_search_bar"},
            new int[] {1},
            new int[] {R.layout.view_search_bar});
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.placeholder_view, 2);
    }
    // views
    private final android.widget.LinearLayout mboundView0;

    public ActivitySearchLocationBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
    }
    private ActivitySearchLocationBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // One local field, id 0, is routed by onFieldChange to the search bar handler.
        super(bindingComponent, root, 1
            , (com.calsatra.owohim.business.base.list.PlaceholderView) bindings[2]
            , (com.calsatra.databinding.ViewSearchBarBinding) bindings[1]
            );
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x2 is the invalidateAll bit. Assigning it drops a pending 0x1 search bar bit,
                // and the pass it schedules runs the child anyway.
                mDirtyFlags = 0x2L;
        }
        searchBarBinding.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        // A search bar with pending work makes this binding report pending too, even when its own
        // bits are clear.
        if (searchBarBinding.hasPendingBindings()) {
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
        // Keeps the included search bar on the same lifecycle owner as this binding.
        searchBarBinding.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onSearchBarChanged((com.calsatra.databinding.ViewSearchBarBinding) object, fieldId);
        }
        return false;
    }
    private boolean onSearchBarChanged(com.calsatra.databinding.ViewSearchBarBinding SearchBar, int fieldId) {
        switch (fieldId) {
            // Only a whole-object change sets 0x1 and returns true; any other field id is ignored.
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
            // The bits are cleared under the lock before delegating. A change arriving during the
            // child's pass then triggers a later pass.
            mDirtyFlags = 0;
        }
        executeBindingsOn(searchBarBinding);
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): searchBar
        flag 1 (0x2L): invalidateAll
    flag mapping end*/
}
