/*
 * Wraps the inflated new city choose layout: three slots hold the root LinearLayout, the
 * view_search_bar include binding and the city container, and the search bar is the only observed
 * part. Invalidation, the lifecycle owner and each rebind pass are forwarded to it. Its changes
 * set bit 0x1 here, invalidateAll sets bit 0x2, and executeBindings clears both before running the
 * search bar's bindings.
 */
package com.calsatra.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LifecycleOwner;

public class FragmentNewCityChooseBindingImpl extends FragmentNewCityChooseBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        // Slot 0, the root itself, contains the include, so the include's binding goes to slot 1.
        sIncludes = new ViewDataBinding.IncludedLayouts(3);
        sIncludes.setIncludes(0, 
            new String[] {"view_search_bar"},
            new int[] {1},
            new int[] {com.calsatra.R.layout.view_search_bar});
        sViewsWithIds = new SparseIntArray();
        // Slot 2 is found by resource id.
        sViewsWithIds.put(com.calsatra.R.id.flCityContainer, 2);
    }
    // views
    @NonNull
    private final android.widget.LinearLayout mboundView0;

    public FragmentNewCityChooseBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // Three slots, matching the IncludedLayouts size.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
    }
    private FragmentNewCityChooseBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // One observed local field, the search bar, handled as id 0 in onFieldChange.
        super(bindingComponent, root, 1
            , (android.widget.FrameLayout) bindings[2]
            , (com.calsatra.databinding.ViewSearchBarBinding) bindings[1]
            );
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        // Called after the fields are set, because invalidateAll uses searchBar.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Overwrites the flags with the unnamed full-rebind bit 0x2.
                mDirtyFlags = 0x2L;
        }
        // The include is invalidated too, so its bindings rerun in the same pass.
        searchBar.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        // Pending work in the search bar counts as pending here.
        if (searchBar.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public void setLifecycleOwner(@Nullable LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        // The search bar is given the same lifecycle owner as this binding.
        searchBar.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeSearchBar((com.calsatra.databinding.ViewSearchBarBinding) object, fieldId);
        }
        return false;
    }
    private boolean onChangeSearchBar(com.calsatra.databinding.ViewSearchBarBinding SearchBar, int fieldId) {
        // Only field id 0 sets bit 0x1; any other id returns false and asks for no rebind.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            mDirtyFlags = 0;
        }
        // No views of its own are bound, so the pass only runs the search bar's bindings after
        // clearing the flags.
        executeBindingsOn(searchBar);
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // Returns true for any id and stores nothing.
        return true;
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): searchBar
        flag 1 (0x2L): null
    flag mapping end*/
}
