/*
 * Maps a LinearLayout root and seven id-mapped views into an eight-slot array and passes them to
 * GroupNoticeAndInfoBinding. The seven views are a BarView, a ConstraintLayout, a
 * QMUIRadiusImageView, three TextViews and an EditTextCount. No variables or expressions exist, so
 * the binding keeps only a single pending flag, which invalidateAll sets and executeBindings
 * clears.
 */
package com.calsatra.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.calsatra.R;

public class GroupNoticeAndInfoBindingImpl extends GroupNoticeAndInfoBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        // Each slot number here must match the index the constructor reads. For example, R.id.etc
        // is slot 7 and is cast to EditTextCount.
        sViewsWithIds.put(R.id.title_view, 1);
        sViewsWithIds.put(R.id.title, 2);
        sViewsWithIds.put(R.id.head, 3);
        sViewsWithIds.put(R.id.name, 4);
        sViewsWithIds.put(R.id.edit_tv, 5);
        sViewsWithIds.put(R.id.time, 6);
        sViewsWithIds.put(R.id.etc, 7);
    }
    // views
    @NonNull
    private final android.widget.LinearLayout rootLayout;

    public GroupNoticeAndInfoBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // There are 8 slots: the root at 0 and the seven mapped views at 1 to 7.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 8, sIncludes, sViewsWithIds));
    }
    private GroupNoticeAndInfoBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The superclass constructor sets the argument order: slot 5 comes first and slot 1, the
        // BarView, comes last. Reordering either side would hand views to the wrong fields.
        super(bindingComponent, root, 0
            , (android.widget.TextView) bindings[5]
            , (com.calsatra.view.EditTextCount) bindings[7]
            , (com.qmuiteam.qmui.widget.QMUIRadiusImageView) bindings[3]
            , (android.widget.TextView) bindings[4]
            , (android.widget.TextView) bindings[6]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[2]
            , (com.ralvotro.arch.ui.views.BarView) bindings[1]
            );
        this.rootLayout = (android.widget.LinearLayout) bindings[0];
        // The root's tag is cleared before setRootTag records this binding on it.
        this.rootLayout.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Only bit 0x1L is ever used. invalidateAll resets the flags to that bit rather
                // than OR-ing it in.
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
        // No variables exist, so every id returns true without storing anything.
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
