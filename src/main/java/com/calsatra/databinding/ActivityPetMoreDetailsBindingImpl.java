/*
 * Binds the pet-details screen's views to a PetMoreDetailsVM in both directions. executeBindings
 * pushes LiveData values into text fields, radio and check buttons, image views and icon
 * visibility, while nine inverse listeners write user edits back into the view model. One long
 * bitmask, mDirtyFlags, records what changed: bits 0x1 to 0x800 each stand for one observed
 * LiveData slot, 0x1000 for a new view model and 0x2000 for a full invalidation. setVm and the
 * onChange handlers only set bits and request a rebind. executeBindings later takes and clears the
 * mask under the object lock and refreshes only the groups whose bits are set, installing the
 * listeners whenever a full invalidation runs, first from the constructor's invalidateAll.
 */
package com.calsatra.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

/**
 * Twelve LiveData slots, 0 to 11, are observed. The slot number passed to
 * updateLiveDataRegistration must match the case in onFieldChange and the bit 1 << slot that its
 * handler sets. Any new observed value therefore needs a matching slot, case, bit and group mask
 * in executeBindings, or its changes will never reach the views.
 */
public class ActivityPetMoreDetailsBindingImpl extends ActivityPetMoreDetailsBinding {

    /**
     * Null because the layout has no included layouts, so mapBindings has no nested bindings to
     * create.
     */
    private static final ViewDataBinding.IncludedLayouts includedLayouts;
    /**
     * Lookup from a view id to the slot in the bindings array that mapBindings fills for views
     * found by id rather than by binding tag.
     */
    private static final android.util.SparseIntArray viewIdToIndex;

    static {
        includedLayouts = null;
        viewIdToIndex = new android.util.SparseIntArray();
        // Slots 20 to 34 are the views reached only by id; slots below 20 are the views that carry
        // binding expressions, which mapBindings places by their tags. The array size passed to
        // mapBindings (35) must stay one above the highest slot used here.
        viewIdToIndex.put(com.calsatra.R.id.bg, 20);
        viewIdToIndex.put(com.calsatra.R.id.bar_view, 21);
        viewIdToIndex.put(com.calsatra.R.id.nestedScrollView, 22);
        viewIdToIndex.put(com.calsatra.R.id.ll_edit_info_layout, 23);
        viewIdToIndex.put(com.calsatra.R.id.tv_birthplace_hint, 24);
        viewIdToIndex.put(com.calsatra.R.id.rg_birthplace_group, 25);
        viewIdToIndex.put(com.calsatra.R.id.layout_deworming, 26);
        viewIdToIndex.put(com.calsatra.R.id.ll_matching_layout, 27);
        viewIdToIndex.put(com.calsatra.R.id.rg_sterilized_group, 28);
        viewIdToIndex.put(com.calsatra.R.id.layout_pregnancy, 29);
        viewIdToIndex.put(com.calsatra.R.id.rg_pregnancy_group, 30);
        viewIdToIndex.put(com.calsatra.R.id.layout_consanguinity, 31);
        viewIdToIndex.put(com.calsatra.R.id.tv_consanguinity, 32);
        viewIdToIndex.put(com.calsatra.R.id.tv_health, 33);
        viewIdToIndex.put(com.calsatra.R.id.bt_save_details, 34);
    }

