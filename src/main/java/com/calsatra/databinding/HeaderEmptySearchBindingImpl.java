/*
 * Turns an inflated empty-search header into a binding: mapBindings fills a ten-slot array from
 * the id table, the constructor casts slots into the nine parent fields, and the root LinearLayout
 * is kept privately. There are no variables, so the dirty flag only signals a pending full rebind,
 * which executeBindings clears without changing any view.
 */
package com.calsatra.databinding;

import android.view.View;

import com.calsatra.R;

public class HeaderEmptySearchBindingImpl extends HeaderEmptySearchBinding  {

    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Slots 1 to 9 come from these ids and slot 0 holds the root, which is why mapBindings is
     * asked for 10 slots.
     */
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.llSearchRecord, 1);
        sViewsWithIds.put(R.id.ivClearSearchHistory, 2);
        sViewsWithIds.put(R.id.flowLayout, 3);
        sViewsWithIds.put(R.id.llEvent, 4);
        sViewsWithIds.put(R.id.tvEventMore, 5);
        sViewsWithIds.put(R.id.rvEvent, 6);
        sViewsWithIds.put(R.id.tvHashTagMore, 7);
        sViewsWithIds.put(R.id.rvHashTag, 8);
        sViewsWithIds.put(R.id.tvUserMore, 9);
    }
    // views
    private final android.widget.LinearLayout mboundView0;

    public HeaderEmptySearchBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 10, sIncludes, sViewsWithIds));
    }
    private HeaderEmptySearchBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Slots are passed in the parent's parameter order, not slot order: slot 3 (flowLayout)
        // goes first and slot 1 (llSearchRecord) fourth. Adding a view therefore means changing
        // the id table, the slot count and this list together.
        super(bindingComponent, root, 0
            , (com.zhy.view.flowlayout.TagFlowLayout) bindings[3]
            , (android.widget.ImageView) bindings[2]
            , (android.widget.LinearLayout) bindings[4]
            , (android.widget.LinearLayout) bindings[1]
            , (androidx.recyclerview.widget.RecyclerView) bindings[6]
            , (androidx.recyclerview.widget.RecyclerView) bindings[8]
            , (android.widget.TextView) bindings[5]
            , (android.widget.TextView) bindings[7]
            , (android.widget.TextView) bindings[9]
            );
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        // Clears the layout tag that marked the root for mapping.
        this.mboundView0.setTag(null);
        setRootTag(root);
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
    public boolean setVariable(int variableId, Object variable)  {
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
    /* flag mapping
        flag 0 (0x1L): null
    flag mapping end*/
}
