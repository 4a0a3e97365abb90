/*
 * Wires up a pet-choice row that has no data expressions: every child view is found by id, and
 * executeBindings only clears the dirty flags, so a rebind never changes any view. invalidateAll
 * still sets a flag and requests a rebind, and hasPendingBindings reports true until that empty
 * pass runs.
 */
package com.calsatra.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.calsatra.R;

import de.hdodenhof.circleimageview.CircleImageView;

public class ItemMatchPetChooseBindingImpl extends ItemMatchPetChooseBinding  {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new SparseIntArray();
        // All four children get fixed slots 1 to 4 by id; slot 0 is the RelativeLayout root.
        sViewsWithIds.put(R.id.pet_head, 1);
        sViewsWithIds.put(R.id.pet_head_mask, 2);
        sViewsWithIds.put(R.id.choose_pet, 3);
        sViewsWithIds.put(R.id.pet_lock, 4);
    }
    private final RelativeLayout mboundView0;

    public ItemMatchPetChooseBindingImpl(DataBindingComponent bindingComponent, View root) {
        // Five slots: the root plus the four id-only views.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }
    private ItemMatchPetChooseBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (View) bindings[3]
            , (CircleImageView) bindings[1]
            , (CircleImageView) bindings[2]
            , (ImageView) bindings[4]
            );
        this.mboundView0 = (RelativeLayout) bindings[0];
        // Only the root has a binding tag to clear, because the children were found by id.
        this.mboundView0.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // One bit, 0x1, is enough, because only a full invalidation can dirty this
                // binding.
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
    public boolean setVariable(int variableId, Object variable)  {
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
            // Clearing the flags is the whole pass; afterwards hasPendingBindings returns false.
            mDirtyFlags = 0;
        }
    }
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