    // views
    @NonNull
    private final android.view.View firstPhotoOverlay;
    /**
     * The two overlays are held only in this class, not in the base binding. executeBindings gives
     * each one the same visibility as a delete icon: firstPhotoOverlay follows ivDeleteBloodCert
     * and secondPhotoOverlay follows ivDeleteHealthCert.
     */
    @NonNull
    private final android.view.View secondPhotoOverlay;
    // Inverse Binding Event Handlers
    private androidx.databinding.InverseBindingListener detailsTextListener = new androidx.databinding.InverseBindingListener() {
        // Fires on each text change of etCharacterDescription and copies the text into the Pet
        // held by getPetDetails. It changes that Pet through setMatchingDesc and calls no setValue
        // on the LiveData itself, so the edit does not set bit 0x40 or rebind the Pet group. A
        // null anywhere along the chain (no view model, no LiveData, no Pet yet) drops the edit.
        @Override
        public void onChange() {
            // Inverse of vm.getPetDetails().getValue().getMatchingDesc()
            //         is vm.getPetDetails().getValue().setMatchingDesc(java.lang.String)
            java.lang.String callbackArg_0 = androidx.databinding.adapters.TextViewBindingAdapter.getTextString(etCharacterDescription);
            // localize variables for thread safety
            // vm != null
            boolean vmJavaLangObjectNull = false;
            // vm
            com.calsatra.di.vm.PetMoreDetailsVM vm = mVm;
            // vm.getPetDetails()
            androidx.lifecycle.MutableLiveData<com.calsatra.model.Pet> vmPet = null;
            // vm.getPetDetails() != null
            boolean vmPetJavaLangObjectNull = false;
            // vm.getPetDetails().getValue()
            com.calsatra.model.Pet vmPetValue = null;

            vmJavaLangObjectNull = (vm) != (null);
            if (vmJavaLangObjectNull) {

                vmPet = vm.getPetDetails();

                vmPetJavaLangObjectNull = (vmPet) != (null);
                if (vmPetJavaLangObjectNull) {

                    vmPetValue = vmPet.getValue();
                    // A Pet exists only once the view model has set one on getPetDetails; before
                    // that, typed text stays only in the EditText.
                    if (vmPetValue != null) {
                        vmPetValue.setMatchingDesc(((java.lang.String)callbackArg_0));
                    }
                }
            }
        }
    };
    /**
     * Called when rbForeign's checked state changes. It stores the negation into getCustomMode, so
     * checking rbForeign writes false, and executeBindings later shows rbForeign checked whenever
     * customMode is false.
     */
    private androidx.databinding.InverseBindingListener radioOneListener = new androidx.databinding.InverseBindingListener() {
        @Override
        public void onChange() {
            // Inverse of !vm.getCustomMode().getValue()
            boolean callbackArg_0 = rbForeign.isChecked();
            // localize variables for thread safety
            // vm != null
            boolean vmJavaLangObjectNull = false;
            // vm
            com.calsatra.di.vm.PetMoreDetailsVM vm = mVm;
            // vm.getCustomMode()
            androidx.lifecycle.MutableLiveData<java.lang.Boolean> vmFirstChoice = null;
            // vm.getCustomMode() != null
            boolean vmFirstChoiceJavaLangObjectNull = false;

            vmJavaLangObjectNull = (vm) != (null);
            if (vmJavaLangObjectNull) {

                vmFirstChoice = vm.getCustomMode();

                vmFirstChoiceJavaLangObjectNull = (vmFirstChoice) != (null);
                if (vmFirstChoiceJavaLangObjectNull) {

                    // LiveData.setValue must run on the main thread, which holds because view
                    // callbacks arrive there. The write comes back through slot 4 as bit 0x10. The
                    // rebind then sets both radio buttons, and setChecked leaves a button
                    // untouched when it already matches, which ends the round trip.
                    vmFirstChoice.setValue(!callbackArg_0);
                }
            }
        }
    };
    /**
     * Mirror of radioOneListener for rbInland: its checked state is written to getCustomMode
     * unchanged, so checking rbInland stores true.
     */
    private androidx.databinding.InverseBindingListener radioTwoListener = new androidx.databinding.InverseBindingListener() {
        @Override
        public void onChange() {
            // Inverse of vm.getCustomMode().getValue()
            boolean callbackArg_0 = rbInland.isChecked();
            // localize variables for thread safety
            // vm != null
            boolean vmJavaLangObjectNull = false;
            // vm
            com.calsatra.di.vm.PetMoreDetailsVM vm = mVm;
            // vm.getCustomMode()
            androidx.lifecycle.MutableLiveData<java.lang.Boolean> vmFirstChoice = null;
            // vm.getCustomMode() != null
            boolean vmFirstChoiceJavaLangObjectNull = false;

            vmJavaLangObjectNull = (vm) != (null);
            if (vmJavaLangObjectNull) {

                vmFirstChoice = vm.getCustomMode();

                vmFirstChoiceJavaLangObjectNull = (vmFirstChoice) != (null);
                if (vmFirstChoiceJavaLangObjectNull) {

                    vmFirstChoice.setValue(((boolean) callbackArg_0));
                }
            }
        }
    };
    /**
     * Same negated pattern as radioOneListener, applied to getHasWeight: checking
     * secondChoiceNoButton stores false.
     */
    private androidx.databinding.InverseBindingListener radioThreeListener = new androidx.databinding.InverseBindingListener() {
        @Override
        public void onChange() {
            // Inverse of !vm.getHasWeight().getValue()
            boolean callbackArg_0 = secondChoiceNoButton.isChecked();
            // localize variables for thread safety
            // vm != null
            boolean vmJavaLangObjectNull = false;
            // vm
            com.calsatra.di.vm.PetMoreDetailsVM vm = mVm;
            // vm.getHasWeight()
            androidx.lifecycle.MutableLiveData<java.lang.Boolean> vmSecondChoice = null;
            // vm.getHasWeight() != null
            boolean vmSecondChoiceJavaLangObjectNull = false;

            vmJavaLangObjectNull = (vm) != (null);
            if (vmJavaLangObjectNull) {

                vmSecondChoice = vm.getHasWeight();

                vmSecondChoiceJavaLangObjectNull = (vmSecondChoice) != (null);
                if (vmSecondChoiceJavaLangObjectNull) {

                    // The write returns through slot 2 as bit 0x4. The rebind sets
                    // secondChoiceNoButton to the negated value and secondChoiceYesButton to the
                    // plain value, both matching what the user already chose.
                    vmSecondChoice.setValue(!callbackArg_0);
                }
            }
        }
    };
    /**
     * Writes secondChoiceYesButton's checked state to getHasWeight unchanged, so checking it
     * stores true.
     */
    private androidx.databinding.InverseBindingListener radioFourListener = new androidx.databinding.InverseBindingListener() {
        @Override
        public void onChange() {
            // Inverse of vm.getHasWeight().getValue()
            boolean callbackArg_0 = secondChoiceYesButton.isChecked();
            // localize variables for thread safety
            // vm != null
            boolean vmJavaLangObjectNull = false;
            // vm
            com.calsatra.di.vm.PetMoreDetailsVM vm = mVm;
            // vm.getHasWeight()
            androidx.lifecycle.MutableLiveData<java.lang.Boolean> vmSecondChoice = null;
            // vm.getHasWeight() != null
            boolean vmSecondChoiceJavaLangObjectNull = false;

            vmJavaLangObjectNull = (vm) != (null);
            if (vmJavaLangObjectNull) {

                vmSecondChoice = vm.getHasWeight();

                vmSecondChoiceJavaLangObjectNull = (vmSecondChoice) != (null);
                if (vmSecondChoiceJavaLangObjectNull) {

                    vmSecondChoice.setValue(((boolean) callbackArg_0));
                }
            }
        }
    };
    /**
     * Copies tvDewormingDate's text into getWeight on each text change, through the watcher
     * installed on that view in the 0x2000 block of executeBindings.
     */
    private androidx.databinding.InverseBindingListener weightListener = new androidx.databinding.InverseBindingListener() {
        @Override
        public void onChange() {
            // Inverse of vm.getWeight().getValue()
            java.lang.String callbackArg_0 = androidx.databinding.adapters.TextViewBindingAdapter.getTextString(tvDewormingDate);
            // localize variables for thread safety
            // vm != null
            boolean vmJavaLangObjectNull = false;
            // vm
            com.calsatra.di.vm.PetMoreDetailsVM vm = mVm;
            // vm.getWeight()
            androidx.lifecycle.MutableLiveData<java.lang.String> vmWeight = null;
            // vm.getWeight() != null
            boolean vmWeightJavaLangObjectNull = false;

            vmJavaLangObjectNull = (vm) != (null);
            if (vmJavaLangObjectNull) {

                vmWeight = vm.getWeight();

                vmWeightJavaLangObjectNull = (vmWeight) != (null);
                if (vmWeightJavaLangObjectNull) {

                    // This setValue comes back through slot 9 as bit 0x200 and rebinds the same
                    // view with the same string. TextViewBindingAdapter.setText skips text that
                    // has not changed, so the watcher does not fire again and no loop forms.
                    vmWeight.setValue(((java.lang.String)callbackArg_0));
                }
            }
        }
    };
    /**
     * Copies birthdayInput's text into getAge; with no view model or no LiveData the edit is
     * dropped.
     */
    private androidx.databinding.InverseBindingListener birthdayListener = new androidx.databinding.InverseBindingListener() {
        @Override
        public void onChange() {
            // Inverse of vm.getAge().getValue()
            java.lang.String callbackArg_0 = androidx.databinding.adapters.TextViewBindingAdapter.getTextString(birthdayInput);
            // localize variables for thread safety
            // vm != null
            boolean vmJavaLangObjectNull = false;
            // vm
            com.calsatra.di.vm.PetMoreDetailsVM vm = mVm;
            // vm.getAge()
            androidx.lifecycle.MutableLiveData<java.lang.String> vmBirthday = null;
            // vm.getAge() != null
            boolean vmBirthdayJavaLangObjectNull = false;

            vmJavaLangObjectNull = (vm) != (null);
            if (vmJavaLangObjectNull) {

                vmBirthday = vm.getAge();

                vmBirthdayJavaLangObjectNull = (vmBirthday) != (null);
                if (vmBirthdayJavaLangObjectNull) {

                    vmBirthday.setValue(((java.lang.String)callbackArg_0));
                }
            }
        }
    };
    /**
     * Copies tvSettingBirthday's text into getBreed. The null checks still run view model first,
     * then LiveData, as in the other listeners.
     */
    private androidx.databinding.InverseBindingListener breedNameListener = new androidx.databinding.InverseBindingListener() {
        @Override
        public void onChange() {
            // Inverse of vm.getBreed().getValue()
            java.lang.String callbackArg_0 = androidx.databinding.adapters.TextViewBindingAdapter.getTextString(tvSettingBirthday);
            // localize variables for thread safety
            // vm.getBreed()
            androidx.lifecycle.MutableLiveData<java.lang.String> vmBreedName = null;
            // vm
            com.calsatra.di.vm.PetMoreDetailsVM vm = mVm;
            // vm.getBreed() != null
            boolean vmBreedNameJavaLangObjectNull = false;
            // vm != null
            boolean vmJavaLangObjectNull = false;

            vmJavaLangObjectNull = (vm) != (null);
            if (vmJavaLangObjectNull) {

                vmBreedName = vm.getBreed();

                vmBreedNameJavaLangObjectNull = (vmBreedName) != (null);
                if (vmBreedNameJavaLangObjectNull) {

                    vmBreedName.setValue(((java.lang.String)callbackArg_0));
                }
            }
        }
    };
    /**
     * Copies tvVaccineDate's text into getColor; with no view model or no LiveData the edit is
     * dropped.
     */
    private androidx.databinding.InverseBindingListener colorListener = new androidx.databinding.InverseBindingListener() {
        @Override
        public void onChange() {
            // Inverse of vm.getColor().getValue()
            java.lang.String callbackArg_0 = androidx.databinding.adapters.TextViewBindingAdapter.getTextString(tvVaccineDate);
            // localize variables for thread safety
            // vm != null
            boolean vmJavaLangObjectNull = false;
            // vm
            com.calsatra.di.vm.PetMoreDetailsVM vm = mVm;
            // vm.getColor()
            androidx.lifecycle.MutableLiveData<java.lang.String> vmColor = null;
            // vm.getColor() != null
            boolean vmColorJavaLangObjectNull = false;

            vmJavaLangObjectNull = (vm) != (null);
            if (vmJavaLangObjectNull) {

                vmColor = vm.getColor();

                vmColorJavaLangObjectNull = (vmColor) != (null);
                if (vmColorJavaLangObjectNull) {

                    vmColor.setValue(((java.lang.String)callbackArg_0));
                }
            }
        }
    };
    /**
     * Starts with every bit set, so hasPendingBindings reports true even before the constructor's
     * invalidateAll runs; invalidateAll then replaces the whole value with 0x2000. After
     * construction, every read and write of it in this class happens inside synchronized(this).
     */
    private long mDirtyFlags = 0xffffffffffffffffL;

