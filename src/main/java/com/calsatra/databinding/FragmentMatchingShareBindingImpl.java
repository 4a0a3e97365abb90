/*
 * Wraps the inflated matching share layout: the constructor maps twelve view slots, hands eleven
 * of them to the base class and keeps the root ConstraintLayout. Nothing is observed and no
 * variable is stored. The dirty flag therefore only moves between the single bit 0x1, set by
 * invalidateAll, and 0, set by executeBindings, and hasPendingBindings reports exactly that.
 */
package com.calsatra.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

public class FragmentMatchingShareBindingImpl extends FragmentMatchingShareBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        // There are no include tags, so mapBindings places views only by their tags and by the id
        // table below.
        sIncludes = null;
        // Slot 0 is the root, and the eleven ids fill slots 1 to 11.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(com.calsatra.R.id.poster_blur, 1);
        sViewsWithIds.put(com.calsatra.R.id.poster_image, 2);
        sViewsWithIds.put(com.calsatra.R.id.share_bottom_layout, 3);
        sViewsWithIds.put(com.calsatra.R.id.tv_to_more_tip, 4);
        sViewsWithIds.put(com.calsatra.R.id.share_item_layout, 5);
        sViewsWithIds.put(com.calsatra.R.id.share_weChat_applet, 6);
        sViewsWithIds.put(com.calsatra.R.id.share_weChat_poster, 7);
        sViewsWithIds.put(com.calsatra.R.id.share_weChatMoments_poster, 8);
        sViewsWithIds.put(com.calsatra.R.id.share_save_to_album, 9);
        sViewsWithIds.put(com.calsatra.R.id.share_icon, 10);
        sViewsWithIds.put(com.calsatra.R.id.share_cancel, 11);
    }
    // views
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;

    public FragmentMatchingShareBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // Twelve slots: the root plus the eleven ids.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 12, sIncludes, sViewsWithIds));
    }
    private FragmentMatchingShareBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Arguments follow the base constructor's parameter order, not slot order: slot 11 is
        // passed fourth and slot 4 last.
        super(bindingComponent, root, 0
            , (android.widget.ImageView) bindings[1]
            , (android.widget.ImageView) bindings[2]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[3]
            , (android.widget.TextView) bindings[11]
            , (android.widget.ImageView) bindings[10]
            , (android.widget.LinearLayout) bindings[5]
            , (android.widget.TextView) bindings[9]
            , (android.widget.TextView) bindings[6]
            , (android.widget.TextView) bindings[8]
            , (android.widget.TextView) bindings[7]
            , (android.widget.TextView) bindings[4]
            );
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        // Stores this binding on the root view so it can be looked up from it.
        setRootTag(root);
        // Called last, so the first rebind is requested only once every field is set.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x1 is the only flag bit this layout uses.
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
        // With no observed fields, every change is ignored and no rebind is requested.
        return false;
    }

    @Override
    protected void executeBindings() {
        // There is nothing to write to the views; clearing the flags is what makes
        // hasPendingBindings return false afterwards.
        synchronized(this) {
            mDirtyFlags = 0;
        }
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // Returns true for any id and stores nothing.
        return true;
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): null
    flag mapping end*/
}
