/*
 * Binds a layout with a ConstraintLayout root and three id-mapped views, with no variables and no
 * observed data. The constructor maps the tree into four slots: slot 0 is the root and slots 1 to
 * 3 are the ids in sViewsWithIds. It passes them to the base class in that class's parameter
 * order. Since there is nothing to write, executeBindings only clears the dirty flag that
 * invalidateAll set.
 */
package com.calsatra.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;

import com.calsatra.R;

public class FmtMailListBindingImpl extends FmtMailListBinding {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.bar_view, 1);
        sViewsWithIds.put(R.id.view1, 2);
        sViewsWithIds.put(R.id.bcl, 3);
    }
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout rootLayout;
    // Non-zero while a rebind is pending
    private long mDirtyFlags = -1L;

    public FmtMailListBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }
    private FmtMailListBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The base class parameter order is barView, bcl, view1, so slots 1, 3 and 2 are passed in
        // that order rather than by index.
        super(bindingComponent, root, 0
            , (com.ralvotro.arch.ui.views.BarView) bindings[1]
            , (com.calsatra.view.OwohCoordinatorLayout) bindings[3]
            , (android.view.View) bindings[2]
            );
        this.rootLayout = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.rootLayout.setTag(null);
        setRootTag(root);
        // Overwrites the starting -1 with bit 0; hasPendingBindings stays true until
        // executeBindings resets the flag to 0.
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
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // Nothing is stored and every id is reported as set.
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
}
