/*
 * Follows the usual dirty-flag cycle. setPet or setVariable with id 2 stores the pet, sets bit
 * 0x1, notifies property 2 and requests a rebind, while invalidateAll sets bit 0x2.
 * executeBindings then copies and clears the flags under the lock and writes the two bound views
 * only when one of those bits was set.
 */
package com.calsatra.databinding;

import android.graphics.drawable.Drawable;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;

import com.calsatra.R;
import com.calsatra.model.Pet;
import com.calsatra.util.ImageBindingAdapters;

import de.hdodenhof.circleimageview.CircleImageView;

/**
 * Fills the selectedMark image and the name from the bound Pet. The selection icon is never written
 * here.
 */
public class ItemPublishPetBindingImpl extends ItemPublishPetBinding {

    private static final ViewDataBinding.IncludedLayouts includedLayouts = null;
    /**
     * R.id.ivPetSelected is found by id into slot 3 and passed on as selectedIv. Slots 1 and 2 are
     * selectedMark and name, and slot 0 is the RelativeLayout root, so there are 4 slots.
     */
    private static final SparseIntArray viewIdMap = new SparseIntArray();
    static {
        viewIdMap.put(R.id.ivPetSelected, 3);
    }
    private final RelativeLayout mboundView0;

    public ItemPublishPetBindingImpl(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, includedLayouts, viewIdMap));
    }
    private ItemPublishPetBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (CircleImageView) bindings[1]
            , (ImageView) bindings[3]
            , (TextView) bindings[2]
            );
        this.selectedMark.setTag(null);
        this.mboundView0 = (RelativeLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.name.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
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

    @Override
    public boolean setVariable(int variableId, Object variable)  {
        boolean variableSet = true;
        if (2 == variableId) {
            setPet((Pet) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    /**
     * Sets bit 0x1 under the lock before requesting the rebind, so the next pass reloads the
     * picture and name. A null pet is accepted.
     */
    public void setPet(Pet Pet) {
        this.mPet = Pet;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(2);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        String petPetName = null;
        String petProfilePicture = null;

        // Copying and zeroing the flags in one locked step means a setPet during the pass leaves a
        // bit set and another pass pending.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        Pet pet = this.mPet;
        if ((dirtyFlags & 0x3L) != 0) {

                // A null pet leaves both values null, so the name text is set to null and
                // loadHeadImage receives a null URL.
                if (pet != null) {
                    petPetName = pet.getName();
                    petProfilePicture = pet.getProfilePicture();
                }
        }
        if ((dirtyFlags & 0x3L) != 0) {
            ImageBindingAdapters.loadHeadImage(this.selectedMark, petProfilePicture, (Drawable) null);
            TextViewBindingAdapter.setText(this.name, petPetName);
        }
    }

    private  long mDirtyFlags = 0xffffffffffffffffL;
}
