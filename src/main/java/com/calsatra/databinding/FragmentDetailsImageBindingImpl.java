/*
 * Concrete binding for the detail image layout. The constructor finds one ImageView by id, hands
 * it up as imageView and keeps the QMUIRelativeLayout root. setVariable accepts id 9 and stores
 * the ImageVM for getViewModel. No expression reads it, so executeBindings only clears
 * mDirtyFlags, which invalidateAll sets and hasPendingBindings checks.
 */
package com.calsatra.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.calsatra.R;
import com.qmuiteam.qmui.layout.QMUIRelativeLayout;

public class FragmentDetailsImageBindingImpl extends FragmentDetailsImageBinding {

    private static final ViewDataBinding.IncludedLayouts sIncludes;
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        // The view with id content fills slot 1 and becomes imageView. Slot 0 is the root, so
        // mapBindings gets two slots.
        sViewsWithIds.put(R.id.content, 1);
    }
    private final QMUIRelativeLayout rootLayout;

    public FragmentDetailsImageBindingImpl(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 2, sIncludes, sViewsWithIds));
    }
    private FragmentDetailsImageBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0, (android.widget.ImageView) bindings[1]
            );
        this.rootLayout = (com.qmuiteam.qmui.layout.QMUIRelativeLayout) bindings[0];
        // Clears the root's tag after mapping; setRootTag then stores this binding on the root
        // view.
        this.rootLayout.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x2 is the full-refresh bit, while flag 0 is listed for mViewModel.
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
        // A value that is not an ImageVM throws ClassCastException, and other ids return false.
        if (9 == variableId) {
            setViewModel((com.calsatra.di.vm.ImageVM) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setViewModel(com.calsatra.di.vm.ImageVM mViewModel) {
        this.mViewModel = mViewModel;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            // Flags are zeroed under the lock even though no view is updated, which is what makes
            // hasPendingBindings return false afterwards.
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
