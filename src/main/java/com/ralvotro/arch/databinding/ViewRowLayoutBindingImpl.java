/*
 * Concrete binding for the row layout, which has a LinearLayout root and stores no variables. The
 * static block maps thirteen view ids to slots 1 to 13. mapBindings fills a 14-slot array from the
 * inflated tree with the root in slot 0, and the private constructor casts each slot into its
 * field in the parent. Rebinding only clears the dirty flag, so this class changes no view.
 */
package com.ralvotro.arch.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Space;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.ralvotro.arch.R;

public class ViewRowLayoutBindingImpl extends ViewRowLayoutBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts includedLayouts = null;
    /**
     * Slot numbers follow the order of the puts, not the blank numbers. For example, blank5 takes
     * slot 8 and blank8 takes slot 13.
     */
    @Nullable
    private static final SparseIntArray viewIdMap = new SparseIntArray();
    @Nullable
    private final LinearLayout rootLayout;
    /**
     * The value -1 counts as pending in hasPendingBindings until the constructor's invalidateAll
     * replaces it with 0x1.
     */
    private long dirtyFlags = -1;

    static {
        viewIdMap.put(R.id.blank1, 1);
        viewIdMap.put(R.id.left_drawable_iv, 2);
        viewIdMap.put(R.id.blank2, 3);
        viewIdMap.put(R.id.title, 4);
        viewIdMap.put(R.id.container, 5);
        viewIdMap.put(R.id.type_normal, 6);
        viewIdMap.put(R.id.content, 7);
        viewIdMap.put(R.id.blank5, 8);
        viewIdMap.put(R.id.right_drawable_iv, 9);
        viewIdMap.put(R.id.blank6, 10);
        viewIdMap.put(R.id.blank7, 11);
        viewIdMap.put(R.id.divider, 12);
        viewIdMap.put(R.id.blank8, 13);
    }

    public ViewRowLayoutBindingImpl(@Nullable final DataBindingComponent bindingComponent,
                                    @NonNull final View root) {
        // 14 is one root slot plus thirteen table slots. The highest slot in the table, 13 for
        // R.id.blank8, is the last index of the array.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 14, includedLayouts, viewIdMap));
    }

    private ViewRowLayoutBindingImpl(final DataBindingComponent bindingComponent,
                                     final View root,
                                     final Object[] bindings) {
        // Each cast must use the slot from the static block. For example, blank6 comes from
        // bindings[10] for R.id.blank6, and leftDrawableIv comes from bindings[2].
        super(bindingComponent, root, 0,
                (Space) bindings[1],
                (Space) bindings[3],
                (Space) bindings[8],
                (Space) bindings[10],
                (Space) bindings[11],
                (Space) bindings[13],
                (LinearLayout) bindings[5],
                (TextView) bindings[7],
                (View) bindings[12],
                (ImageView) bindings[2],
                (ImageView) bindings[9],
                (TextView) bindings[4],
                (LinearLayout) bindings[6]);
        // The root comes from slot 0, which the table never uses, and is cast to LinearLayout. A
        // root of a different type throws ClassCastException here.
        rootLayout = (LinearLayout) bindings[0];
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
