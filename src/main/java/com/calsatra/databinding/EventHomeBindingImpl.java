/*
 * Fills EventHomeBinding with no data and no bound expressions. The public constructor has
 * mapBindings fill a 6-slot array: slot 0 is the root LinearLayout and slots 1 to 5 come from
 * sViewsWithIds. It then passes them in the parent's parameter order. mDirtyFlags only records
 * whether the first pass has run: invalidateAll sets bit 0x1, and executeBindings clears it
 * without touching any view.
 */
package com.calsatra.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.calsatra.R;
import com.calsatra.view.OwohCoordinatorLayout;

public class EventHomeBindingImpl extends EventHomeBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        // Each id gets a fixed slot from 1 to 5; slot 0 is left for the root.
        sViewsWithIds.put(R.id.title, 1);
        sViewsWithIds.put(R.id.city, 2);
        sViewsWithIds.put(R.id.search, 3);
        sViewsWithIds.put(R.id.my, 4);
        sViewsWithIds.put(R.id.bcl, 5);
    }
    // views
    @NonNull
    private final LinearLayout rootLayout;

    public EventHomeBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // The size 6 covers slots 0 to 5, the highest index read by the private constructor.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
    }
    private EventHomeBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Slots are not passed in index order: 5 is bcl, 2 city, 4 my, 3 search and 1 title. These
        // must agree with the ids mapped in the static block.
        super(bindingComponent, root, 0
            , (OwohCoordinatorLayout) bindings[5]
            , (TextView) bindings[2]
            , (Button) bindings[4]
            , (TextView) bindings[3]
            , (LinearLayout) bindings[1]
            );
        this.rootLayout = (LinearLayout) bindings[0];
        this.rootLayout.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x1 is the only flag. It keeps hasPendingBindings true until executeBindings
                // runs.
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
        // This binding has no variables, so any id is reported as set and the value is discarded.
        boolean variableSet = true;
            return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        // Nothing is bound, so the pass only resets the flags to 0.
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
