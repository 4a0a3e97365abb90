/*
 * Concrete binding for the bar layout, which has a LinearLayout root and stores no variables. A
 * static table gives each view id a slot, mapBindings fills a 13-slot array from the inflated
 * tree, and the private constructor casts each slot into its field in the parent. invalidateAll
 * marks the binding dirty and executeBindings only clears that mark, so rebinding changes no view.
 */
package com.ralvotro.arch.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.qmuiteam.qmui.widget.QMUIRadiusImageView;
import com.ralvotro.arch.R;

public class ViewBarBindingImpl extends ViewBarBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts includedLayouts = null;
    /**
     * Keyed by view id, with the slot in the array from mapBindings as the value. Slot 0 is kept
     * for the root, so the twelve ids use slots 1 to 12.
     */
    @Nullable
    private static final SparseIntArray viewIdMap = new SparseIntArray();
    @Nullable
    private final LinearLayout rootLayout;
    /**
     * Starts at -1, so the binding reads as pending until the constructor's invalidateAll sets it
     * to 0x1.
     */
    private long dirtyFlags = -1;

    static {
        viewIdMap.put(R.id.padding_top_view, 1);
        viewIdMap.put(R.id.title_ll, 2);
        viewIdMap.put(R.id.left_iv_1, 3);
        viewIdMap.put(R.id.left_iv_2, 4);
        viewIdMap.put(R.id.left_iv_3, 5);
        viewIdMap.put(R.id.title_area, 6);
        viewIdMap.put(R.id.title, 7);
        viewIdMap.put(R.id.level_name, 8);
        viewIdMap.put(R.id.right_iv_2, 9);
        viewIdMap.put(R.id.right_iv_1, 10);
        viewIdMap.put(R.id.right_tv, 11);
        viewIdMap.put(R.id.divider, 12);
    }

    public ViewBarBindingImpl(@Nullable final DataBindingComponent bindingComponent,
                              @NonNull final View root) {
        // Size 13 covers slot 0 for the root and slots 1 to 12 from the table, so adding an id to
        // the table means raising this count.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 13, includedLayouts, viewIdMap));
    }

    private ViewBarBindingImpl(final DataBindingComponent bindingComponent,
                               final View root,
                               final Object[] bindings) {
        // Every cast must use the slot given in the static block. For example, titleLl comes
        // from R.id.title_ll in slot 2. rightIv1 is slot 10 and rightIv2 is slot 9, which is
        // the reverse of their names.
        super(bindingComponent, root, 0,
                (View) bindings[12],
                (ImageView) bindings[3],
                (ImageView) bindings[4],
                (QMUIRadiusImageView) bindings[5],
                (TextView) bindings[8],
                (FrameLayout) bindings[1],
                (ImageView) bindings[10],
                (ImageView) bindings[9],
                (TextView) bindings[11],
                (TextView) bindings[7],
                (LinearLayout) bindings[6],
                (ConstraintLayout) bindings[2]);
        rootLayout = (LinearLayout) bindings[0];
        rootLayout.setTag(null);
        setRootTag(root);
        // Called last, so the rebind request comes after every field, rootLayout included, has
        // been assigned.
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

    /**
     * Clears the dirty mark under the same lock that invalidateAll takes. hasPendingBindings stays
     * false until the next invalidateAll.
     */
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
