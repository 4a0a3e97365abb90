/*
 * Binds a pets screen to a PetsVM: the view model's loading LiveData decides whether tvChat is
 * visible, and its pet LiveData supplies the header's pet, two profile images and the name text.
 * Setters and LiveData callbacks only set dirty bits and request a rebind; executeBindings later
 * snapshots the bits and refreshes each group of views whose mask they hit. invalidateAll and the
 * lifecycle owner are forwarded to the nested head binding so it rebinds with this one.
 */
package com.calsatra.databinding;

import android.view.View;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.calsatra.R;

public class FragmentPets2BindingImpl extends FragmentPets2Binding {

    private static final ViewDataBinding.IncludedLayouts sIncludes;
    private static final android.util.SparseIntArray sViewsWithIds;
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;
    /**
     * Bit 0x1 is a loading change, 0x2 a header change, 0x4 a new pet value, 0x8 a new view model
     * and 0x10 full invalidation.
     */
    private long mDirtyFlags = -1L;

    static {
        // Slot 1, the collapsing toolbar, holds the included header_pets_fragment, whose binding
        // goes in slot 6.
        sIncludes = new ViewDataBinding.IncludedLayouts(15);
        sIncludes.setIncludes(1, new String[]{"header_pets_fragment"}, new int[]{6}, new int[]{R.layout.header_pets_fragment});
        // Id-mapped views fill slots 7 to 14; R.id.rv, for example, lands in slot 10 and becomes
        // recyclerView.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.smartRef, 7);
        sViewsWithIds.put(R.id.cl, 8);
        sViewsWithIds.put(R.id.abl, 9);
        sViewsWithIds.put(R.id.rv, 10);
        sViewsWithIds.put(R.id.nsv, 11);
        sViewsWithIds.put(R.id.mask, 12);
        sViewsWithIds.put(R.id.bar_view, 13);
        sViewsWithIds.put(R.id.ivLayout, 14);
    }

