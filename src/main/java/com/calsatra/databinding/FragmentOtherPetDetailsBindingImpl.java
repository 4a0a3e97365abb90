/*
 * Binds a pet details screen to a PetDetailsVM: the view model's match LiveData feeds eight text
 * views, and the view model itself is passed to an included common details layout. setPetDetailsVM
 * or a LiveData change sets a dirty bit and requests a rebind; executeBindings then takes and
 * clears the bits under the lock and refreshes only the views those bits cover. Change callbacks
 * arrive through onFieldChange, keyed by local field id 0 for the nested binding and 1 for the
 * match LiveData.
 */
package com.calsatra.databinding;

import android.view.View;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.calsatra.R;

public class FragmentOtherPetDetailsBindingImpl extends FragmentOtherPetDetailsBinding {

    private static final ViewDataBinding.IncludedLayouts sIncludes;
    private static final android.util.SparseIntArray sViewsWithIds;
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView1;
    /**
     * Bit 0x1 is a nested-layout change, 0x2 a new match value, 0x4 a new view model and 0x8 full
     * invalidation; the initial -1 sets all of them.
     */
    private long mDirtyFlags = -1L;

    static {
        // Slot 5 (mboundView1) contains the included layout_pet_details_common, whose binding is
        // stored in slot 10.
        sIncludes = new ViewDataBinding.IncludedLayouts(23);
        sIncludes.setIncludes(5, new String[]{"layout_pet_details_common"}, new int[]{10}, new int[]{R.layout.layout_pet_details_common});
        // Slots 11 to 22 come from view ids, for example R.id.top_more to slot 17; slots 0 to 9
        // are not listed here.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.outer2, 11);
        sViewsWithIds.put(R.id.content_layout, 12);
        sViewsWithIds.put(R.id.content_image, 13);
        sViewsWithIds.put(R.id.ind, 14);
        sViewsWithIds.put(R.id.top_layout, 15);
        sViewsWithIds.put(R.id.top_pullDown, 16);
        sViewsWithIds.put(R.id.top_more, 17);
        sViewsWithIds.put(R.id.tv_gender, 18);
        sViewsWithIds.put(R.id.iv_pet_weight, 19);
        sViewsWithIds.put(R.id.iv_pet_type, 20);
        sViewsWithIds.put(R.id.iv_pet_type_name, 21);
        sViewsWithIds.put(R.id.tv_character_title, 22);
    }

