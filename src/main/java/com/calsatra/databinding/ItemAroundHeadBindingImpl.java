/*
 * Binds the around-header item layout without reading any data: it locates five views and exposes
 * the root and four children through the base class. The constructor maps the views, clears the
 * root's lookup tag and marks everything dirty. executeBindings then only clears the flag, because
 * no expression reads a value.
 */
package com.calsatra.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.calsatra.R;
import com.ralvotro.arch.ui.views.RowLayout;

public class ItemAroundHeadBindingImpl extends ItemAroundHeadBinding {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Maps view ids to slots in the mapBindings array; slot 0 is reserved for the root view.
     */
    private static final SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.allAround, 1);
        sViewsWithIds.put(R.id.around, 2);
        sViewsWithIds.put(R.id.allEvent, 3);
        sViewsWithIds.put(R.id.event, 4);
    }

    public ItemAroundHeadBindingImpl(DataBindingComponent bindingComponent, View root) {
        // Five slots: the root at 0 and the four id-mapped views at 1 to 4.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }
    private ItemAroundHeadBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // No observed fields. The arguments follow the slot numbers above, so around (slot 2) is
        // the first RecyclerView and the root LinearLayout is passed last.
        super(bindingComponent, root, 0
            , (RowLayout) bindings[1]
            , (RowLayout) bindings[3]
            , (RecyclerView) bindings[2]
            , (RecyclerView) bindings[4]
            , (LinearLayout) bindings[0]
            );
        this.layoutAround.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Sets the single invalidate-all bit and schedules a pass that only resets it.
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
        // Reports every variable id as accepted without storing anything, so callers never get
        // false from this binding.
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
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
