/*
 * Connects the pet-details views to a PetNewDetailsVM in both directions through four LiveData
 * sources: getSaveSuccessLiveData, getMatchingLiveData, getSelectedTypeName and getPetData. Each
 * source owns one bit of mDirtyFlags. setViewModel sets a fifth bit, and invalidateAll sets a
 * sixth bit that every refresh mask also covers. executeBindings takes and clears the bits under
 * the lock, re-registers the LiveData whose bits are set, reads their values, and pushes them into
 * the images, name field, radio buttons, switch and kind label. The inverse listeners carry edits
 * back into the same LiveData or Pet. Each listener does nothing while any link in its chain is
 * null.
 */
package com.calsatra.databinding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

import com.calsatra.R;

public class ActivityPetDetailsBindingImpl extends ActivityPetDetailsBinding {

    /**
     * Null because this layout has no included layouts that carry their own binding.
     */
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Maps view ids to slots in the bindings array for views that have an id but no expression,
     * using slots 8 to 16. Slots 0 to 7 hold the views with expressions, which mapBindings finds
     * through their tags.
     */
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new android.util.SparseIntArray();
        // For example, bar_view lands in slot 8, which the private constructor casts to BarView.
        sViewsWithIds.put(R.id.bar_view, 8);
        sViewsWithIds.put(R.id.layout_details, 9);
        sViewsWithIds.put(R.id.nestedScrollView, 10);
        sViewsWithIds.put(R.id.ll_edit_info_layout, 11);
        sViewsWithIds.put(R.id.rg_sex_group, 12);
        sViewsWithIds.put(R.id.iv_ad_pet_image_title, 13);
        sViewsWithIds.put(R.id.recycler_view, 14);
        sViewsWithIds.put(R.id.bt_save_details, 15);
        sViewsWithIds.put(R.id.tv_add_more, 16);
    }
    // Inverse Binding Event Handlers
    private androidx.databinding.InverseBindingListener editTextandroidTextAttrChanged = new androidx.databinding.InverseBindingListener() {
        // Runs after each edit through the text watcher that executeBindings installs. It calls
        // setName on the Pet held by getPetData rather than setting a new value on the LiveData.
        @Override
        public void onChange() {
            // Inverse of viewModel.getPetData().getValue().getName()
            //         is viewModel.getPetData().getValue().setName(callbackArg_0)
            java.lang.String callbackArg_0 = androidx.databinding.adapters.TextViewBindingAdapter.getTextString(editText);
            // localize variables for thread safety
            // viewModel
            com.calsatra.di.vm.PetNewDetailsVM viewModel = mViewModel;
            // viewModel != null
            boolean viewModelJavaLangObjectNull = false;
            // viewModel.getPetData()
            androidx.lifecycle.MutableLiveData<com.calsatra.model.Pet> viewModelPetInfo = null;
            // viewModel.getPetData() != null
            boolean viewModelPetInfoJavaLangObjectNull = false;
            // The edit is not stored anywhere until a view model, its LiveData and a Pet value all
            // exist.
            viewModelJavaLangObjectNull = (viewModel) != (null);
            if (viewModelJavaLangObjectNull) {


                viewModelPetInfo = viewModel.getPetData();

                viewModelPetInfoJavaLangObjectNull = (viewModelPetInfo) != (null);
                if (viewModelPetInfoJavaLangObjectNull) {




                    com.calsatra.model.Pet viewModelPetInfoValue = viewModelPetInfo.getValue();

                    if (viewModelPetInfoValue != null) {
                        viewModelPetInfoValue.setName(((java.lang.String) (callbackArg_0)));
                    }
                }
            }
        }
    };
    /**
     * Two-way path for secondRadioButton: writes its checked state into maleChecked. Nothing happens while
     * the view model or the LiveData is null.
     */
    private androidx.databinding.InverseBindingListener radioMalecheckedAttrChanged = new androidx.databinding.InverseBindingListener() {
        @Override
        public void onChange() {
            // Inverse of viewModel.getSaveSuccessLiveData()
            //         is viewModel.getSaveSuccessLiveData().setValue(callbackArg_0)
            boolean callbackArg_0 = secondRadioButton.isChecked();
            // localize variables for thread safety
            // viewModel.getSaveSuccessLiveData()
            androidx.lifecycle.MutableLiveData<java.lang.Boolean> viewModelMaleChecked = null;
            // viewModel != null
            boolean viewModelJavaLangObjectNull = false;
            // viewModel
            com.calsatra.di.vm.PetNewDetailsVM viewModel = mViewModel;
            // viewModel.getSaveSuccessLiveData() != null
            boolean viewModelMaleCheckedJavaLangObjectNull = false;



            viewModelJavaLangObjectNull = (viewModel) != (null);
            if (viewModelJavaLangObjectNull) {




                viewModelMaleChecked = viewModel.getSaveSuccessLiveData();

                viewModelMaleCheckedJavaLangObjectNull = (viewModelMaleChecked) != (null);
                if (viewModelMaleCheckedJavaLangObjectNull) {




                    // Setting the value reaches onFirstBooleanChanged through the slot-0
                    // registration, which sets bit 0x1 and schedules a pass that sets both radio
                    // buttons from the stored value.
                    viewModelMaleChecked.setValue(((boolean) (callbackArg_0)));
                }
            }
        }
    };
    /**
     * Both radio buttons share one maleChecked value. firstRadioButton writes its negation, so checking
     * female stores false.
     */
    private androidx.databinding.InverseBindingListener radioFemalecheckedAttrChanged = new androidx.databinding.InverseBindingListener() {
        @Override
        public void onChange() {
            // Inverse of !viewModel.getSaveSuccessLiveData()
            //         is viewModel.getSaveSuccessLiveData().setValue(!callbackArg_0)
            boolean callbackArg_0 = firstRadioButton.isChecked();
            // localize variables for thread safety
            // viewModel.getSaveSuccessLiveData()
            androidx.lifecycle.MutableLiveData<java.lang.Boolean> viewModelMaleChecked = null;
            // viewModel != null
            boolean viewModelJavaLangObjectNull = false;
            // viewModel
            com.calsatra.di.vm.PetNewDetailsVM viewModel = mViewModel;
            // viewModel.getSaveSuccessLiveData() != null
            boolean viewModelMaleCheckedJavaLangObjectNull = false;
            // !callbackArg_0
            boolean callbackArg_0Boolean = false;



            viewModelJavaLangObjectNull = (viewModel) != (null);
            if (viewModelJavaLangObjectNull) {




                viewModelMaleChecked = viewModel.getSaveSuccessLiveData();

                viewModelMaleCheckedJavaLangObjectNull = (viewModelMaleChecked) != (null);
                if (viewModelMaleCheckedJavaLangObjectNull) {


                    // Example: checking firstRadioButton gives callbackArg_0 true, so false is
                    // stored. Unchecking it when the other button is picked stores true, the same
                    // value radioMalecheckedAttrChanged then stores.
                    callbackArg_0Boolean = !callbackArg_0;

                    viewModelMaleChecked.setValue(((boolean) (callbackArg_0Boolean)));
                }
            }
        }
    };
    /**
     * Copies the switch state into getMatchingLiveData, which marks bit 0x2 through slot 1.
     * Nothing happens while the view model or that LiveData is null.
     */
    private androidx.databinding.InverseBindingListener switchButtoncheckedAttrChanged = new androidx.databinding.InverseBindingListener() {
        @Override
        public void onChange() {
            // Inverse of viewModel.getMatchingLiveData()
            //         is viewModel.getMatchingLiveData().setValue(callbackArg_0)
            boolean callbackArg_0 = switchButton.isChecked();
            // localize variables for thread safety
            // callbackArg_0
            boolean callbackArg_0Boolean = false;
            // viewModel.getMatchingLiveData()
            androidx.lifecycle.MutableLiveData<java.lang.Boolean> viewModelSwitchChecked = null;
            // viewModel.getMatchingLiveData() != null
            boolean viewModelSwitchCheckedJavaLangObjectNull = false;
            // viewModel != null
            boolean viewModelJavaLangObjectNull = false;
            // viewModel
            com.calsatra.di.vm.PetNewDetailsVM viewModel = mViewModel;




            viewModelJavaLangObjectNull = (viewModel) != (null);
            if (viewModelJavaLangObjectNull) {



                callbackArg_0Boolean = callbackArg_0;

                viewModelSwitchChecked = viewModel.getMatchingLiveData();

                viewModelSwitchCheckedJavaLangObjectNull = (viewModelSwitchChecked) != (null);
                if (viewModelSwitchCheckedJavaLangObjectNull) {



                    viewModelSwitchChecked.setValue(callbackArg_0Boolean);
                }
            }
        }
    };
    /**
     * Bitmask of pending work, laid out in the flag mapping at the end and read or written only
     * inside synchronized(this). It starts as all ones, but the constructor's invalidateAll
     * replaces it with 0x20.
     */
    private long mDirtyFlags = -1L;

    /**
     * mapBindings walks the root and fills an array of 17 slots, numbered 0 to 16, which the
     * private constructor casts to each view's type.
     */
    public ActivityPetDetailsBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 17, sIncludes, sViewsWithIds));
    }
    private ActivityPetDetailsBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The count of 4 matches the four LiveData registration slots, 0 to 3, used by
        // updateLiveDataRegistration and onFieldChange.
        super(bindingComponent, root, 4
            , (com.ralvotro.arch.ui.views.BarView) bindings[8]
            , (android.widget.ImageView) bindings[1]
            , (android.widget.Button) bindings[15]
            , (android.widget.EditText) bindings[4]
            , (android.widget.TextView) bindings[13]
            , (com.qmuiteam.qmui.widget.QMUIRadiusImageView) bindings[2]
            , (android.widget.RelativeLayout) bindings[9]
            , (android.widget.LinearLayout) bindings[11]
            , (androidx.core.widget.NestedScrollView) bindings[10]
            , (android.widget.RadioButton) bindings[5]
            , (android.widget.RadioButton) bindings[6]
            , (androidx.recyclerview.widget.RecyclerView) bindings[14]
            , (android.widget.RadioGroup) bindings[12]
            , (com.kyleduo.switchbutton.SwitchButton) bindings[3]
            , (android.widget.TextView) bindings[16]
            , (android.widget.TextView) bindings[7]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[0]
            );
        // These views are cleared of the tags that mapBindings used to find them.
        this.imageView.setTag(null);
        this.editText.setTag(null);
        this.imageView.setTag(null);
        this.firstRadioButton.setTag(null);
        this.secondRadioButton.setTag(null);
        this.switchButton.setTag(null);
        this.tvPetKind.setTag(null);
        this.constraintLayout.setTag(null);
        // setRootTag attaches this binding to the root view so the binding can be looked up from
        // it.
        setRootTag(root);
        // Runs last, once every field is assigned, so the first executeBindings can reach all the
        // views.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        // Assigning 0x20 instead of OR-ing is enough, because every mask in executeBindings
        // includes 0x20, so one full pass follows.
        synchronized(this) {
                mDirtyFlags = 0x20L;
        }
        // requestRebind schedules executeBindings rather than running it at once.
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Stays true from any dirty bit until executeBindings clears the mask.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable)  {
        boolean variableSet = true;
        // Id 9 is the one routed to setViewModel. Any other id returns false and leaves the
        // binding unchanged.
        if (9 == variableId) {
            setViewModel((com.calsatra.di.vm.PetNewDetailsVM) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    /**
     * Stores the model before setting bit 0x10, which all four refresh masks contain. The next
     * pass therefore re-reads every LiveData from the new model and swaps each registration.
     * notifyPropertyChanged(9) reports the change to observers of this binding.
     */
    public void setViewModel(com.calsatra.di.vm.PetNewDetailsVM ViewModel) {
        this.mViewModel = ViewModel;
        synchronized(this) {
            mDirtyFlags |= 0x10L;
        }
        notifyPropertyChanged(9);
        super.requestRebind();
    }

    /**
     * localFieldId is the slot given to updateLiveDataRegistration. A true return tells the base
     * class a bit was set and a rebind is needed.
     */
    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onFirstBooleanChanged((androidx.lifecycle.MutableLiveData<java.lang.Boolean>) object, fieldId);
            case 1 :
                return onSecondBooleanChanged((androidx.lifecycle.MutableLiveData<java.lang.Boolean>) object, fieldId);
            case 2 :
                return onTextChanged((androidx.lifecycle.MutableLiveData<java.lang.String>) object, fieldId);
            case 3 :
                return onPetInfoChanged((androidx.lifecycle.MutableLiveData<com.calsatra.model.Pet>) object, fieldId);
        }
        return false;
    }
    /**
     * fieldId 0 means the LiveData value changed. Bit 0x1 refreshes only the radio buttons,
     * through mask 0x31.
     */
    private boolean onFirstBooleanChanged(androidx.lifecycle.MutableLiveData<java.lang.Boolean> ViewModelMaleChecked, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    /**
     * Bit 0x2 refreshes only the switch, through mask 0x32.
     */
    private boolean onSecondBooleanChanged(androidx.lifecycle.MutableLiveData<java.lang.Boolean> ViewModelSwitchChecked, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    /**
     * Bit 0x4 refreshes only tvPetKind, through mask 0x34.
     */
    private boolean onTextChanged(androidx.lifecycle.MutableLiveData<java.lang.String> ViewModelDisplayText, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }
    /**
     * Bit 0x8 refreshes the two images and the name field, through mask 0x38.
     */
    private boolean onPetInfoChanged(androidx.lifecycle.MutableLiveData<com.calsatra.model.Pet> ViewModelPetInfo, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // The snapshot and clear happen together under the lock. A change that arrives during the
        // pass sets new bits and leads to another pass instead of being wiped.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.String viewModelPetInfoGetPetName = null;
        java.lang.String viewModelPetInfoGetPetAvatarUrl = null;
        com.calsatra.di.vm.PetNewDetailsVM viewModel = mViewModel;
        java.lang.String viewModelDisplayTextValue = null;
        androidx.lifecycle.MutableLiveData<java.lang.String> viewModelDisplayText = null;
        androidx.lifecycle.MutableLiveData<java.lang.Boolean> viewModelMaleChecked = null;
        androidx.lifecycle.MutableLiveData<java.lang.Boolean> viewModelSwitchChecked = null;
        androidx.lifecycle.MutableLiveData<com.calsatra.model.Pet> viewModelPetInfo = null;
        com.calsatra.model.Pet viewModelPetInfoValue = null;
        boolean notMaleChecked = false;
        java.lang.Boolean viewModelMaleCheckedValue = null;
        boolean maleChecked = false;
        java.lang.Boolean viewModelSwitchCheckedValue = null;
        boolean switchChecked = false;
        // 0x3f covers all six bits, so any pending work enters the read phase.
        if ((dirtyFlags & 0x3fL) != 0) {


            // 0x31 is bit 0 (the save LiveData), 0x10 (a new view model) and 0x20 (invalidateAll).
            // Example: setViewModel alone sets 0x10, 0x10 & 0x31 is nonzero, and this block runs.
            if ((dirtyFlags & 0x31L) != 0) {


                    // read viewModel.getSaveSuccessLiveData()
                    viewModelMaleChecked = null;
                    if (viewModel != null) {
                        // read viewModel.getSaveSuccessLiveData()
                        viewModelMaleChecked = viewModel.getSaveSuccessLiveData();
                    }
                    // A null argument drops the slot-0 observer. A different LiveData replaces the
                    // old observer, so later setValue calls reach onFieldChange.
                    updateLiveDataRegistration(0, viewModelMaleChecked);


                    // A null LiveData or value unboxes to false: secondRadioButton ends unchecked and
                    // firstRadioButton checked.
                    if (viewModelMaleChecked != null) {
                        // read viewModel.getSaveSuccessLiveData().getValue()
                        viewModelMaleCheckedValue = viewModelMaleChecked.getValue();
                    }

                // read androidx.databinding.ViewDataBinding.safeUnbox(viewModel.getSaveSuccessLiveData().getValue())
                maleChecked = androidx.databinding.ViewDataBinding.safeUnbox(viewModelMaleCheckedValue);
                // read !androidx.databinding.ViewDataBinding.safeUnbox(viewModel.getSaveSuccessLiveData().getValue())
                notMaleChecked = !(maleChecked);
            }
            // 0x34 is bit 2 (getSelectedTypeName) plus the view-model and invalidate bits.
            if ((dirtyFlags & 0x34L) != 0) {


                    // read viewModel.getSelectedTypeName()
                    viewModelDisplayText = null;
                    if (viewModel != null) {
                        // read viewModel.getSelectedTypeName()
                        viewModelDisplayText = viewModel.getSelectedTypeName();
                    }
                    updateLiveDataRegistration(2, viewModelDisplayText);


                    if (viewModelDisplayText != null) {
                        // read viewModel.getSelectedTypeName().getValue()
                        viewModelDisplayTextValue = viewModelDisplayText.getValue();
                    }
            }
            // 0x32 is bit 1 (getMatchingLiveData) plus the view-model and invalidate bits. A null
            // value unboxes to an unchecked switch.
            if ((dirtyFlags & 0x32L) != 0) {


                    // read viewModel.getMatchingLiveData()
                    viewModelSwitchChecked = null;
                    if (viewModel != null) {
                        // read viewModel.getMatchingLiveData()
                        viewModelSwitchChecked = viewModel.getMatchingLiveData();
                    }
                    updateLiveDataRegistration(1, viewModelSwitchChecked);


                    if (viewModelSwitchChecked != null) {
                        // read viewModel.getMatchingLiveData().getValue()
                        viewModelSwitchCheckedValue = viewModelSwitchChecked.getValue();
                    }

                // read androidx.databinding.ViewDataBinding.safeUnbox(viewModel.getMatchingLiveData().getValue())
                switchChecked = androidx.databinding.ViewDataBinding.safeUnbox(viewModelSwitchCheckedValue);
            }
            // 0x38 is bit 3 (getPetData) plus the view-model and invalidate bits.
            if ((dirtyFlags & 0x38L) != 0) {


                    // read viewModel.getPetData()
                    viewModelPetInfo = null;
                    if (viewModel != null) {
                        // read viewModel.getPetData()
                        viewModelPetInfo = viewModel.getPetData();
                    }
                    updateLiveDataRegistration(3, viewModelPetInfo);


                    if (viewModelPetInfo != null) {
                        // read viewModel.getPetData().getValue()
                        viewModelPetInfoValue = viewModelPetInfo.getValue();
                    }


                // With no Pet, both the avatar URL and the name stay null and are still pushed to
                // the views below.
                if (viewModelPetInfoValue != null) {
                    // read viewModel.getPetData().getValue().getProfilePicture()
                    viewModelPetInfoGetPetAvatarUrl = viewModelPetInfoValue.getProfilePicture();
                    // read viewModel.getPetData().getValue().getName()
                    viewModelPetInfoGetPetName = viewModelPetInfoValue.getName();
                }
            }
        }
        if ((dirtyFlags & 0x38L) != 0) {

            // The one avatar URL goes to both imageView and ivHead, each with its own placeholder
            // drawable.
            com.calsatra.util.ImageBindingAdapters.loadImage(this.imageView, viewModelPetInfoGetPetAvatarUrl, androidx.appcompat.content.res.AppCompatResources.getDrawable(this.imageView.getContext(), R.drawable.add_pet_details_bg));
            // TextViewBindingAdapter.setText leaves the field alone when the text is unchanged,
            // which keeps the watcher from echoing the name back on every pass.
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.editText, viewModelPetInfoGetPetName);
            com.calsatra.util.ImageBindingAdapters.loadAvatar(this.ivHead, viewModelPetInfoGetPetAvatarUrl, androidx.appcompat.content.res.AppCompatResources.getDrawable(this.ivHead.getContext(), R.drawable.icon_default_empty_head));
        }
        // Listeners are installed only on bit 0x20, so invalidateAll wires them once and ordinary
        // data changes do not reinstall them.
        if ((dirtyFlags & 0x20L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setTextWatcher(this.editText, (androidx.databinding.adapters.TextViewBindingAdapter.BeforeTextChanged)null, (androidx.databinding.adapters.TextViewBindingAdapter.OnTextChanged)null, (androidx.databinding.adapters.TextViewBindingAdapter.AfterTextChanged)null, editTextandroidTextAttrChanged);
            androidx.databinding.adapters.CompoundButtonBindingAdapter.setListeners(this.firstRadioButton, (android.widget.CompoundButton.OnCheckedChangeListener)null, radioFemalecheckedAttrChanged);
            androidx.databinding.adapters.CompoundButtonBindingAdapter.setListeners(this.secondRadioButton, (android.widget.CompoundButton.OnCheckedChangeListener)null, radioMalecheckedAttrChanged);
            androidx.databinding.adapters.CompoundButtonBindingAdapter.setListeners(this.switchButton, (android.widget.CompoundButton.OnCheckedChangeListener)null, switchButtoncheckedAttrChanged);
        }
        if ((dirtyFlags & 0x31L) != 0) {

            // Example: maleChecked true gives firstRadioButton false, then secondRadioButton true.
            androidx.databinding.adapters.CompoundButtonBindingAdapter.setChecked(this.firstRadioButton, notMaleChecked);
            // Both buttons come from the one boolean, so exactly one of them ends up checked.
            androidx.databinding.adapters.CompoundButtonBindingAdapter.setChecked(this.secondRadioButton, maleChecked);
        }
        if ((dirtyFlags & 0x32L) != 0) {

            // switchChecked is false when the view model, the LiveData or its value is null.
            androidx.databinding.adapters.CompoundButtonBindingAdapter.setChecked(this.switchButton, switchChecked);
        }
        if ((dirtyFlags & 0x34L) != 0) {

            // A null displayText leaves tvPetKind with null text.
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tvPetKind, viewModelDisplayTextValue);
        }
    }
    /* flag mapping
        flag 0 (0x1L): viewModel.getSaveSuccessLiveData()
        flag 1 (0x2L): viewModel.getMatchingLiveData()
        flag 2 (0x4L): viewModel.getSelectedTypeName()
        flag 3 (0x8L): viewModel.getPetData()
        flag 4 (0x10L): viewModel
        flag 5 (0x20L): null
    flag mapping end*/
}