    public FragmentPets2BindingImpl(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 15, sIncludes, sViewsWithIds));
    }

    private FragmentPets2BindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Three observed sources; onFieldChange routes id 0 to the loading LiveData, id 1 to head
        // and id 2 to the pet LiveData.
        super(bindingComponent, root, 3
                , (com.google.android.material.appbar.AppBarLayout) bindings[9]
                , (com.ralvotro.arch.ui.views.BarView) bindings[13]
                , (androidx.coordinatorlayout.widget.CoordinatorLayout) bindings[8]
                , (com.google.android.material.appbar.CollapsingToolbarLayout) bindings[1]
                , (com.calsatra.databinding.HeaderPetsFragmentBinding) bindings[6]
                , (com.qmuiteam.qmui.widget.QMUIRadiusImageView) bindings[2]
                , (android.widget.RelativeLayout) bindings[14]
                , (com.qmuiteam.qmui.widget.QMUIRadiusImageView) bindings[3]
                , (com.ralvotro.arch.ui.views.StateMaskLayout) bindings[12]
                , (androidx.core.widget.NestedScrollView) bindings[11]
                , (androidx.recyclerview.widget.RecyclerView) bindings[10]
                , (com.scwang.smartrefresh.layout.SmartRefreshLayout) bindings[7]
                , (android.widget.TextView) bindings[4]
                , (android.widget.TextView) bindings[5]
        );
        // Slots 0 to 5 are not in sViewsWithIds; their tags are reset to null once the array holds
        // them.
        this.collapsingToolbar.setTag(null);
        this.primaryImage.setTag(null);
        this.ivUser.setTag(null);
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.tv.setTag(null);
        this.tvChat.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
                // Only bit 0x10 is set, yet it lies inside every mask executeBindings tests, so
                // all views refresh.
                mDirtyFlags = 0x10L;
        }
        head.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        if (head.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable)  {
        boolean variableSet = true;
        // Only variable id 9 is accepted; it is the setter call that marks the binding dirty.
        if (9 == variableId) {
            setPetsVM((com.calsatra.di.vm.PetsVM) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    /**
     * Sets bit 0x8, which falls in both 0x19 and 0x1c, so the next pass rereads loading and pet
     * data from the new view model.
     */
    public void setPetsVM(com.calsatra.di.vm.PetsVM PetsVM) {
        this.mPetsVM = PetsVM;
        synchronized(this) {
            mDirtyFlags |= 0x8L;
        }
        notifyPropertyChanged(9);
        super.requestRebind();
    }

    @Override
    public void setLifecycleOwner(androidx.lifecycle.LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        head.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                // Each handler sets its own bit for field id 0 and returns true; other field ids
                // leave the flags untouched.
                return onFlagChanged((androidx.lifecycle.MutableLiveData<java.lang.Boolean>) object, fieldId);
            case 1 :
                return onHeaderChanged((com.calsatra.databinding.HeaderPetsFragmentBinding) object, fieldId);
            case 2 :
                return onDataChanged((androidx.lifecycle.MutableLiveData<com.calsatra.model.Pet>) object, fieldId);
        }
        return false;
    }
    private boolean onFlagChanged(androidx.lifecycle.MutableLiveData<java.lang.Boolean> Object, int fieldId) {
        // field id 0 stands for a change of the whole object
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onHeaderChanged(com.calsatra.databinding.HeaderPetsFragmentBinding Object, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    // Bit 0x2 is in none of the masks below, so a header change only leads to the
                    // nested pass at the end.
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    private boolean onDataChanged(androidx.lifecycle.MutableLiveData<com.calsatra.model.Pet> Object, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    // Bit 0x4 lies in 0x1c but not in 0x19, so a new pet refreshes the images,
                    // name and header while tvChat visibility is left alone.
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // The bits are snapshot and reset under the lock, so bits set during the pass are kept
            // for the next one.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        com.calsatra.di.vm.PetsVM petsVM = mPetsVM;
        boolean androidxDatabindingViewDataBindingSafeUnboxPetsVMFlagValue = false;
        int tvEmptyVisibility = 0;
        boolean petsVMFlagValue = false;
        com.calsatra.model.Pet petsVMPetInfoValue = null;
        java.lang.String petsVMPetInfoOwnerProfilePicture = null;
        androidx.lifecycle.MutableLiveData<com.calsatra.model.Pet> petsVMPetInfo = null;
        java.lang.String petsVMPetInfoProfilePicture = null;
        java.lang.String petsVMPetInfoPetName = null;
        androidx.lifecycle.MutableLiveData<java.lang.Boolean> petsVMFlag = null;

        // 0x1d is the union of the two inner masks, so all reads are skipped when only the header
        // bit 0x2 is set.
        if ((dirtyFlags & 0x1dL) != 0) {


            if ((dirtyFlags & 0x19L) != 0) {

                    if (petsVM != null) {
                        petsVMFlag = petsVM.getLoading();
                    }
                    // Follows the current loading LiveData, or stops observing when there is none.
                    updateLiveDataRegistration(0, petsVMFlag);


                    // safeUnbox turns a null view model, LiveData or value into false. tvChat
                    // is then GONE and shows only while the value is true.
                    androidxDatabindingViewDataBindingSafeUnboxPetsVMFlagValue = androidx.databinding.ViewDataBinding.safeUnbox(petsVMFlag != null ? petsVMFlag.getValue() : null);
                if((dirtyFlags & 0x19L) != 0) {
                    if(androidxDatabindingViewDataBindingSafeUnboxPetsVMFlagValue) {
                            dirtyFlags |= 0x40L;
                    }
                    else {
                            dirtyFlags |= 0x20L;
                    }
                }
                petsVMFlagValue = androidxDatabindingViewDataBindingSafeUnboxPetsVMFlagValue;


                    // read petsVMFlagValue ? View.VISIBLE : View.GONE
                    tvEmptyVisibility = ((petsVMFlagValue) ? (android.view.View.VISIBLE) : (android.view.View.GONE));
            }
            if ((dirtyFlags & 0x1cL) != 0) {

                    if (petsVM != null) {
                        // read petsVM.petInfo
                        petsVMPetInfo = petsVM.getPetInfo();
                    }
                    // Registered as id 2 so that onDataChanged receives its updates.
                    updateLiveDataRegistration(2, petsVMPetInfo);


                    if (petsVMPetInfo != null) {
                        // read petsVM.petInfo.getValue()
                        petsVMPetInfoValue = petsVMPetInfo.getValue();
                    }


                    // A null pet leaves the picture URLs and the name null; they are still passed
                    // on below.
                    if (petsVMPetInfoValue != null) {
                        // read petsVM.petInfo.getValue().getProfilePicture()
                        petsVMPetInfoProfilePicture = petsVMPetInfoValue.getProfilePicture();
                        // read petsVM.petInfo.getValue().getName()
                        petsVMPetInfoPetName = petsVMPetInfoValue.getName();
                        // read petsVM.petInfo.getValue().getOwnerProfilePicture()
                        petsVMPetInfoOwnerProfilePicture = petsVMPetInfoValue.getOwnerProfilePicture();
                    }
            }
        }
        if ((dirtyFlags & 0x1cL) != 0) {

            // The header gets the same Pet value, possibly null, on every pet or view model
            // change.
            this.head.setPet(petsVMPetInfoValue);
            // Each picture string goes to ImageBindingAdapters.loadHeadImage with a null third
            // argument.
            com.calsatra.util.ImageBindingAdapters.loadHeadImage(this.primaryImage, petsVMPetInfoProfilePicture, null);
            com.calsatra.util.ImageBindingAdapters.loadHeadImage(this.ivUser, petsVMPetInfoOwnerProfilePicture, null);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tv, petsVMPetInfoPetName);
        }
        if ((dirtyFlags & 0x19L) != 0) {

            // Written only when bit 0x1, 0x8 or 0x10 is set, so a pet-only change keeps the
            // previous visibility.
            this.tvChat.setVisibility(tvEmptyVisibility);
        }
        // The nested header rebinds last, after setPet has handed it the current value.
        executeBindingsOn(head);
    }
}