    /**
     * Public entry point: mapBindings walks the inflated root once and returns a 35-slot array of
     * views, which the private constructor then hands out to fields.
     */
    public ActivityPetMoreDetailsBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 35, includedLayouts, viewIdToIndex));
    }
    private ActivityPetMoreDetailsBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 12 tells the base class how many observable local fields to track, one for each slot
        // 0 to 11 handled in onFieldChange. The order of the casts must follow the base
        // constructor's parameter list; a wrong order fails with a ClassCastException or binds a
        // field to the wrong view.
        super(bindingComponent, root, 12
            , (com.ralvotro.arch.ui.views.BarView) bindings[21]
            , (android.view.View) bindings[20]
            , (android.widget.Button) bindings[34]
            , (android.widget.EditText) bindings[8]
            , (com.qmuiteam.qmui.widget.QMUIRadiusImageView) bindings[14]
            , (android.widget.ImageView) bindings[16]
            , (android.widget.ImageView) bindings[19]
            , (com.qmuiteam.qmui.widget.QMUIRadiusImageView) bindings[17]
            , (android.widget.LinearLayout) bindings[31]
            , (android.widget.LinearLayout) bindings[26]
            , (android.widget.LinearLayout) bindings[29]
            , (android.widget.LinearLayout) bindings[23]
            , (android.widget.LinearLayout) bindings[27]
            , (androidx.core.widget.NestedScrollView) bindings[22]
            , (android.widget.RadioButton) bindings[3]
            , (android.widget.RadioButton) bindings[2]
            , (android.widget.RadioButton) bindings[13]
            , (android.widget.RadioButton) bindings[11]
            , (android.widget.RadioButton) bindings[12]
            , (android.widget.RadioButton) bindings[10]
            , (android.widget.RadioButton) bindings[9]
            , (android.widget.RadioGroup) bindings[25]
            , (android.widget.RadioGroup) bindings[30]
            , (android.widget.RadioGroup) bindings[28]
            , (android.widget.TextView) bindings[24]
            , (android.widget.TextView) bindings[32]
            , (android.widget.TextView) bindings[7]
            , (android.widget.TextView) bindings[33]
            , (android.widget.EditText) bindings[5]
            , (android.widget.TextView) bindings[1]
            , (android.widget.TextView) bindings[4]
            , (android.widget.TextView) bindings[6]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[0]
            );
        // Clearing the tags removes the binding markers that mapBindings matched, so these views'
        // tags are free for other use once the views are bound.
        this.etCharacterDescription.setTag(null);
        this.ivConsanguinity.setTag(null);
        this.ivDeleteBloodCert.setTag(null);
        this.ivDeleteHealthCert.setTag(null);
        this.ivHealth.setTag(null);
        // The overlays are cast straight from the array, at slots 15 and 18, because the base
        // constructor does not take them.
        this.firstPhotoOverlay = (android.view.View) bindings[15];
        this.firstPhotoOverlay.setTag(null);
        this.secondPhotoOverlay = (android.view.View) bindings[18];
        this.secondPhotoOverlay.setTag(null);
        this.rbForeign.setTag(null);
        this.rbInland.setTag(null);
        this.sterilizedButton.setTag(null);
        this.dewormedButton.setTag(null);
        this.vaccinatedButton.setTag(null);
        this.secondChoiceNoButton.setTag(null);
        this.secondChoiceYesButton.setTag(null);
        this.tvDewormingDate.setTag(null);
        this.birthdayInput.setTag(null);
        this.tvSettingBirthday.setTag(null);
        this.tvSettingBirthplace.setTag(null);
        this.tvVaccineDate.setTag(null);
        this.rootLayout.setTag(null);
        // Stores this binding as the root's tag, so the binding can be found again from the root
        // view.
        setRootTag(root);
        // Schedules the first full bind with flag 0x2000; until it runs, the views show their
        // layout defaults and no listener is attached.
        invalidateAll();
    }

    /**
     * Assigns rather than ORs. 0x2000 alone is enough, because every group mask in executeBindings
     * includes it, so a full bind refreshes all twelve groups and also reinstalls the listeners.
     */
    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x2000L;
        }
        // requestRebind defers executeBindings to a later frame rather than running it inside this
        // call.
        requestRebind();
    }

    /**
     * True while any bit is set, including the all-ones starting value. executeBindings clears the
     * mask, so this turns false only after a bind has taken the flags.
     */
    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    /**
     * Returns false for any id other than 9, telling the caller that the variable does not belong
     * to this layout. A value of the wrong type for id 9 fails at the cast with a
     * ClassCastException.
     */
    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // 9 is the binding variable id of the view model
        if (9 == variableId) {
            // Id 9 is the only variable this binding accepts.
            setVm((com.calsatra.di.vm.PetMoreDetailsVM) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    /**
     * Accepts null. The next bind then unregisters all twelve slots and shows defaults: null texts
     * and image URLs, customMode and hasWeight read as false (so rbForeign and
     * secondChoiceNoButton are checked), Pet checks cleared, and both delete icons and overlays
     * GONE.
     */
    public void setVm(@Nullable com.calsatra.di.vm.PetMoreDetailsVM Vm) {
        this.mVm = Vm;
        synchronized(this) {
            // Bit 0x1000 is part of every group mask, so the next bind re-reads and re-registers
            // all twelve LiveData slots from the new view model while skipping the 0x2000 listener
            // block.
            mDirtyFlags |= 0x1000L;
        }
        // Notifies observers of this binding that variable 9 changed; the rebind itself is
        // requested afterwards.
        notifyPropertyChanged(9);
        super.requestRebind();
    }

    /**
     * Called by the base class when the LiveData registered in slot localFieldId emits. Each case
     * casts to that slot's type and sets bit 1 << slot; a true result makes the base class
     * schedule a rebind. Unknown slots return false and schedule nothing.
     */
    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeVmBreedName((androidx.lifecycle.MutableLiveData<java.lang.String>) object, fieldId);
            case 1 :
                return onChangeVmSecondPhoto((androidx.lifecycle.MutableLiveData<com.calsatra.response.ImageResponse>) object, fieldId);
            case 2 :
                return onChangeVmSecondChoice((androidx.lifecycle.MutableLiveData<java.lang.Boolean>) object, fieldId);
            case 3 :
                return onChangeVmSecondPhotoIconVisible((androidx.lifecycle.MutableLiveData<java.lang.Boolean>) object, fieldId);
            case 4 :
                return onChangeVmFirstChoice((androidx.lifecycle.MutableLiveData<java.lang.Boolean>) object, fieldId);
            case 5 :
                return onChangeVmFirstPhoto((androidx.lifecycle.MutableLiveData<com.calsatra.response.ImageResponse>) object, fieldId);
            case 6 :
                return onChangeVmPet((androidx.lifecycle.MutableLiveData<com.calsatra.model.Pet>) object, fieldId);
            case 7 :
                return onChangeVmColor((androidx.lifecycle.MutableLiveData<java.lang.String>) object, fieldId);
            case 8 :
                return onChangeVmFirstPhotoIconVisible((androidx.lifecycle.MutableLiveData<java.lang.Boolean>) object, fieldId);
            case 9 :
                return onChangeVmWeight((androidx.lifecycle.MutableLiveData<java.lang.String>) object, fieldId);
            case 10 :
                return onChangeVmBirthday((androidx.lifecycle.MutableLiveData<java.lang.String>) object, fieldId);
            case 11 :
                return onChangeVmDescription((androidx.lifecycle.MutableLiveData<java.lang.String>) object, fieldId);
        }
        return false;
    }
    /**
     * Slot 0, getBreed: bit 0x1 is matched by mask 0x3001 in executeBindings, which resets
     * tvSettingBirthday's text.
     */
    private boolean onChangeVmBreedName(androidx.lifecycle.MutableLiveData<java.lang.String> VmBreedName, int fieldId) {
        // LiveData changes arrive with fieldId 0; any other id is ignored, so the handler returns
        // false and nothing is rebound.
        if (fieldId == 0) {
            synchronized(this) {
                mDirtyFlags |= 0x1L;
                return true;
            }
        }
        return false;
    }
    /**
     * Slot 1, getSecondaryTag: bit 0x2 reloads the image in ivHealth from the new ImageResponse's
     * URL.
     */
    private boolean onChangeVmSecondPhoto(androidx.lifecycle.MutableLiveData<com.calsatra.response.ImageResponse> VmSecondPhoto, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                mDirtyFlags |= 0x2L;
                return true;
            }
        }
        return false;
    }
    /**
     * Slot 2, getHasWeight: bit 0x4 drives the pair of second-choice radio buttons.
     */
    private boolean onChangeVmSecondChoice(androidx.lifecycle.MutableLiveData<java.lang.Boolean> VmSecondChoice, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                mDirtyFlags |= 0x4L;
                return true;
            }
        }
        return false;
    }
    /**
     * Slot 3, getVaccinated: bit 0x8 drives the visibility of ivDeleteHealthCert and
     * secondPhotoOverlay.
     */
    private boolean onChangeVmSecondPhotoIconVisible(androidx.lifecycle.MutableLiveData<java.lang.Boolean> VmSecondPhotoIconVisible, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                mDirtyFlags |= 0x8L;
                return true;
            }
        }
        return false;
    }
    /**
     * Slot 4, getCustomMode: bit 0x10 drives rbForeign and rbInland.
     */
    private boolean onChangeVmFirstChoice(androidx.lifecycle.MutableLiveData<java.lang.Boolean> VmFirstChoice, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                mDirtyFlags |= 0x10L;
                return true;
            }
        }
        return false;
    }
    /**
     * Slot 5, getPrimaryTag: bit 0x20 reloads the image in ivConsanguinity.
     */
    private boolean onChangeVmFirstPhoto(androidx.lifecycle.MutableLiveData<com.calsatra.response.ImageResponse> VmFirstPhoto, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                mDirtyFlags |= 0x20L;
                return true;
            }
        }
        return false;
    }
    /**
     * Slot 6, getPetDetails: bit 0x40 is set only when a Pet is set on the LiveData, not when
     * fields of the held Pet change in place.
     */
    private boolean onChangeVmPet(androidx.lifecycle.MutableLiveData<com.calsatra.model.Pet> VmPet, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                mDirtyFlags |= 0x40L;
                return true;
            }
        }
        return false;
    }
    /**
     * Slot 7, getColor: bit 0x80 resets tvVaccineDate's text.
     */
    private boolean onChangeVmColor(androidx.lifecycle.MutableLiveData<java.lang.String> VmColor, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                mDirtyFlags |= 0x80L;
                return true;
            }
        }
        return false;
    }
    /**
     * Slot 8, getNeutered: bit 0x100 drives the visibility of ivDeleteBloodCert and
     * firstPhotoOverlay.
     */
    private boolean onChangeVmFirstPhotoIconVisible(androidx.lifecycle.MutableLiveData<java.lang.Boolean> VmFirstPhotoIconVisible, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                mDirtyFlags |= 0x100L;
                return true;
            }
        }
        return false;
    }
    /**
     * Slot 9, getWeight: bit 0x200 resets tvDewormingDate's text.
     */
    private boolean onChangeVmWeight(androidx.lifecycle.MutableLiveData<java.lang.String> VmWeight, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                mDirtyFlags |= 0x200L;
                return true;
            }
        }
        return false;
    }
    /**
     * Slot 10, getAge: bit 0x400 resets birthdayInput's text.
     */
    private boolean onChangeVmBirthday(androidx.lifecycle.MutableLiveData<java.lang.String> VmBirthday, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                mDirtyFlags |= 0x400L;
                return true;
            }
        }
        return false;
    }
    /**
     * Slot 11, getNote: bit 0x800 resets tvSettingBirthplace's text; no inverse listener in this
     * class writes that view back.
     */
    private boolean onChangeVmDescription(androidx.lifecycle.MutableLiveData<java.lang.String> VmDescription, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                mDirtyFlags |= 0x800L;
                return true;
            }
        }
        return false;
    }

    /**
     * Runs on the main thread when a scheduled rebind fires. It first computes every needed value
     * from the view model, registering each LiveData it reads, then applies the values to views in
     * a second pass, so a view is touched only if its group's bit is in the snapshot.
     */
    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Taking and zeroing the flags in one locked step means a change that arrives while
            // views are being updated sets a fresh bit and schedules another pass instead of being
            // lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // localize variables for thread safety
        // vm
        com.calsatra.di.vm.PetMoreDetailsVM vm = mVm;
        // vm.getVaccinated().getValue() ? View.VISIBLE : View.GONE
        int secondPhotoIconVisibility = 0;
        // vm.getCustomMode().getValue()
        boolean vmFirstChoiceValue = false;
        // !vm.getCustomMode().getValue()
        boolean vmFirstChoiceValueNot = false;
        // vm.getPetDetails().getValue().isSterilized()
        boolean vmPetSterilized = false;
        // vm.getPetDetails().getValue().isVaccinated()
        boolean vmPetVaccinated = false;
        // vm.getPetDetails().getValue().getMatchingDesc()
        java.lang.String vmPetDetails = null;
        // vm.getAge().getValue()
        java.lang.String vmBirthdayValue = null;
        // !vm.getHasWeight().getValue()
        boolean vmSecondChoiceValueNot = false;
        // vm.getPetDetails().getValue().isDewormed()
        boolean vmPetDewormed = false;
        // vm.getBreed().getValue()
        java.lang.String vmBreedNameValue = null;
        // vm.getNote().getValue()
        java.lang.String vmDescriptionValue = null;
        // vm.getSecondaryTag().getValue().getUrl()
        java.lang.String vmSecondPhotoUrl = null;
        // vm.getPrimaryTag().getValue().getUrl()
        java.lang.String vmFirstPhotoUrl = null;
        // vm.getNeutered().getValue() ? View.VISIBLE : View.GONE
        int firstPhotoIconVisibility = 0;
        // vm.getColor().getValue()
        java.lang.String vmColorValue = null;
        // vm.getWeight().getValue()
        java.lang.String vmWeightValue = null;
        // vm.getHasWeight().getValue()
        boolean vmSecondChoiceValue = false;

        // 0x3fff covers bits 0x1 through 0x2000; when none is set, the whole value-reading phase
        // is skipped.
        if ((dirtyFlags & 0x3fffL) != 0) {
            // Each group mask is its own slot bit plus 0x1000 (new view model) and 0x2000 (full
            // invalidation). Example: if only getColor emitted, dirtyFlags is 0x80, so only the
            // 0x3080 group here and the matching tvVaccineDate update below run.
            if ((dirtyFlags & 0x3001L) != 0) {
                androidx.lifecycle.MutableLiveData<java.lang.String> vmBreedName = null;
                if (vm != null) {
                    // read vm.getBreed()
                    vmBreedName = vm.getBreed();
                }
                // Registration happens even when vm or the LiveData is null: a null argument drops
                // the previous observation for slot 0, so LiveData from a replaced view model no
                // longer triggers rebinds.
                updateLiveDataRegistration(0, vmBreedName);
                if (vmBreedName != null) {
                    // read vm.getBreed().getValue()
                    vmBreedNameValue = vmBreedName.getValue();
                }
            }
            if ((dirtyFlags & 0x3002L) != 0) {
                androidx.lifecycle.MutableLiveData<com.calsatra.response.ImageResponse> vmSecondPhoto = null;
                com.calsatra.response.ImageResponse vmSecondPhotoValue = null;
                if (vm != null) {
                    // read vm.getSecondaryTag()
                    vmSecondPhoto = vm.getSecondaryTag();
                }
                updateLiveDataRegistration(1, vmSecondPhoto);
                if (vmSecondPhoto != null) {
                    // read vm.getSecondaryTag().getValue()
                    vmSecondPhotoValue = vmSecondPhoto.getValue();
                }
                // A LiveData holding no ImageResponse leaves the URL null, and loadImage then
                // receives a null URL together with the add-image placeholder.
                if (vmSecondPhotoValue != null) {
                    // read vm.getSecondaryTag().getValue().getUrl()
                    vmSecondPhotoUrl = vmSecondPhotoValue.getUrl();
                }
            }
            if ((dirtyFlags & 0x3004L) != 0) {
                androidx.lifecycle.MutableLiveData<java.lang.Boolean> vmSecondChoice = null;
                if (vm != null) {
                    // read vm.getHasWeight()
                    vmSecondChoice = vm.getHasWeight();
                }
                updateLiveDataRegistration(2, vmSecondChoice);
                // safeUnbox turns a missing LiveData or a null Boolean into false. Example:
                // hasWeight unset gives vmSecondChoiceValue false and vmSecondChoiceValueNot true,
                // so secondChoiceNoButton is shown checked.
                vmSecondChoiceValue = ViewDataBinding.safeUnbox(vmSecondChoice != null ? vmSecondChoice.getValue() : null);
                vmSecondChoiceValueNot = !vmSecondChoiceValue;
            }
            if ((dirtyFlags & 0x3008L) != 0) {
                androidx.lifecycle.MutableLiveData<java.lang.Boolean> vmSecondPhotoIconVisible = null;
                if (vm != null) {
                    // read vm.getVaccinated()
                    vmSecondPhotoIconVisible = vm.getVaccinated();
                }
                updateLiveDataRegistration(3, vmSecondPhotoIconVisible);
                // getVaccinated drives visibility only: true gives View.VISIBLE, false or null
                // gives View.GONE, so the hidden icon and overlay take no layout space.
                boolean vmSecondPhotoIconVisibleValue = ViewDataBinding.safeUnbox(vmSecondPhotoIconVisible != null ? vmSecondPhotoIconVisible.getValue() : null);
                if ((dirtyFlags & 0x3008L) != 0) {
                    if (vmSecondPhotoIconVisibleValue) {
                        dirtyFlags |= 0x20000L;
                    }
                    else {
                        dirtyFlags |= 0x10000L;
                    }
                }
                secondPhotoIconVisibility = ((vmSecondPhotoIconVisibleValue) ? (View.VISIBLE) : (View.GONE));
            }
            if ((dirtyFlags & 0x3010L) != 0) {
                androidx.lifecycle.MutableLiveData<java.lang.Boolean> vmFirstChoice = null;
                if (vm != null) {
                    // read vm.getCustomMode()
                    vmFirstChoice = vm.getCustomMode();
                }
                updateLiveDataRegistration(4, vmFirstChoice);
                // Same null-as-false rule: with customMode unset, rbForeign is checked and
                // rbInland is unchecked.
                vmFirstChoiceValue = ViewDataBinding.safeUnbox(vmFirstChoice != null ? vmFirstChoice.getValue() : null);
                vmFirstChoiceValueNot = !vmFirstChoiceValue;
            }
            if ((dirtyFlags & 0x3020L) != 0) {
                androidx.lifecycle.MutableLiveData<com.calsatra.response.ImageResponse> vmFirstPhoto = null;
                com.calsatra.response.ImageResponse vmFirstPhotoValue = null;
                if (vm != null) {
                    // read vm.getPrimaryTag()
                    vmFirstPhoto = vm.getPrimaryTag();
                }
                updateLiveDataRegistration(5, vmFirstPhoto);
                if (vmFirstPhoto != null) {
                    // read vm.getPrimaryTag().getValue()
                    vmFirstPhotoValue = vmFirstPhoto.getValue();
                }
                if (vmFirstPhotoValue != null) {
                    // read vm.getPrimaryTag().getValue().getUrl()
                    vmFirstPhotoUrl = vmFirstPhotoValue.getUrl();
                }
            }
            // All four Pet-derived values come from one LiveData read, so they are updated
            // together and keep their defaults, false and null, while no Pet is set.
            if ((dirtyFlags & 0x3040L) != 0) {
                androidx.lifecycle.MutableLiveData<com.calsatra.model.Pet> vmPet = null;
                com.calsatra.model.Pet vmPetValue = null;
                if (vm != null) {
                    // read vm.getPetDetails()
                    vmPet = vm.getPetDetails();
                }
                updateLiveDataRegistration(6, vmPet);
                if (vmPet != null) {
                    // read vm.getPetDetails().getValue()
                    vmPetValue = vmPet.getValue();
                }
                // With no Pet, the three buttons below are unchecked and the description text is
                // set to null.
                if (vmPetValue != null) {
                    // Three separate buttons take three booleans from the Pet: sterilizedButton
                    // from hasNoPregnancy, dewormedButton from hasPregnancyOnce and
                    // vaccinatedButton from hasPregnancyMoreThanOnce.
                    vmPetSterilized = vmPetValue.hasNoPregnancy();
                    vmPetDewormed = vmPetValue.hasPregnancyOnce();
                    vmPetDetails = vmPetValue.getMatchingDesc();
                    vmPetVaccinated = vmPetValue.hasPregnancyMoreThanOnce();
                }
            }
            if ((dirtyFlags & 0x3080L) != 0) {
                androidx.lifecycle.MutableLiveData<java.lang.String> vmColor = null;
                if (vm != null) {
                    // read vm.getColor()
                    vmColor = vm.getColor();
                }
                updateLiveDataRegistration(7, vmColor);
                if (vmColor != null) {
                    // read vm.getColor().getValue()
                    vmColorValue = vmColor.getValue();
                }
            }
            if ((dirtyFlags & 0x3100L) != 0) {
                androidx.lifecycle.MutableLiveData<java.lang.Boolean> vmFirstPhotoIconVisible = null;
                if (vm != null) {
                    // read vm.getNeutered()
                    vmFirstPhotoIconVisible = vm.getNeutered();
                }
                updateLiveDataRegistration(8, vmFirstPhotoIconVisible);
                // getNeutered follows the same rule as getVaccinated: null or false unboxes to
                // false and maps to View.GONE.
                boolean vmFirstPhotoIconVisibleValue = ViewDataBinding.safeUnbox(vmFirstPhotoIconVisible != null ? vmFirstPhotoIconVisible.getValue() : null);
                if ((dirtyFlags & 0x3100L) != 0) {
                    if (vmFirstPhotoIconVisibleValue) {
                        dirtyFlags |= 0x8000L;
                    }
                    else {
                        dirtyFlags |= 0x4000L;
                    }
                }
                firstPhotoIconVisibility = ((vmFirstPhotoIconVisibleValue) ? (View.VISIBLE) : (View.GONE));
            }
            if ((dirtyFlags & 0x3200L) != 0) {
                androidx.lifecycle.MutableLiveData<java.lang.String> vmWeight = null;
                if (vm != null) {
                    // read vm.getWeight()
                    vmWeight = vm.getWeight();
                }
                updateLiveDataRegistration(9, vmWeight);
                if (vmWeight != null) {
                    // read vm.getWeight().getValue()
                    vmWeightValue = vmWeight.getValue();
                }
            }
            if ((dirtyFlags & 0x3400L) != 0) {
                androidx.lifecycle.MutableLiveData<java.lang.String> vmBirthday = null;
                if (vm != null) {
                    // read vm.getAge()
                    vmBirthday = vm.getAge();
                }
                updateLiveDataRegistration(10, vmBirthday);
                if (vmBirthday != null) {
                    // read vm.getAge().getValue()
                    vmBirthdayValue = vmBirthday.getValue();
                }
            }
            if ((dirtyFlags & 0x3800L) != 0) {
                androidx.lifecycle.MutableLiveData<java.lang.String> vmDescription = null;
                if (vm != null) {
                    // read vm.getNote()
                    vmDescription = vm.getNote();
                }
                // Slot 11 is registered even though only one view reads it, so later changes to
                // the note keep tvSettingBirthplace in step.
                updateLiveDataRegistration(11, vmDescription);
                if (vmDescription != null) {
                    // read vm.getNote().getValue()
                    vmDescriptionValue = vmDescription.getValue();
                }
            }
        }
        // batch finished
        if ((dirtyFlags & 0x3040L) != 0) {
            // api target 1

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.etCharacterDescription, vmPetDetails);
            // CompoundButtonBindingAdapter.setChecked does nothing when a button already has the
            // requested state, so a rebind fires no needless check-change callbacks.
            androidx.databinding.adapters.CompoundButtonBindingAdapter.setChecked(this.sterilizedButton, vmPetSterilized);
            androidx.databinding.adapters.CompoundButtonBindingAdapter.setChecked(this.dewormedButton, vmPetDewormed);
            androidx.databinding.adapters.CompoundButtonBindingAdapter.setChecked(this.vaccinatedButton, vmPetVaccinated);
        }
        // Listeners are installed only on a full rebind (0x2000). setVm sets only 0x1000, which
        // does not reinstall them. The listeners read mVm at call time, so they still reach
        // the new one.
        if ((dirtyFlags & 0x2000L) != 0) {
            // api target 1

            androidx.databinding.adapters.TextViewBindingAdapter.setTextWatcher(this.etCharacterDescription, null, null, null, detailsTextListener);
            androidx.databinding.adapters.CompoundButtonBindingAdapter.setListeners(this.rbForeign, null, radioOneListener);
            androidx.databinding.adapters.CompoundButtonBindingAdapter.setListeners(this.rbInland, null, radioTwoListener);
            androidx.databinding.adapters.CompoundButtonBindingAdapter.setListeners(this.secondChoiceNoButton, null, radioThreeListener);
            androidx.databinding.adapters.CompoundButtonBindingAdapter.setListeners(this.secondChoiceYesButton, null, radioFourListener);
            androidx.databinding.adapters.TextViewBindingAdapter.setTextWatcher(this.tvDewormingDate, null, null, null, weightListener);
            androidx.databinding.adapters.TextViewBindingAdapter.setTextWatcher(this.birthdayInput, null, null, null, birthdayListener);
            androidx.databinding.adapters.TextViewBindingAdapter.setTextWatcher(this.tvSettingBirthday, null, null, null, breedNameListener);
            androidx.databinding.adapters.TextViewBindingAdapter.setTextWatcher(this.tvVaccineDate, null, null, null, colorListener);
        }
        // The placeholder drawable is resolved on each pass of this group and passed to loadImage
        // along with the URL, which may be null.
        if ((dirtyFlags & 0x3020L) != 0) {
            // api target 1

            com.calsatra.util.ImageBindingAdapters.loadImage(this.ivConsanguinity, vmFirstPhotoUrl, androidx.appcompat.content.res.AppCompatResources.getDrawable(this.ivConsanguinity.getContext(), com.calsatra.R.drawable.petdata_icon_addimage));
        }
        // The delete icon and its overlay share one visibility value, so they appear and disappear
        // together.
        if ((dirtyFlags & 0x3100L) != 0) {
            // api target 1

            this.ivDeleteBloodCert.setVisibility(firstPhotoIconVisibility);
            this.firstPhotoOverlay.setVisibility(firstPhotoIconVisibility);
        }
        // Same pairing for the second photo: ivDeleteHealthCert and secondPhotoOverlay share the
        // value taken from getVaccinated.
        if ((dirtyFlags & 0x3008L) != 0) {
            // api target 1

            this.ivDeleteHealthCert.setVisibility(secondPhotoIconVisibility);
            this.secondPhotoOverlay.setVisibility(secondPhotoIconVisibility);
        }
        // Uses the same placeholder as ivConsanguinity; the URL comes from getSecondaryTag's
        // ImageResponse.
        if ((dirtyFlags & 0x3002L) != 0) {
            // api target 1

            com.calsatra.util.ImageBindingAdapters.loadImage(this.ivHealth, vmSecondPhotoUrl, androidx.appcompat.content.res.AppCompatResources.getDrawable(this.ivHealth.getContext(), com.calsatra.R.drawable.petdata_icon_addimage));
        }
        // The two buttons get opposite values, so exactly one of them is checked after each bind
        // of this group.
        if ((dirtyFlags & 0x3010L) != 0) {
            // api target 1

            androidx.databinding.adapters.CompoundButtonBindingAdapter.setChecked(this.rbForeign, vmFirstChoiceValueNot);
            androidx.databinding.adapters.CompoundButtonBindingAdapter.setChecked(this.rbInland, vmFirstChoiceValue);
        }
        // Same opposite pairing for getHasWeight: exactly one of secondChoiceNoButton and
        // secondChoiceYesButton ends up checked.
        if ((dirtyFlags & 0x3004L) != 0) {
            // api target 1

            androidx.databinding.adapters.CompoundButtonBindingAdapter.setChecked(this.secondChoiceNoButton, vmSecondChoiceValueNot);
            androidx.databinding.adapters.CompoundButtonBindingAdapter.setChecked(this.secondChoiceYesButton, vmSecondChoiceValue);
        }
        // On a full bind the watchers are installed in the 0x2000 block before this setText runs,
        // so when it changes the text, weightListener writes the same string back to getWeight and
        // causes one more rebind that finds the text unchanged.
        if ((dirtyFlags & 0x3200L) != 0) {
            // api target 1

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tvDewormingDate, vmWeightValue);
        }
        // Shows getAge in birthdayInput; the watcher on this view writes edits back to the same
        // LiveData.
        if ((dirtyFlags & 0x3400L) != 0) {
            // api target 1

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.birthdayInput, vmBirthdayValue);
        }
        // Shows getBreed in tvSettingBirthday; breedNameListener carries edits of this view back
        // to getBreed.
        if ((dirtyFlags & 0x3001L) != 0) {
            // api target 1

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tvSettingBirthday, vmBreedNameValue);
        }
        // Shows getNote in tvSettingBirthplace in one direction only.
        if ((dirtyFlags & 0x3800L) != 0) {
            // api target 1

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tvSettingBirthplace, vmDescriptionValue);
        }
        // Shows getColor in tvVaccineDate; colorListener carries edits of this view back to
        // getColor.
        if ((dirtyFlags & 0x3080L) != 0) {
            // api target 1

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tvVaccineDate, vmColorValue);
        }
    }
}
