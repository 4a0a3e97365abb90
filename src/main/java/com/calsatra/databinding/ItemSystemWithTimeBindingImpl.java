/*
 * Binds a layout with a LinearLayout root, a date TextView and a system_msg
 * QMUISpanTouchFixTextView, and holds no data variables. The public constructor maps the inflated
 * tree into a three-slot array. The private constructor casts those slots into the base fields,
 * then calls invalidateAll to mark the binding dirty and ask for a rebind. executeBindings later
 * only resets the flag and writes nothing to any view, so these views get their content from
 * outside this class.
 */
package com.calsatra.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

public class ItemSystemWithTimeBindingImpl extends ItemSystemWithTimeBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds = new android.util.SparseIntArray();
    static {
        // date and system_msg take slots 1 and 2 and the root takes slot 0, which gives the size
        // of 3 passed to mapBindings.
        sViewsWithIds.put(com.calsatra.R.id.date, 1);
        sViewsWithIds.put(com.calsatra.R.id.system_msg, 2);
    }
    @NonNull
    private final android.widget.LinearLayout mboundView0;

    public ItemSystemWithTimeBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
    }
    private ItemSystemWithTimeBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (android.widget.TextView) bindings[1]
            , (com.qmuiteam.qmui.widget.textview.QMUISpanTouchFixTextView) bindings[2]
            );
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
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
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // No variable fields exist, so nothing is stored and every id gets true.
        boolean variableSet = true;
            return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        // Resetting the flag is the whole pass, so hasPendingBindings turns false after one
        // execution.
        synchronized(this) {
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
