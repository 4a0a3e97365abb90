/*
 * Binds the normal post item, whose only view is the LinerPostView in slot 0 of a one-slot
 * bindings array. There is no variable and no expression. setVariable stores nothing, and
 * executeBindings only clears the dirty flags so that hasPendingBindings turns false.
 */
package com.calsatra.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.calsatra.ui.home.post.LinerPostView;

public class ItemPostNormalBindingImpl extends ItemPostNormalBinding {

    private static final ViewDataBinding.IncludedLayouts includedLayouts = null;
    /**
     * No view is located by id alone, so the map is null and mapBindings only fills slot 0.
     */
    private static final SparseIntArray viewIdMap = null;

    public ItemPostNormalBindingImpl(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 1, includedLayouts, viewIdMap));
    }
    private ItemPostNormalBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (LinerPostView) bindings[0]
            );
        this.postView.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x1 is the only flag this class uses; it just keeps hasPendingBindings true
                // until the next executeBindings.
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
        // Returns true for any id and value, although nothing is stored or bound.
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

    private  long mDirtyFlags = 0xffffffffffffffffL;
}
