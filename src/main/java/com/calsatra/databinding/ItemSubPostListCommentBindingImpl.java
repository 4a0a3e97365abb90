/*
 * Wraps a layout whose only mapped view is the frame and keeps the dirty flag the binding library
 * checks. The constructor maps one slot, clears its tag and calls invalidateAll to schedule a
 * rebind. setPost stores the post without marking anything dirty, and executeBindings just zeroes
 * the flags, so no view is set from data.
 */
package com.calsatra.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.calsatra.model.PostData;

public class ItemSubPostListCommentBindingImpl extends ItemSubPostListCommentBinding  {

    private static final ViewDataBinding.IncludedLayouts sIncludes;
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // No id table is needed: with one slot, the frame at slot 0 is the only view mapped.
        sViewsWithIds = null;
    }
    private long mDirtyFlags = -1L;

    public ItemSubPostListCommentBindingImpl(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 1, sIncludes, sViewsWithIds));
    }
    private ItemSubPostListCommentBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (FrameLayout) bindings[0]
            );
        this.frame.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Replaces the flags outright, so hasPendingBindings stays true until
                // executeBindings clears them.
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

    public boolean setVariable(int variableId, Object variable)  {
        boolean variableSet = true;
            // Id 2 is mPost. Other ids report false.
            if (2 == variableId) {
                setPost((PostData) variable);
            }
            else {
                variableSet = false;
            }
        return variableSet;
    }

    /**
     * Stores the post only. No dirty bit follows and no rebind is requested.
     */
    public void setPost(PostData Post) {
        this.mPost = Post;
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
