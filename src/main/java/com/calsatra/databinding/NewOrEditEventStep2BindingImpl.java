/*
 * Wires a LinearLayout-rooted layout to seven typed view fields, with no layout variables and
 * nothing observed. The public constructor has mapBindings walk the root once into an eight-slot
 * array keyed by the id table. The private constructor then casts those slots into the superclass
 * fields, tags the root and marks the binding dirty. A later executeBindings pass only clears
 * mDirtyFlags, which hasPendingBindings reports on.
 */
package com.calsatra.databinding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

import com.calsatra.R;

public class NewOrEditEventStep2BindingImpl extends NewOrEditEventStep2Binding  {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Maps each view id to its slot in the bindings array; slot 0 is kept for the root, so the
     * seven ids fill slots 1 to 7 and mapBindings is asked for 8 slots.
     */
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.scrollView, 1);
        sViewsWithIds.put(R.id.etc, 2);
        sViewsWithIds.put(R.id.eventContent, 3);
        sViewsWithIds.put(R.id.insert_text, 4);
        sViewsWithIds.put(R.id.insert_pic, 5);
        sViewsWithIds.put(R.id.insert_video, 6);
        sViewsWithIds.put(R.id.preview, 7);
    }
    private final android.widget.LinearLayout mboundView0;

    public NewOrEditEventStep2BindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 8, sIncludes, sViewsWithIds));
    }
    private NewOrEditEventStep2BindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Arguments follow the superclass parameter order, not slot order: slot 5 (insert_pic)
        // goes before slot 4 (insert_text). A view of another type under one of these ids throws
        // ClassCastException here.
        super(bindingComponent, root, 0
            , (com.calsatra.view.EditTextCount) bindings[2]
            , (androidx.recyclerview.widget.RecyclerView) bindings[3]
            , (com.ralvotro.arch.ui.views.StateButton) bindings[5]
            , (com.ralvotro.arch.ui.views.StateButton) bindings[4]
            , (com.ralvotro.arch.ui.views.StateButton) bindings[6]
            , (com.ralvotro.arch.ui.views.StateButton) bindings[7]
            , (androidx.core.widget.NestedScrollView) bindings[1]
            );
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        // Runs last, after every view field is set, so the first rebind it requests finds a
        // complete binding.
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
}
