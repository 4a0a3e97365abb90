/*
 * Concrete binding for the country code screen. The constructor maps the root plus two ids into
 * three slots and passes them up, and the root doubles as the llLayout field. No expression is
 * bound, so executeBindings only clears mDirtyFlags. setVariable routes id 9 to setViewModel,
 * which keeps the CountryCodeVM for getViewModel.
 */
package com.calsatra.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.calsatra.R;

public class FragmentCountryCodeBindingImpl extends FragmentCountryCodeBinding {

    private static final ViewDataBinding.IncludedLayouts sIncludes;
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.sv_search, 1);
        // The SearchView is at slot 1 and the RecyclerView at slot 2. Slot 0 is the root, hence
        // the three slots in mapBindings.
        sViewsWithIds.put(R.id.rvCountryCode, 2);
    }

    public FragmentCountryCodeBindingImpl(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
    }
    private FragmentCountryCodeBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The root from slot 0 is passed as llLayout, so this class has no separate root field and
        // clears the root's tag through llLayout.
        super(bindingComponent, root, 0, (android.widget.LinearLayout) bindings[0]
            , (androidx.recyclerview.widget.RecyclerView) bindings[2]
            , (androidx.appcompat.widget.SearchView) bindings[1]
            );
        this.llLayout.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x2 is the highest bit in the mapping below, so hasPendingBindings stays true
                // until executeBindings zeroes the flags.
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
        // A value that is not a CountryCodeVM throws ClassCastException, and any other id returns
        // false.
        if (9 == variableId) {
            setViewModel((com.calsatra.di.vm.CountryCodeVM) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setViewModel(com.calsatra.di.vm.CountryCodeVM mViewModel) {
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
    /* flag mapping
        flag 0 (0x1L): mViewModel
        flag 1 (0x2L): null
    flag mapping end*/
}
