/*
 * Binds a pet profile header to one Pet variable. The constructor maps 13 slots, hands eleven
 * views to the parent and keeps the root ConstraintLayout and the text view in slot 8 privately.
 * setPetsInfo, or setVariable with id 2, stores the pet, marks it dirty and schedules a rebind.
 * executeBindings takes and clears the flags, reads eight values from the pet and turns two of
 * them into strings by concatenation. It then writes two avatar images and six text views.
 */
package com.calsatra.databinding;

import android.view.View;

import com.calsatra.R;

public class HeaderPetsFragmentBindingImpl extends HeaderPetsFragmentBinding {

    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Ids fill slots 9 to 12 and slots 1 to 8 are views found from layout tags, giving 1 + 8 + 4 =
     * 13 slots in all.
     */
    private static final android.util.SparseIntArray sViewsWithIds;

    static {
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.ivHeadLayout, 9);
        sViewsWithIds.put(R.id.llNumData, 10);
        sViewsWithIds.put(R.id.llFans, 11);
        sViewsWithIds.put(R.id.llAlbum, 12);
    }

    // views
    private final androidx.constraintlayout.widget.ConstraintLayout rootLayout;
    /**
     * Holds slot 8, a tagged text view with no parent field; it receives the string built from
     * getImageCountText.
     */
    private final android.widget.TextView mboundView0;

    public HeaderPetsFragmentBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 13, sIncludes, sViewsWithIds));
    }

    private HeaderPetsFragmentBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
                , (com.qmuiteam.qmui.widget.QMUIRadiusImageView) bindings[1]
                , (android.widget.RelativeLayout) bindings[9]
                , (com.qmuiteam.qmui.widget.QMUIRadiusImageView) bindings[2]
                , (android.widget.LinearLayout) bindings[12]
                , (android.widget.LinearLayout) bindings[11]
                , (android.widget.LinearLayout) bindings[10]
                , (android.widget.TextView) bindings[4]
                , (android.widget.TextView) bindings[6]
                , (android.widget.TextView) bindings[7]
                , (android.widget.TextView) bindings[3]
                , (android.widget.TextView) bindings[5]
        );
        // Clears the tags that mapBindings used to find these eight views and the root.
        this.ivAvatar.setTag(null);
        this.ivOwnerAvatar.setTag(null);
        this.rootLayout = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.mboundView0 = (android.widget.TextView) bindings[8];
        this.mboundView0.setTag(null);
        this.tvBaseInfo.setTag(null);
        this.tvAgeMonth.setTag(null);
        this.tvFansCount.setTag(null);
        this.tvName.setTag(null);
        this.tvWeight.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Bit 0x2 forces a full pass: it falls inside the 0x3 mask even when no pet was ever
            // set.
            mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        // Only id 2 is accepted. The cast throws ClassCastException for a value that is not a Pet,
        // and any other id reports false.
        if (2 == variableId) {
            setPetsInfo((com.calsatra.model.Pet) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public void setPetsInfo(com.calsatra.model.Pet PetsInfo) {
        // Bit 0x1 records the pet change; property 2 is notified before the rebind is requested.
        this.mPetsInfo = PetsInfo;
        synchronized (this) {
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
        // Takes the flags and zeroes them in one lock, so a change made during this pass sets a
        // new bit and triggers a later pass.
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.String petsInfoGetFansCount = null;
        java.lang.String petsInfoGetPetsCount = null;
        java.lang.String stringValueOfPetsInfoGetPetsCount = null;
        java.lang.String petsInfoGetOwnerAvatar = null;
        java.lang.String petsInfoGetAvatar = null;
        java.lang.String petsInfoGetWeight = null;
        java.lang.String stringValueOfPetsInfoGetFansCount = null;
        java.lang.String petsInfoGetAgeMonth = null;
        java.lang.String petsInfoGetName = null;
        java.lang.String petsInfoGetBaseInfo = null;
        // A single read of mPetsInfo keeps the whole pass on one pet object.
        com.calsatra.model.Pet petsInfo = mPetsInfo;

        if ((dirtyFlags & 0x3L) != 0) {


            // With a null pet the eight getters are skipped, but the two concatenations after this
            // block still run. tvFansCount and slot 8 get those concatenated strings rather than
            // the raw getter results.
            if (petsInfo != null) {
                // read petsInfo.baseInfo
                petsInfoGetBaseInfo = petsInfo.getConstellationAndGender();
                // read petsInfo.fansCount
                petsInfoGetFansCount = petsInfo.getFollowerCountText();
                // read petsInfo.petsCount
                petsInfoGetPetsCount = petsInfo.getImageCountText();
                // read petsInfo.ownerAvatar
                petsInfoGetOwnerAvatar = petsInfo.getOwnerProfilePicture();
                // read petsInfo.avatar
                petsInfoGetAvatar = petsInfo.getProfilePicture();
                // read petsInfo.weight
                petsInfoGetWeight = petsInfo.getWeightText();
                // read petsInfo.ageMonth
                petsInfoGetAgeMonth = petsInfo.getAgeAndPetType();
                // read petsInfo.name
                petsInfoGetName = petsInfo.getName();
            }
            // read "" + petsInfo.fansCount
            stringValueOfPetsInfoGetFansCount = "" + petsInfoGetFansCount;
            // read "" + petsInfo.petsCount
            stringValueOfPetsInfoGetPetsCount = "" + petsInfoGetPetsCount;
        }
        // Both blocks use the same 0x3 mask, so values are computed only when they will be
        // written. For example, after invalidateAll dirtyFlags is 0x2, and 0x2 & 0x3 = 0x2, so all
        // eight views are set.
        if ((dirtyFlags & 0x3L) != 0) {

            com.calsatra.util.ImageBindingAdapters.loadHeadImage(this.ivAvatar, petsInfoGetAvatar, (android.graphics.drawable.Drawable) null);
            com.calsatra.util.ImageBindingAdapters.loadHeadImage(this.ivOwnerAvatar, petsInfoGetOwnerAvatar, (android.graphics.drawable.Drawable) null);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView0, stringValueOfPetsInfoGetPetsCount);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tvBaseInfo, petsInfoGetBaseInfo);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tvAgeMonth, petsInfoGetAgeMonth);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tvFansCount, stringValueOfPetsInfoGetFansCount);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tvName, petsInfoGetName);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tvWeight, petsInfoGetWeight);
        }
    }
    // dirty flag
    private long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): petsInfo
        flag 1 (0x2L): null
    flag mapping end*/
}
