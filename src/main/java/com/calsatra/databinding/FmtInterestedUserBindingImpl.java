/*
 * Binds a layout whose root is a ConstraintLayout and exposes five child views found by resource
 * id. It has no variables and observes no data. The public constructor maps the view tree into an
 * array of six slots: slot 0 is the root and slots 1 to 5 are the views listed in sViewsWithIds.
 * It then hands the typed views to the base class. A rebind only resets the dirty flag, so no view
 * is ever written to after inflation.
 */
package com.calsatra.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;

import com.calsatra.R;

public class FmtInterestedUserBindingImpl extends FmtInterestedUserBinding {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new android.util.SparseIntArray();
        // Each id maps to its slot in the bindings array, and the private constructor reads slots
        // 1 to 5 by these numbers, so renumbering here must be matched there.
        sViewsWithIds.put(R.id.bar_view, 1);
        sViewsWithIds.put(R.id.view1, 2);
        sViewsWithIds.put(R.id.bcl, 3);
        sViewsWithIds.put(R.id.skip, 4);
        sViewsWithIds.put(R.id.followToAll, 5);
    }
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout rootLayout;
    // Non-zero while a rebind is pending
    private long mDirtyFlags = -1L;

    public FmtInterestedUserBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // Six slots: the root at 0 plus the five ids above.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
    }
    private FmtInterestedUserBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (com.ralvotro.arch.ui.views.BarView) bindings[1]
            , (com.calsatra.view.OwohCoordinatorLayout) bindings[3]
            , (android.widget.TextView) bindings[5]
            , (android.widget.TextView) bindings[4]
            , (android.view.View) bindings[2]
            );
        this.rootLayout = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.rootLayout.setTag(null);
        setRootTag(root);
        // Replaces the starting -1 with bit 0 so one rebind is scheduled; executeBindings then
        // sets the flag back to 0 and hasPendingBindings turns false.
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
        // Nothing is stored and every id, whatever its value, is reported as set.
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
