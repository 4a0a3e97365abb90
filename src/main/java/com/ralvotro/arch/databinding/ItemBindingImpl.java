/*
 * Binds a layout whose root is a ConstraintLayout and stores no variables or child views.
 * Construction maps the view tree, keeps the root, attaches the binding and marks it dirty.
 * executeBindings then only clears the flag, so a rebind changes no view.
 */
package com.ralvotro.arch.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

public class ItemBindingImpl extends ItemBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts includedLayouts = null;
    @Nullable
    private static final SparseIntArray viewIdMap = null;
    @NonNull
    private final ConstraintLayout rootLayout;
    /**
     * Starts at -1, with every bit set, so the binding counts as pending until invalidateAll
     * narrows it to 0x1. hasPendingBindings treats any nonzero value as pending.
     */
    private long dirtyFlags = -1;

    public ItemBindingImpl(@Nullable final DataBindingComponent bindingComponent,
                           @NonNull final View root) {
        // mapBindings returns an array of size 1, and its slot 0 holds the root view that the
        // private constructor casts.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 1, includedLayouts, viewIdMap));
    }

    private ItemBindingImpl(final DataBindingComponent bindingComponent,
                            final View root,
                            final Object[] bindings) {
        super(bindingComponent, root, 0);
        rootLayout = (ConstraintLayout) bindings[0];
        rootLayout.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            dirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            return dirtyFlags != 0L;
        }
    }

    @Override
    protected void executeBindings() {
        synchronized (this) {
            dirtyFlags = 0;
        }
    }

    @Override
    protected boolean onFieldChange(int index, Object localFieldObject, int fieldId) {
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        return true;
    }

}
