/*
 * Implements the banner binding, whose content frame holds an included layout with its own nested
 * binding. That nested binding is watched as local field 0. Invalidation, pending-work checks, the
 * lifecycle owner and execution are all passed on to it, so the pair rebinds together. The room
 * variable is stored, but nothing here reads it during binding.
 */
package com.calsatra.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LifecycleOwner;

import com.calsatra.R;
import com.calsatra.owohim.business.room.RoomBo;
import com.calsatra.view.SlidingButtonView;

public class ItemBannerBindingImpl extends ItemBannerBinding {

    private static final ViewDataBinding.IncludedLayouts sIncludes;
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = new ViewDataBinding.IncludedLayouts(4);
        // The view in slot 1 (contentFrame) contains one include of view_item_below_view, and that
        // include's binding is placed in slot 2.
        sIncludes.setIncludes(1, 
            new String[] {"view_item_below_view"},
            new int[] {2},
            new int[] {R.layout.view_item_below_view});
        sViewsWithIds = new SparseIntArray();
        // rootContent is found by id in slot 3; slot 0 holds the sliding-button root.
        sViewsWithIds.put(R.id.rootContent, 3);
    }

    public ItemBannerBindingImpl(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }
    private ItemBannerBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // One local field: the included binding, handled as field 0 in onFieldChange.
        super(bindingComponent, root, 1
            , (ViewItemBelowViewBinding) bindings[2]
            , (FrameLayout) bindings[1]
            , (LinearLayout) bindings[3]
            , (SlidingButtonView) bindings[0]
            );
        this.contentFrame.setTag(null);
        this.slidingButton.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x4 is the invalidate-all bit. The included binding is invalidated too, so both
                // sides refresh.
                mDirtyFlags = 0x4L;
        }
        belowView.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        // Pending work in the included binding also counts as pending work here.
        if (belowView.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable)  {
        boolean variableSet = true;
        // Id 2 is cast to RoomBo, so an object of another type throws ClassCastException. Any
        // other id returns false.
        if (2 == variableId) {
            setRoom((RoomBo) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setRoom(RoomBo Room) {
        // Only stores the value; it sets no dirty bit and requests no rebind.
        this.mRoom = Room;
    }

    @Override
    public void setLifecycleOwner(LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        belowView.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeBelowView((ViewItemBelowViewBinding) object, fieldId);
        }
        return false;
    }
    private boolean onChangeBelowView(ViewItemBelowViewBinding BelowView, int fieldId) {
        switch (fieldId) {
            // Field id 0 is the all-properties id. It sets bit 0x1 and returns true, so a rebind
            // is scheduled.
            case 0: {
                synchronized(this) {
                        mDirtyFlags |= 0x1L;
                }
                return true;
            }
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            mDirtyFlags = 0;
        }
        // Flags are cleared first, then the included binding runs its own pending bindings.
        executeBindingsOn(belowView);
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
