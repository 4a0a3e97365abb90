package com.calsatra.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

/**
 * Binding for the group header. The root is exposed as rootLayout, so there is no private root
 * field.
 */
public class ChatGroupHeaderBindingImpl extends ChatGroupHeaderBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        // Five views are found by id in slots 1-5, plus the root at 0, giving the size 6 passed to
        // mapBindings.
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(com.calsatra.R.id.relative_text, 1);
        sViewsWithIds.put(com.calsatra.R.id.header_iv_1, 2);
        sViewsWithIds.put(com.calsatra.R.id.header_iv_2, 3);
        sViewsWithIds.put(com.calsatra.R.id.header_iv_3, 4);
        sViewsWithIds.put(com.calsatra.R.id.header_iv_4, 5);
    }

    public ChatGroupHeaderBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
    }
    private ChatGroupHeaderBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Slot 0 (the root) fills rootLayout. The image views follow in slots 2-5, and the text
        // view is slot 1 passed last.
        super(bindingComponent, root, 0
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[0]
            , (com.qmuiteam.qmui.widget.QMUIRadiusImageView) bindings[2]
            , (com.qmuiteam.qmui.widget.QMUIRadiusImageView) bindings[3]
            , (com.qmuiteam.qmui.widget.QMUIRadiusImageView) bindings[4]
            , (com.qmuiteam.qmui.widget.QMUIRadiusImageView) bindings[5]
            , (android.widget.TextView) bindings[1]
            );
        // The root's tag is cleared through the public field, since rootLayout is the root.
        this.rootLayout.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x1 is the only flag. executeBindings just resets it.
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