    public FragmentOtherPetDetailsBindingImpl(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 23, sIncludes, sViewsWithIds));
    }

    private FragmentOtherPetDetailsBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Two observed sources: the nested layout binding and the match LiveData registered in
        // executeBindings.
        super(bindingComponent, root, 2
                , (androidx.viewpager.widget.ViewPager) bindings[13]
                , (com.qmuiteam.qmui.layout.QMUIRelativeLayout) bindings[12]
                , (net.lucode.hackware.magicindicator.MagicIndicator) bindings[14]
                , (android.widget.ImageView) bindings[20]
                , (android.widget.ImageView) bindings[21]
                , (android.widget.ImageView) bindings[19]
                , (com.calsatra.databinding.LayoutPetDetailsCommonBinding) bindings[10]
                , (android.view.View) bindings[11]
                , (com.qmuiteam.qmui.layout.QMUIRelativeLayout) bindings[15]
                , (android.widget.ImageView) bindings[17]
                , (android.widget.ImageView) bindings[16]
                , (android.widget.TextView) bindings[4]
                , (android.widget.TextView) bindings[9]
                , (android.widget.TextView) bindings[22]
                , (android.widget.TextView) bindings[1]
                , (android.widget.ImageView) bindings[18]
                , (android.widget.TextView) bindings[3]
                , (android.widget.TextView) bindings[7]
                , (android.widget.TextView) bindings[8]
                , (android.widget.TextView) bindings[6]
                , (android.widget.TextView) bindings[2]
        );
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView1 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[5];
        this.mboundView1.setTag(null);
        // Each view that executeBindings fills, plus slots 0 and 5, has its tag reset to null
        // after mapping.
        this.ageText.setTag(null);
        this.matchingDescText.setTag(null);
        this.districtText.setTag(null);
        this.nameText.setTag(null);
        this.varietyText.setTag(null);
        this.varietyTextAlt.setTag(null);
        this.weightText.setTag(null);
        this.sterilizedText.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
                mDirtyFlags = 0x8L;
        }
        layoutPetDetailsCommon.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        if (layoutPetDetailsCommon.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable)  {
        boolean variableSet = true;
        // Variable id 9 is the only one accepted; any other id returns false and changes nothing.
        if (9 == variableId) {
            setPetDetailsVM((com.calsatra.di.vm.PetDetailsVM) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    /**
     * Stores the view model and sets bit 0x4, so the next pass rereads the match and hands the VM
     * to the nested layout again; observers of property 9 are then notified.
     */
    public void setPetDetailsVM(com.calsatra.di.vm.PetDetailsVM PetDetailsVM) {
        this.mPetDetailsVM = PetDetailsVM;
        synchronized(this) {
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(9);
        super.requestRebind();
    }

    @Override
    public void setLifecycleOwner(androidx.lifecycle.LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        // Forwarding the owner lets the nested binding observe its own LiveData with the same
        // lifecycle.
        layoutPetDetailsCommon.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
        return onChangeContainedLdLayoutPetDetailsCommon((LayoutPetDetailsCommonBinding) object, fieldId);
            case 1 :
        return onChangePetDetailsMatch((androidx.lifecycle.MutableLiveData<com.calsatra.model.PetMatch>) object, fieldId);
        }
        return false;
    }
    private boolean onChangeContainedLdLayoutPetDetailsCommon(LayoutPetDetailsCommonBinding Object, int fieldId) {
        // field id 0 stands for a change of the whole object
        if (fieldId == 0) {
            synchronized(this) {
                    // Sets bit 0x1; no block in executeBindings tests it, so such a change only
                    // leads to executeBindingsOn for the nested layout.
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangePetDetailsMatch(androidx.lifecycle.MutableLiveData<com.calsatra.model.PetMatch> Object, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    // Bit 0x2 falls inside mask 0xe, so a new match value refreshes the texts;
                    // being outside 0xc, it does not call setVm again.
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Copying and zeroing the flags in one locked step means a change that arrives
            // mid-pass sets fresh bits for a later pass instead of being wiped by this one.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.String petMatchFullDistrict = null;
        java.lang.String petMatchName = null;
        java.lang.String petMatchMatchingDescText = null;
        com.calsatra.di.vm.PetDetailsVM petDetailsVM = mPetDetailsVM;
        java.lang.String petMatchSterilizedText = null;
        java.lang.String petMatchAgeText = null;
        com.calsatra.model.PetMatch petDetailsMatchValue = null;
        androidx.lifecycle.MutableLiveData<com.calsatra.model.PetMatch> petDetailsMatch = null;
        java.lang.String petMatchWeightText = null;
        java.lang.String petMatchVarietyText = null;

        // Mask 0xe is invalidation, a new view model or a new match; for example, after
        // setPetDetailsVM alone the flags are 0x4, 0x4 & 0xe is nonzero, and the match is reread.
        if ((dirtyFlags & 0xeL) != 0) {



                if (petDetailsVM != null) {
                    petDetailsMatch = petDetailsVM.getMatch();
                }
                // Re-registering on each pass moves observation to the current LiveData, or drops
                // it when the view model or its match is null.
                updateLiveDataRegistration(1, petDetailsMatch);


                if (petDetailsMatch != null) {
                    petDetailsMatchValue = petDetailsMatch.getValue();
                }


                // With no view model, LiveData or value, every string stays null and the text
                // views below are set to null.
                if (petDetailsMatchValue != null) {
                    petMatchFullDistrict = petDetailsMatchValue.getFullDistrict();
                    petMatchName = petDetailsMatchValue.getName();
                    petMatchMatchingDescText = petDetailsMatchValue.getMatchingDescText();
                    petMatchVarietyText = petDetailsMatchValue.getVarietyText();
                    petMatchSterilizedText = petDetailsMatchValue.getSterilizedText();
                    petMatchAgeText = petDetailsMatchValue.getAgeText();
                    petMatchWeightText = petDetailsMatchValue.getWeightText();
                }
        }
        // Mask 0xc is invalidation or a new view model; the nested layout receives the VM, which
        // may be null.
        if ((dirtyFlags & 0xcL) != 0) {

            this.layoutPetDetailsCommon.setVm(petDetailsVM);
        }
        if ((dirtyFlags & 0xeL) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.ageText, petMatchAgeText);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.matchingDescText, petMatchMatchingDescText);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.districtText, petMatchFullDistrict);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.nameText, petMatchName);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.varietyText, petMatchVarietyText);
            // The variety text is written to two views.
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.varietyTextAlt, petMatchVarietyText);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.weightText, petMatchWeightText);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.sterilizedText, petMatchSterilizedText);
        }
        // Runs the nested layout's pending bindings at the end of this pass, whatever bits were
        // set.
        executeBindingsOn(layoutPetDetailsCommon);
    }
}
