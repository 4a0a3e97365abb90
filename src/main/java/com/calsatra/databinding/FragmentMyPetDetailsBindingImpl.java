/*
 * Binds a pet details screen to a PetDetailsVM. setVariable with id 9, or setPetDetailsVM, stores
 * the VM and sets bit 0x80. Six LiveData of the VM and the included common-layout binding report
 * changes through onFieldChange as local fields 0 to 6, and each sets its own dirty bit.
 * executeBindings snapshots and clears the bits under the lock; for each section whose mask meets
 * them, it re-registers that LiveData, reads the value and writes the matching views. The VM is
 * handed to the include, and the include's own bindings run at the end of each pass;
 * setLifecycleOwner, invalidateAll and hasPendingBindings also cover the include.
 */
package com.calsatra.databinding;

import android.graphics.drawable.Drawable;
import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.content.res.AppCompatResources;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.MutableLiveData;

import com.calsatra.R;
import com.calsatra.model.Pet;
import com.calsatra.di.vm.PetDetailsVM;
import com.calsatra.util.ImageBindingAdapters;

public class FragmentMyPetDetailsBindingImpl extends FragmentMyPetDetailsBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        // Twenty-four slots: slot 7, the inner ConstraintLayout, holds the
        // layout_pet_details_common include, whose binding is stored in slot 14.
        sIncludes = new ViewDataBinding.IncludedLayouts(24);
        sIncludes.setIncludes(7, 
            new String[] {"layout_pet_details_common"},
            new int[] {14},
            new int[] {com.calsatra.R.layout.layout_pet_details_common});
        // Slots 15 to 23 are located by resource id; mapBindings fills the others from the include
        // table and from the views' tags.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(com.calsatra.R.id.outer2, 15);
        sViewsWithIds.put(com.calsatra.R.id.top_bg, 16);
        sViewsWithIds.put(com.calsatra.R.id.top_layout, 17);
        sViewsWithIds.put(com.calsatra.R.id.iv_edit, 18);
        sViewsWithIds.put(com.calsatra.R.id.iv_share, 19);
        sViewsWithIds.put(com.calsatra.R.id.description_title, 20);
        sViewsWithIds.put(com.calsatra.R.id.layout_pet_image, 21);
        sViewsWithIds.put(com.calsatra.R.id.layout_image_4, 22);
        sViewsWithIds.put(com.calsatra.R.id.iv_pet_image_4_layer, 23);
    }
    // views
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView7;

    public FragmentMyPetDetailsBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // The slot count of 24 matches the IncludedLayouts size above.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 24, sIncludes, sViewsWithIds));
    }
    private FragmentMyPetDetailsBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 7 is the count of observed local fields, ids 0 to 6 in onFieldChange.
        super(bindingComponent, root, 7
            , (android.widget.TextView) bindings[3]
            , (android.widget.TextView) bindings[8]
            , (android.widget.TextView) bindings[20]
            , (android.widget.TextView) bindings[5]
            , (com.qmuiteam.qmui.widget.QMUIRadiusImageView) bindings[1]
            , (android.widget.ImageView) bindings[18]
            , (com.qmuiteam.qmui.widget.QMUIRadiusImageView) bindings[9]
            , (com.qmuiteam.qmui.widget.QMUIRadiusImageView) bindings[10]
            , (com.qmuiteam.qmui.widget.QMUIRadiusImageView) bindings[11]
            , (com.qmuiteam.qmui.widget.QMUIRadiusImageView) bindings[12]
            , (android.view.View) bindings[23]
            , (android.widget.TextView) bindings[19]
            , (android.widget.RelativeLayout) bindings[22]
            , (com.calsatra.databinding.LayoutPetDetailsCommonBinding) bindings[14]
            , (android.widget.LinearLayout) bindings[21]
            , (android.widget.TextView) bindings[2]
            , (android.view.View) bindings[15]
            , (android.widget.ImageView) bindings[16]
            , (android.widget.LinearLayout) bindings[17]
            , (android.widget.TextView) bindings[13]
            , (android.widget.TextView) bindings[6]
            , (android.widget.TextView) bindings[4]
            );
        // Clears the tag that mapBindings used to find each bound view.
        this.ageText.setTag(null);
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView7 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[7];
        this.mboundView7.setTag(null);
        this.matchingDescText.setTag(null);
        this.constellationText.setTag(null);
        this.head.setTag(null);
        this.ivPetImage1.setTag(null);
        this.ivPetImage2.setTag(null);
        this.ivPetImage3.setTag(null);
        this.ivPetImage4.setTag(null);
        this.petNameText.setTag(null);
        this.tvPetMoreNum.setTag(null);
        this.varietyText.setTag(null);
        this.weightText.setTag(null);
        setRootTag(root);
        // Called after all views are assigned, because invalidateAll calls layoutPetDetailsCommon.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x100 is in every section mask in executeBindings. The next pass therefore
                // re-reads all six LiveData, rewrites every view and hands the VM to the include,
                // even when no VM has been set.
                mDirtyFlags = 0x100L;
        }
        // The include is invalidated too, so all of its bindings rerun in the same pass.
        layoutPetDetailsCommon.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        // Pending work in the include also counts, since executeBindings runs it.
        if (layoutPetDetailsCommon.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Only id 9 is accepted; any other id returns false, telling the caller the variable does
        // not belong to this layout.
        if (9 == variableId) {
            setPetDetailsVM((com.calsatra.di.vm.PetDetailsVM) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    /**
     * Bit 0x80 is part of every section mask, so a new VM, or null, re-reads all six LiveData and
     * hands the VM to layoutPetDetailsCommon. With null, every value binds as null.
     */
    public void setPetDetailsVM(@Nullable com.calsatra.di.vm.PetDetailsVM PetDetailsVM) {
        this.mPetDetailsVM = PetDetailsVM;
        synchronized(this) {
            mDirtyFlags |= 0x80L;
        }
        // Uses the same id 9 that setVariable matches, so property listeners on this binding see
        // the VM change.
        notifyPropertyChanged(9);
        super.requestRebind();
    }

    @Override
    public void setLifecycleOwner(@Nullable LifecycleOwner lifecycleOwner) {
        // LiveData registered by updateLiveDataRegistration is observed through this owner, and
        // the include gets the same owner.
        super.setLifecycleOwner(lifecycleOwner);
        layoutPetDetailsCommon.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Local ids follow the registration calls in executeBindings: 0 name, 1 gender, 2 info, 3
        // birthday, 4 include, 5 breed, 6 age. Each handler ORs one bit, from 0x1 up to 0x40.
        switch (localFieldId) {
            case 0 :
                return onChangePetDetailsVMPetName((androidx.lifecycle.MutableLiveData<java.lang.String>) object, fieldId);
            case 1 :
                return onChangePetDetailsVMPetGender((androidx.lifecycle.MutableLiveData<java.lang.String>) object, fieldId);
            case 2 :
                return onChangePetDetailsVMPetInfo((androidx.lifecycle.MutableLiveData<com.calsatra.model.Pet>) object, fieldId);
            case 3 :
                return onChangePetDetailsVMPetBirthday((androidx.lifecycle.MutableLiveData<java.lang.String>) object, fieldId);
            case 4 :
                return onChangeCommonLayout((com.calsatra.databinding.LayoutPetDetailsCommonBinding) object, fieldId);
            case 5 :
                return onChangePetDetailsVMPetBreed((androidx.lifecycle.MutableLiveData<java.lang.String>) object, fieldId);
            case 6 :
                return onChangePetDetailsVMPetAge((androidx.lifecycle.MutableLiveData<java.lang.String>) object, fieldId);
        }
        return false;
    }
    private boolean onChangePetDetailsVMPetName(androidx.lifecycle.MutableLiveData<java.lang.String> PetDetailsVMPetName, int fieldId) {
        // Only field id 0, a change of the whole value, sets bit 0x1; any other id returns false
        // and asks for no rebind.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangePetDetailsVMPetGender(androidx.lifecycle.MutableLiveData<java.lang.String> PetDetailsVMPetGender, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangePetDetailsVMPetInfo(androidx.lifecycle.MutableLiveData<com.calsatra.model.Pet> PetDetailsVMPetInfo, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangePetDetailsVMPetBirthday(androidx.lifecycle.MutableLiveData<java.lang.String> PetDetailsVMPetBirthday, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeCommonLayout(com.calsatra.databinding.LayoutPetDetailsCommonBinding CommonLayout, int fieldId) {
        // Bit 0x10 is in no section mask, so a change in the include leads only to the
        // executeBindingsOn call at the end of the pass.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x10L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangePetDetailsVMPetBreed(androidx.lifecycle.MutableLiveData<java.lang.String> PetDetailsVMPetBreed, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x20L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangePetDetailsVMPetAge(androidx.lifecycle.MutableLiveData<java.lang.String> PetDetailsVMPetAge, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x40L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Copies and clears the flags under the lock, so a change arriving during the pass
            // sets fresh bits for the next pass instead of being lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // Reads the VM field once; the whole pass uses this copy.
        PetDetailsVM petDetailsVM = mPetDetailsVM;
        // Values start as null. A section that does not run leaves its value null, but its views
        // are not touched either, because each write mask below equals its read mask.
        String petDetailsVMPetNameGetValue = null;
        String petDetailsVMPetGenderGetValue = null;
        String petDetailsVMPetBirthdayGetValue = null;
        String petDetailsVMPetBreedGetValue = null;
        String petDetailsVMPetAgeGetValue = null;
        String petInfoAgeText = null;
        String petInfoMatchingDesc = null;
        String petInfoConstellation = null;
        String petInfoProfilePicture = null;
        String petInfoPetName = null;
        String petInfoVariety = null;
        String petInfoWeightText = null;

        // 0x1ef is every bit from 0 to 8 except 0x10, so a change that only dirties layoutPetDetailsCommon
        // skips reading the VM.
        if ((dirtyFlags & 0x1efL) != 0) {
            // Example: after setPetDetailsVM the flags hold 0x80, and 0x80 & 0x181 is non-zero, so
            // this section runs, as do the other five.
            if ((dirtyFlags & 0x181L) != 0) {
                MutableLiveData<String> petDetailsVMPetName = null;
                if (petDetailsVM != null) {
                    // read petDetailsVM.petName
                    petDetailsVMPetName = petDetailsVM.getPetName();
                }
                // Points local field 0 at the LiveData just read, replacing any earlier one; with
                // a null VM, the registration is removed.
                updateLiveDataRegistration(0, petDetailsVMPetName);
                if (petDetailsVMPetName != null) {
                    // read petDetailsVM.petName.getValue()
                    petDetailsVMPetNameGetValue = petDetailsVMPetName.getValue();
                }
            }
            if ((dirtyFlags & 0x182L) != 0) {
                MutableLiveData<String> petDetailsVMPetGender = null;
                if (petDetailsVM != null) {
                    // read petDetailsVM.petGender
                    petDetailsVMPetGender = petDetailsVM.getPetGender();
                }
                updateLiveDataRegistration(1, petDetailsVMPetGender);
                if (petDetailsVMPetGender != null) {
                    // read petDetailsVM.petGender.getValue()
                    petDetailsVMPetGenderGetValue = petDetailsVMPetGender.getValue();
                }
            }
            if ((dirtyFlags & 0x184L) != 0) {
                MutableLiveData<Pet> petDetailsVMPetInfo = null;
                if (petDetailsVM != null) {
                    // read petDetailsVM.petInfo
                    petDetailsVMPetInfo = petDetailsVM.getPetInfo();
                }
                updateLiveDataRegistration(2, petDetailsVMPetInfo);
                Pet petDetailsVMPetInfoGetValue = null;
                if (petDetailsVMPetInfo != null) {
                    // read petDetailsVM.petInfo.getValue()
                    petDetailsVMPetInfoGetValue = petDetailsVMPetInfo.getValue();
                }
                String petInfoAge = null;
                // Without a pet, every pet field stays null and is set as null below, the age as "".
                if (petDetailsVMPetInfoGetValue != null) {
                    petInfoProfilePicture = petDetailsVMPetInfoGetValue.getProfilePicture();
                    petInfoMatchingDesc = petDetailsVMPetInfoGetValue.getMatchingDesc();
                    petInfoAge = petDetailsVMPetInfoGetValue.getAge();
                    petInfoWeightText = petDetailsVMPetInfoGetValue.getWeightText();
                    petInfoVariety = petDetailsVMPetInfoGetValue.getVarietyOrPlaceholder();
                    petInfoConstellation = petDetailsVMPetInfoGetValue.getConstellationAndGender();
                    petInfoPetName = petDetailsVMPetInfoGetValue.getName();
                }
                // Only the age falls back to an empty string; the other pet fields reach setText
                // as null.
                petInfoAgeText = petInfoAge != null ? petInfoAge : "";
            }
            if ((dirtyFlags & 0x188L) != 0) {
                MutableLiveData<String> petDetailsVMPetBirthday = null;
                if (petDetailsVM != null) {
                    // read petDetailsVM.petBirthday
                    petDetailsVMPetBirthday = petDetailsVM.getPetBirthday();
                }
                updateLiveDataRegistration(3, petDetailsVMPetBirthday);
                if (petDetailsVMPetBirthday != null) {
                    // read petDetailsVM.petBirthday.getValue()
                    petDetailsVMPetBirthdayGetValue = petDetailsVMPetBirthday.getValue();
                }
            }
            if ((dirtyFlags & 0x1a0L) != 0) {
                MutableLiveData<String> petDetailsVMPetBreed = null;
                if (petDetailsVM != null) {
                    // read petDetailsVM.petBreed
                    petDetailsVMPetBreed = petDetailsVM.getPetBreed();
                }
                updateLiveDataRegistration(5, petDetailsVMPetBreed);
                if (petDetailsVMPetBreed != null) {
                    // read petDetailsVM.petBreed.getValue()
                    petDetailsVMPetBreedGetValue = petDetailsVMPetBreed.getValue();
                }
            }
            // Example: setValue on petAge reaches onFieldChange as local field 6, so the flags
            // become 0x40. 0x40 & 0x1c0 is non-zero and every other mask misses it, so only this
            // section and the ivPetImage4 load run.
            if ((dirtyFlags & 0x1c0L) != 0) {
                MutableLiveData<String> petDetailsVMPetAge = null;
                if (petDetailsVM != null) {
                    // read petDetailsVM.petAge
                    petDetailsVMPetAge = petDetailsVM.getPetAge();
                }
                updateLiveDataRegistration(6, petDetailsVMPetAge);
                if (petDetailsVMPetAge != null) {
                    // read petDetailsVM.petAge.getValue()
                    petDetailsVMPetAgeGetValue = petDetailsVMPetAge.getValue();
                }
            }
        }
        // Writes all seven pet-info views together, with the values computed in the petInfo
        // section under the same mask.
        if ((dirtyFlags & 0x184L) != 0) {
            TextViewBindingAdapter.setText(this.ageText, petInfoAgeText);
            TextViewBindingAdapter.setText(this.matchingDescText, petInfoMatchingDesc);
            TextViewBindingAdapter.setText(this.constellationText, petInfoConstellation);
            // The head image gets a null Drawable as its last argument, whereas the four pet
            // images below get default_profile_pic.
            ImageBindingAdapters.loadHeadImage(this.head, petInfoProfilePicture, (Drawable) null);
            TextViewBindingAdapter.setText(this.petNameText, petInfoPetName);
            TextViewBindingAdapter.setText(this.varietyText, petInfoVariety);
            TextViewBindingAdapter.setText(this.weightText, petInfoWeightText);
        }
        if ((dirtyFlags & 0x181L) != 0) {
            // ivPetImage1 loads from the petName value, and its drawable is built on each run from
            // the view's own context.
            ImageBindingAdapters.loadImage(this.ivPetImage1, petDetailsVMPetNameGetValue, AppCompatResources.getDrawable(this.ivPetImage1.getContext(), R.drawable.default_profile_pic));
        }
        if ((dirtyFlags & 0x1a0L) != 0) {
            ImageBindingAdapters.loadImage(this.ivPetImage2, petDetailsVMPetBreedGetValue, AppCompatResources.getDrawable(this.ivPetImage2.getContext(), R.drawable.default_profile_pic));
        }
        if ((dirtyFlags & 0x182L) != 0) {
            ImageBindingAdapters.loadImage(this.ivPetImage3, petDetailsVMPetGenderGetValue, AppCompatResources.getDrawable(this.ivPetImage3.getContext(), R.drawable.default_profile_pic));
        }
        if ((dirtyFlags & 0x1c0L) != 0) {
            ImageBindingAdapters.loadImage(this.ivPetImage4, petDetailsVMPetAgeGetValue, AppCompatResources.getDrawable(this.ivPetImage4.getContext(), R.drawable.default_profile_pic));
        }
        // 0x180 holds only the VM bit and the full-rebind bit, so the include receives the VM
        // again only when the VM is replaced or everything is invalidated.
        if ((dirtyFlags & 0x180L) != 0) {
            this.layoutPetDetailsCommon.setVm(petDetailsVM);
        }
        if ((dirtyFlags & 0x188L) != 0) {
            // tvPetMoreNum receives the petBirthday value.
            TextViewBindingAdapter.setText(this.tvPetMoreNum, petDetailsVMPetBirthdayGetValue);
        }
        // Runs the include's pending bindings last, after setVm above has updated it.
        executeBindingsOn(layoutPetDetailsCommon);
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): petDetailsVM.petName
        flag 1 (0x2L): petDetailsVM.petGender
        flag 2 (0x4L): petDetailsVM.petInfo
        flag 3 (0x8L): petDetailsVM.petBirthday
        flag 4 (0x10L): layoutPetDetailsCommon
        flag 5 (0x20L): petDetailsVM.petBreed
        flag 6 (0x40L): petDetailsVM.petAge
        flag 7 (0x80L): petDetailsVM
    flag mapping end*/
}
