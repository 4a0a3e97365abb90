/*
 * Binds the function container layout. Views found by id fill slots 1-4 of a 5-slot array and are
 * passed to the parent, while the root constraint layout in slot 0 is kept privately. With no
 * variables or observed fields, its state is a single dirty bit that invalidateAll sets and
 * executeBindings clears.
 */
package com.calsatra.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

public class ChatFuncContainerBindingImpl extends ChatFuncContainerBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        // The layout has no include tags, so no include table is needed.
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        // Slots are video 1, photo 2, camera 3, image 4. The parent takes them reversed, with
        // image slot 4 first and video slot 1 last.
        sViewsWithIds.put(com.calsatra.R.id.func_video, 1);
        sViewsWithIds.put(com.calsatra.R.id.func_photo, 2);
        sViewsWithIds.put(com.calsatra.R.id.func_camera, 3);
        sViewsWithIds.put(com.calsatra.R.id.func_4, 4);
    }
    // views
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;

    public ChatFuncContainerBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }
    private ChatFuncContainerBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The casts fix the view types. A layout with a different view under one of these ids
        // fails here with ClassCastException.
        super(bindingComponent, root, 0
            , (android.widget.ImageView) bindings[4]
            , (android.widget.TextView) bindings[3]
            , (android.widget.TextView) bindings[2]
            , (android.widget.TextView) bindings[1]
            );
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        // Clears the root's mapping tag before setRootTag attaches this binding to the root.
        this.mboundView0.setTag(null);
        setRootTag(root);
        // The all-ones start value is replaced with 0x1, the only flag.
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
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No fields are observed, so only invalidateAll can mark this binding dirty.
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            mDirtyFlags = 0;
        }
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        return true;
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): invalidate all
    flag mapping end*/
}
