/*
 * Maps a layout whose ConstraintLayout root sits in slot 0 into an eight-slot array. The other
 * seven slots hold a BarView, a second ConstraintLayout, a RecyclerView, a DragSeekBar, a
 * RangeSeekBar, an AspectFrameLayout and an ImageView. Unlike the other bindings shown, this one
 * keeps no root field of its own. The root view is passed up with the rest, and the rootLayout it
 * later tags is declared outside this class. No variables exist, so the pending flag is the only
 * state.
 */
package com.calsatra.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.calsatra.R;

public class HandleMediaBindingImpl extends HandleMediaBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        // Slot numbers must match the casts in the constructor. For example, imgVideo is slot 7
        // and is cast to ImageView.
        sViewsWithIds.put(R.id.barView, 1);
        sViewsWithIds.put(R.id.layoutStickerTool, 2);
        sViewsWithIds.put(R.id.thumbRecyclerView, 3);
        sViewsWithIds.put(R.id.mDragSeekBar, 4);
        sViewsWithIds.put(R.id.rangeSeekBar, 5);
        sViewsWithIds.put(R.id.layoutAspect, 6);
        sViewsWithIds.put(R.id.imgVideo, 7);
    }

    public HandleMediaBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // There are 8 slots: the root at 0 and seven id-mapped views.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 8, sIncludes, sViewsWithIds));
    }
    private HandleMediaBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // bindings[0], the root ConstraintLayout, is passed as the seventh argument together with
        // the mapped views.
        super(bindingComponent, root, 0
            , (com.ralvotro.arch.ui.views.BarView) bindings[1]
            , (android.widget.ImageView) bindings[7]
            , (com.calsatra.video.widget.AspectFrameLayout) bindings[6]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[2]
            , (com.calsatra.video.widget.DragSeekBar) bindings[4]
            , (com.calsatra.video.widget.RangeSeekBar) bindings[5]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[0]
            , (androidx.recyclerview.widget.RecyclerView) bindings[3]
            );
        // rootLayout is not declared in this class, so it comes from the superclass.
        this.rootLayout.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x1L is the sole flag. hasPendingBindings stays true until executeBindings
                // zeroes it.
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
        // No variables exist, so every id returns true and nothing is stored.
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
