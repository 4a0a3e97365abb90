/*
 * Binds a personal-details layout to a PersonalDataDetailsVM. It finds the views once, then keeps
 * five LiveData values (two Boolean toggles, the user info and two strings) in step with four
 * radio buttons, the name field, two head images and two text views. Every change source
 * (setViewModel, invalidateAll, or a LiveData update reported through onFieldChange) only sets
 * bits in mDirtyFlags under a lock and asks for a rebind. executeBindings later takes and clears
 * those bits and refreshes only the views whose bits are set. User input flows back through
 * InverseBindingListener fields that write the checked state or text into the view model; most of
 * these writes set a flag again.
 */
package com.calsatra.databinding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

import com.calsatra.R;

/**
 * Concrete binding: the view references live in the superclass fields, while this class owns the
 * dirty flags, the view model field writes and the inverse listeners.
 */
public class ActivityPersonalDataDetailsBindingImpl extends ActivityPersonalDataDetailsBinding  {

    /**
     * The layout has no included layouts, so mapBindings receives null for them.
     */
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Maps the ids of views that carry no binding expression to their index in the bindings array:
     * indices 10 to 16 are these id-only views, and 0 to 9 are the tagged, bound views.
     */
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.bar_view, 10);
        sViewsWithIds.put(R.id.layout_details, 11);
        sViewsWithIds.put(R.id.ll_edit_info_layout, 12);
        sViewsWithIds.put(R.id.rg_sex_group, 13);
        sViewsWithIds.put(R.id.tv_birthplace_hint, 14);
        sViewsWithIds.put(R.id.rg_birthplace_group, 15);
        sViewsWithIds.put(R.id.bt_save_details, 16);
    }

    public ActivityPersonalDataDetailsBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root) {
        // mapBindings walks the root view once and fills a 17-slot array, one slot per view index
        // from 0 to 16, which the private constructor then casts.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 17, sIncludes, sViewsWithIds));
    }
    private ActivityPersonalDataDetailsBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // 5 is the number of LiveData observer slots, matching cases 0 to 4 in onFieldChange. Each
        // cast must match the view type at that array index, or a ClassCastException is thrown.
        super(bindingComponent, root, 5
            , (com.ralvotro.arch.ui.views.BarView) bindings[10]
            , (android.widget.ImageView) bindings[1]
            , (android.widget.Button) bindings[16]
            , (android.widget.EditText) bindings[3]
            , (com.qmuiteam.qmui.widget.QMUIRadiusImageView) bindings[2]
            , (android.widget.RelativeLayout) bindings[11]
            , (android.widget.LinearLayout) bindings[12]
            , (android.widget.RadioButton) bindings[8]
            , (android.widget.RadioButton) bindings[7]
            , (android.widget.RadioButton) bindings[4]
            , (android.widget.RadioButton) bindings[5]
            , (android.widget.RadioGroup) bindings[15]
            , (android.widget.RadioGroup) bindings[13]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[0]
            , (android.widget.TextView) bindings[14]
            , (android.widget.TextView) bindings[9]
            , (android.widget.TextView) bindings[6]
            );
        // The tags were needed only to locate these ten views in mapBindings, and are cleared once
        // the references are held.
        this.arrowImage.setTag(null);
        this.nameEdit.setTag(null);
        this.ivHead.setTag(null);
        this.maleRadio.setTag(null);
        this.femaleRadio.setTag(null);
        this.optionOneRadio.setTag(null);
        this.optionTwoRadio.setTag(null);
        this.rootConstraint.setTag(null);
        this.tvSettingAddress.setTag(null);
        this.tvSettingBirthday.setTag(null);
        // Links this binding to its root view so the binding can later be found from the view.
        setRootTag(root);
        // Field initializers, including the listeners and mDirtyFlags, have already run here.
        // invalidateAll replaces the all-ones starting value with 0x40 and schedules the first
        // pass.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assigns instead of ORing. 0x40 is part of every mask tested in executeBindings
                // (0x61, 0x62, 0x64, 0x68, 0x70 and 0x40 itself), so this one bit forces a full
                // refresh plus listener setup; for example, 0x40 & 0x62 = 0x40, which is non-zero.
                mDirtyFlags = 0x40L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Any set bit, whether from a toggle, a text, the user info, the view model or
            // invalidateAll, means executeBindings still has work to do.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable)  {
        boolean variableSet = true;
        // 9 is the id used for viewModel, the same one passed to notifyPropertyChanged. A value of
        // another type sent with this id fails the cast with ClassCastException.
        if (9 == variableId) {
            setViewModel((com.calsatra.di.vm.PersonalDataDetailsVM) variable);
        }
        else {
            // Unknown ids are ignored and reported as false, so the caller can tell that nothing
            // was bound.
            variableSet = false;
        }
            return variableSet;
    }

    public void setViewModel(com.calsatra.di.vm.PersonalDataDetailsVM ViewModel) {
        this.mViewModel = ViewModel;
        synchronized(this) {
            // 0x20 is in every LiveData mask, so a new view model re-reads and re-registers all
            // five LiveData values. It is not in the 0x40 mask, so listeners installed earlier
            // stay in place.
            mDirtyFlags |= 0x20L;
        }
        notifyPropertyChanged(9);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // localFieldId is the slot number given to updateLiveDataRegistration in executeBindings,
        // so the numbers here and there must agree. For example, a change from isCustomOptions
        // arrives as slot 3 and sets 0x8.
        switch (localFieldId) {
            case 0 :
                return onFirstToggleChanged((androidx.lifecycle.MutableLiveData<java.lang.Boolean>) object, fieldId);
            case 1 :
                return onPersonalInfoChanged((androidx.lifecycle.MutableLiveData<com.calsatra.model.UserInfo>) object, fieldId);
            case 2 :
                return onSecondTextChanged((androidx.lifecycle.MutableLiveData<java.lang.String>) object, fieldId);
            case 3 :
                return onSecondToggleChanged((androidx.lifecycle.MutableLiveData<java.lang.Boolean>) object, fieldId);
            case 4 :
                return onFirstTextChanged((androidx.lifecycle.MutableLiveData<java.lang.String>) object, fieldId);
        }
        // Unknown slots record nothing and ask for no rebind.
        return false;
    }
    private boolean onFirstToggleChanged(androidx.lifecycle.MutableLiveData<java.lang.Boolean> ViewModelFirstToggle, int fieldId) {
        // Only fieldId 0, the whole-value change that a LiveData reports, sets the bit; returning
        // true reports that the views need a rebind.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onPersonalInfoChanged(androidx.lifecycle.MutableLiveData<com.calsatra.model.UserInfo> ViewModelPersonalInfo, int fieldId) {
        // Same pattern as the toggle handler, with bit 0x2 for the user info.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    private boolean onSecondTextChanged(androidx.lifecycle.MutableLiveData<java.lang.String> ViewModelSecondText, int fieldId) {
        // Bit 0x4 marks the birthday string for the 0x64 blocks.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }
    private boolean onSecondToggleChanged(androidx.lifecycle.MutableLiveData<java.lang.Boolean> ViewModelSecondToggle, int fieldId) {
        // Bit 0x8 marks the second toggle for the 0x68 blocks.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }
    private boolean onFirstTextChanged(androidx.lifecycle.MutableLiveData<java.lang.String> ViewModelFirstText, int fieldId) {
        // Bit 0x10 marks the district text for the 0x70 blocks.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x10L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // The snapshot and clear happen together under the lock, so a change that arrives
            // during this pass sets fresh bits and leads to another pass instead of being lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // Read once, so the whole pass works against a single view model even if setViewModel runs
        // in between.
        com.calsatra.di.vm.PersonalDataDetailsVM viewModel = mViewModel;
        // These defaults are what the views receive when the view model, a LiveData or its value
        // is null.
        androidx.lifecycle.MutableLiveData<java.lang.Boolean> viewModelFirstToggle = null;
        com.calsatra.model.UserInfo viewModelPersonalInfoGetValue = null;
        java.lang.String viewModelPersonalInfoUserHeadImg = null;
        androidx.lifecycle.MutableLiveData<com.calsatra.model.UserInfo> viewModelPersonalInfo = null;
        java.lang.String viewModelPersonalInfoNickName = null;
        java.lang.Boolean viewModelFirstToggleGetValue = null;
        androidx.lifecycle.MutableLiveData<java.lang.Boolean> viewModelSecondToggle = null;
        java.lang.Boolean viewModelSecondToggleGetValue = null;
        boolean androidxDatabindingViewDataBindingSafeUnboxViewModelFirstToggleGetValue = false;
        boolean androidxDatabindingViewDataBindingSafeUnboxNotViewModelFirstToggleGetValue = false;
        boolean androidxDatabindingViewDataBindingSafeUnboxViewModelSecondToggleGetValue = false;
        boolean androidxDatabindingViewDataBindingSafeUnboxNotViewModelSecondToggleGetValue = false;
        java.lang.String viewModelSecondTextGetValue = null;
        java.lang.String viewModelFirstTextGetValue = null;
        androidx.lifecycle.MutableLiveData<java.lang.String> viewModelFirstText = null;
        androidx.lifecycle.MutableLiveData<java.lang.String> viewModelSecondText = null;

        // 0x7f covers all seven flags; the reads below run only if at least one of them is set.
        if ((dirtyFlags & 0x7fL) != 0) {


            // 0x61 is the firstToggle bit 0x1 plus the view model bit 0x20 plus the full-refresh
            // bit 0x40. Every later mask has the same shape, with its own field bit.
            if ((dirtyFlags & 0x61L) != 0) {

                    if (viewModel != null) {
                        // read viewModel.firstToggle
                        viewModelFirstToggle = viewModel.isMale();
                    }
                    // Called even with null, so slot 0 lets go of an old view model's LiveData
                    // when the view model is replaced or cleared.
                    updateLiveDataRegistration(0, viewModelFirstToggle);


                    // safeUnbox below turns a null value into false. So with no value, maleRadio
                    // gets true through the negated boolean and ends up checked, while femaleRadio
                    // ends up unchecked.
                    if (viewModelFirstToggle != null) {
                        // read viewModel.firstToggle.getValue()
                        viewModelFirstToggleGetValue = viewModelFirstToggle.getValue();
                    }


                    // read androidx.databinding.ViewDataBinding.safeUnbox(viewModel.firstToggle.getValue())
                    androidxDatabindingViewDataBindingSafeUnboxViewModelFirstToggleGetValue = androidx.databinding.ViewDataBinding.safeUnbox(viewModelFirstToggleGetValue);
                    // read !androidx.databinding.ViewDataBinding.safeUnbox(viewModel.firstToggle.getValue())
                    androidxDatabindingViewDataBindingSafeUnboxNotViewModelFirstToggleGetValue = androidx.databinding.ViewDataBinding.safeUnbox(!androidxDatabindingViewDataBindingSafeUnboxViewModelFirstToggleGetValue);
            }
            if ((dirtyFlags & 0x62L) != 0) {

                    if (viewModel != null) {
                        // read viewModel.personalInfo
                        viewModelPersonalInfo = viewModel.getUserProfileLiveData();
                    }
                    // Slot 1 watches the LiveData only, so edits made inside the UserInfo object
                    // itself are not seen here.
                    updateLiveDataRegistration(1, viewModelPersonalInfo);


                    if (viewModelPersonalInfo != null) {
                        // read viewModel.personalInfo.getValue()
                        viewModelPersonalInfoGetValue = viewModelPersonalInfo.getValue();
                    }


                    // With no UserInfo, the name and image URL stay null and are still passed to
                    // the views in the 0x62 block.
                    if (viewModelPersonalInfoGetValue != null) {
                        // read viewModel.personalInfo.getValue().getNickName()
                        viewModelPersonalInfoNickName = viewModelPersonalInfoGetValue.getName();
                        // read viewModel.personalInfo.getValue().getUserHeadImg()
                        viewModelPersonalInfoUserHeadImg = viewModelPersonalInfoGetValue.getProfilePicture();
                    }
            }
            if ((dirtyFlags & 0x64L) != 0) {

                    if (viewModel != null) {
                        // read viewModel.secondText
                        viewModelSecondText = viewModel.getBirthday();
                    }
                    // Slot 2 ties birthday changes to onSecondTextChanged.
                    updateLiveDataRegistration(2, viewModelSecondText);


                    if (viewModelSecondText != null) {
                        // read viewModel.secondText.getValue()
                        viewModelSecondTextGetValue = viewModelSecondText.getValue();
                    }
            }
            if ((dirtyFlags & 0x68L) != 0) {

                    if (viewModel != null) {
                        // read viewModel.secondToggle
                        viewModelSecondToggle = viewModel.isCustomOptions();
                    }
                    updateLiveDataRegistration(3, viewModelSecondToggle);


                    // The same null-to-false rule applies: with no value, optionOneRadio is
                    // unchecked and optionTwoRadio is checked.
                    if (viewModelSecondToggle != null) {
                        // read viewModel.secondToggle.getValue()
                        viewModelSecondToggleGetValue = viewModelSecondToggle.getValue();
                    }


                    // read androidx.databinding.ViewDataBinding.safeUnbox(viewModel.secondToggle.getValue())
                    androidxDatabindingViewDataBindingSafeUnboxViewModelSecondToggleGetValue = androidx.databinding.ViewDataBinding.safeUnbox(viewModelSecondToggleGetValue);
                    // read !androidx.databinding.ViewDataBinding.safeUnbox(viewModel.secondToggle.getValue())
                    androidxDatabindingViewDataBindingSafeUnboxNotViewModelSecondToggleGetValue = androidx.databinding.ViewDataBinding.safeUnbox(!androidxDatabindingViewDataBindingSafeUnboxViewModelSecondToggleGetValue);
            }
            if ((dirtyFlags & 0x70L) != 0) {

                    if (viewModel != null) {
                        // read viewModel.firstText
                        viewModelFirstText = viewModel.getDistrictText();
                    }
                    // Slot 4 ties district text changes to onFirstTextChanged.
                    updateLiveDataRegistration(4, viewModelFirstText);


                    if (viewModelFirstText != null) {
                        // read viewModel.firstText.getValue()
                        viewModelFirstTextGetValue = viewModelFirstText.getValue();
                    }
            }
        }
        // One head-image URL feeds both the blurred arrowImage background and ivHead, each with
        // its own drawable resource passed alongside it.
        if ((dirtyFlags & 0x62L) != 0) {

            com.calsatra.util.ImageBindingAdapters.loadBlurImage(this.arrowImage, viewModelPersonalInfoUserHeadImg, androidx.appcompat.content.res.AppCompatResources.getDrawable(arrowImage.getContext(), R.drawable.add_pet_details_bg));
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.nameEdit, viewModelPersonalInfoNickName);
            com.calsatra.util.ImageBindingAdapters.loadAddHeadImage(this.ivHead, viewModelPersonalInfoUserHeadImg, androidx.appcompat.content.res.AppCompatResources.getDrawable(ivHead.getContext(), R.drawable.icon_default_empty_head));
        }
        // Runs only when 0x40 is set, which means after invalidateAll; setViewModel on its own
        // leaves the listeners in place.
        if ((dirtyFlags & 0x40L) != 0) {

            // nameTextListener takes the last slot, so each change to nameEdit's text is pushed
            // back to the user info through it.
            androidx.databinding.adapters.TextViewBindingAdapter.setTextWatcher(this.nameEdit, (androidx.databinding.adapters.TextViewBindingAdapter.BeforeTextChanged)null, (androidx.databinding.adapters.TextViewBindingAdapter.OnTextChanged)null, (androidx.databinding.adapters.TextViewBindingAdapter.AfterTextChanged)null, nameTextListener);
            // Each radio button gets its own inverse listener; the plain OnCheckedChangeListener
            // slot is left null.
            androidx.databinding.adapters.CompoundButtonBindingAdapter.setListeners(this.maleRadio, (android.widget.CompoundButton.OnCheckedChangeListener)null, firstRadioListener);
            androidx.databinding.adapters.CompoundButtonBindingAdapter.setListeners(this.femaleRadio, (android.widget.CompoundButton.OnCheckedChangeListener)null, secondRadioListener);
            androidx.databinding.adapters.CompoundButtonBindingAdapter.setListeners(this.optionOneRadio, (android.widget.CompoundButton.OnCheckedChangeListener)null, thirdRadioListener);
            androidx.databinding.adapters.CompoundButtonBindingAdapter.setListeners(this.optionTwoRadio, (android.widget.CompoundButton.OnCheckedChangeListener)null, fourthRadioListener);
            androidx.databinding.adapters.TextViewBindingAdapter.setTextWatcher(this.tvSettingBirthday, (androidx.databinding.adapters.TextViewBindingAdapter.BeforeTextChanged)null, (androidx.databinding.adapters.TextViewBindingAdapter.OnTextChanged)null, (androidx.databinding.adapters.TextViewBindingAdapter.AfterTextChanged)null, otherTextListener);
        }
        if ((dirtyFlags & 0x61L) != 0) {

            // maleRadio shows the negated toggle and femaleRadio the toggle itself, so each pass
            // checks exactly one of the two.
            androidx.databinding.adapters.CompoundButtonBindingAdapter.setChecked(this.maleRadio, androidxDatabindingViewDataBindingSafeUnboxNotViewModelFirstToggleGetValue);
            androidx.databinding.adapters.CompoundButtonBindingAdapter.setChecked(this.femaleRadio, androidxDatabindingViewDataBindingSafeUnboxViewModelFirstToggleGetValue);
        }
        if ((dirtyFlags & 0x68L) != 0) {

            // optionOneRadio shows the toggle itself and optionTwoRadio its negation, so each pass
            // checks exactly one of the two.
            androidx.databinding.adapters.CompoundButtonBindingAdapter.setChecked(this.optionOneRadio, androidxDatabindingViewDataBindingSafeUnboxViewModelSecondToggleGetValue);
            androidx.databinding.adapters.CompoundButtonBindingAdapter.setChecked(this.optionTwoRadio, androidxDatabindingViewDataBindingSafeUnboxNotViewModelSecondToggleGetValue);
        }
        if ((dirtyFlags & 0x70L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tvSettingAddress, viewModelFirstTextGetValue);
        }
        if ((dirtyFlags & 0x64L) != 0) {

            // Birthday text is refreshed on 0x64, the same bit that otherTextListener's writes
            // set.
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tvSettingBirthday, viewModelSecondTextGetValue);
        }
    }
    /**
     * Runs when maleRadio's checked state changes and stores the negation, matching how maleRadio
     * is bound: checking maleRadio writes false, unchecking it writes true.
     */
    private androidx.databinding.InverseBindingListener firstRadioListener = new androidx.databinding.InverseBindingListener() {

        @Override
        public void onChange() {
            // Inverse of !viewModel.firstToggle.getValue()
            //         is viewModel.firstToggle.setValue(!checked)
            boolean callbackArg0 = maleRadio.isChecked();
            // Nothing is written when the view model or its LiveData is null.
            com.calsatra.di.vm.PersonalDataDetailsVM viewModel = mViewModel;
            // viewModel != null
            boolean viewModelJavaLangObjectNull = false;
            // viewModel.firstToggle
            androidx.lifecycle.MutableLiveData<java.lang.Boolean> viewModelFirstToggle = null;
            // viewModel != null
            viewModelJavaLangObjectNull = (viewModel) != (null);
            if (viewModelJavaLangObjectNull) {




                viewModelFirstToggle = viewModel.isMale();
                // viewModel.firstToggle != null
                boolean viewModelFirstToggleJavaLangObjectNull = false;
                viewModelFirstToggleJavaLangObjectNull = (viewModelFirstToggle) != (null);
                if (viewModelFirstToggleJavaLangObjectNull) {
                    // setValue reaches onFirstToggleChanged, which sets 0x1, so the next pass
                    // re-applies both radio states from the stored value.
                    viewModelFirstToggle.setValue(!callbackArg0);
                }
            }
        }
    };
    /**
     * femaleRadio's state is stored unchanged, so checking it writes true to the same LiveData
     * that maleRadio writes negated.
     */
    private androidx.databinding.InverseBindingListener secondRadioListener = new androidx.databinding.InverseBindingListener() {

        @Override
        public void onChange() {
            // Inverse of viewModel.firstToggle.getValue()
            //         is viewModel.firstToggle.setValue(checked)
            boolean callbackArg0 = femaleRadio.isChecked();
            com.calsatra.di.vm.PersonalDataDetailsVM viewModel = mViewModel;
            // viewModel != null
            boolean viewModelJavaLangObjectNull = false;
            // viewModel.firstToggle
            androidx.lifecycle.MutableLiveData<java.lang.Boolean> viewModelFirstToggle = null;
            // viewModel != null
            viewModelJavaLangObjectNull = (viewModel) != (null);
            if (viewModelJavaLangObjectNull) {




                viewModelFirstToggle = viewModel.isMale();
                // viewModel.firstToggle != null
                boolean viewModelFirstToggleJavaLangObjectNull = false;
                viewModelFirstToggleJavaLangObjectNull = (viewModelFirstToggle) != (null);
                if (viewModelFirstToggleJavaLangObjectNull) {
                    viewModelFirstToggle.setValue(callbackArg0);
                }
            }
        }
    };
    /**
     * optionOneRadio's state is stored unchanged in the isCustomOptions LiveData, so checking it
     * writes true.
     */
    private androidx.databinding.InverseBindingListener thirdRadioListener = new androidx.databinding.InverseBindingListener() {

        @Override
        public void onChange() {
            // Inverse of viewModel.secondToggle.getValue()
            //         is viewModel.secondToggle.setValue(checked)
            boolean callbackArg0 = optionOneRadio.isChecked();
            com.calsatra.di.vm.PersonalDataDetailsVM viewModel = mViewModel;
            // viewModel != null
            boolean viewModelJavaLangObjectNull = false;
            // viewModel.secondToggle
            androidx.lifecycle.MutableLiveData<java.lang.Boolean> viewModelSecondToggle = null;
            // viewModel != null
            viewModelJavaLangObjectNull = (viewModel) != (null);
            if (viewModelJavaLangObjectNull) {




                viewModelSecondToggle = viewModel.isCustomOptions();
                // viewModel.secondToggle != null
                boolean viewModelSecondToggleJavaLangObjectNull = false;
                viewModelSecondToggleJavaLangObjectNull = (viewModelSecondToggle) != (null);
                if (viewModelSecondToggleJavaLangObjectNull) {
                    viewModelSecondToggle.setValue(callbackArg0);
                }
            }
        }
    };
    /**
     * optionTwoRadio stores the negation, mirroring how it is bound: checking it writes false.
     */
    private androidx.databinding.InverseBindingListener fourthRadioListener = new androidx.databinding.InverseBindingListener() {

        @Override
        public void onChange() {
            // Inverse of !viewModel.secondToggle.getValue()
            //         is viewModel.secondToggle.setValue(!checked)
            boolean callbackArg0 = optionTwoRadio.isChecked();
            com.calsatra.di.vm.PersonalDataDetailsVM viewModel = mViewModel;
            // viewModel != null
            boolean viewModelJavaLangObjectNull = false;
            // viewModel.secondToggle
            androidx.lifecycle.MutableLiveData<java.lang.Boolean> viewModelSecondToggle = null;
            // viewModel != null
            viewModelJavaLangObjectNull = (viewModel) != (null);
            if (viewModelJavaLangObjectNull) {




                viewModelSecondToggle = viewModel.isCustomOptions();
                // viewModel.secondToggle != null
                boolean viewModelSecondToggleJavaLangObjectNull = false;
                viewModelSecondToggleJavaLangObjectNull = (viewModelSecondToggle) != (null);
                if (viewModelSecondToggleJavaLangObjectNull) {
                    // The new value sets 0x8 through onSecondToggleChanged, and the next pass
                    // re-checks both option radios.
                    viewModelSecondToggle.setValue(!callbackArg0);
                }
            }
        }
    };
    /**
     * Copies nameEdit's text into the current UserInfo with setName, changing the object in place.
     * Since setValue is never called on personalInfo, no flag is set and no rebind follows this
     * edit.
     */
    private androidx.databinding.InverseBindingListener nameTextListener = new androidx.databinding.InverseBindingListener() {
        @Override
        public void onChange() {
            // Inverse of viewModel.personalInfo.getValue().getNickName()
            //         is viewModel.personalInfo.getValue().setNickName((java.lang.String) callbackArg_0)
            java.lang.String callbackArg0 = androidx.databinding.adapters.TextViewBindingAdapter.getTextString(nameEdit);
            // localize variables for thread safety
            // viewModel != null
            boolean viewModelJavaLangObjectNull = false;
            // viewModel.personalInfo.getValue()
            com.calsatra.model.UserInfo viewModelPersonalInfoGetValue = null;
            // viewModel
            com.calsatra.di.vm.PersonalDataDetailsVM viewModel = mViewModel;
            // viewModel.personalInfo
            androidx.lifecycle.MutableLiveData<com.calsatra.model.UserInfo> viewModelPersonalInfo = null;
            // viewModel != null
            viewModelJavaLangObjectNull = (viewModel) != (null);
            // The view model, its LiveData and the UserInfo value must all be non-null; otherwise
            // the typed text is not stored.
            if (viewModelJavaLangObjectNull) {


                // read viewModel.personalInfo
                viewModelPersonalInfo = viewModel.getUserProfileLiveData();

                boolean viewModelPersonalInfoJavaLangObjectNull = false;
                viewModelPersonalInfoJavaLangObjectNull = (viewModelPersonalInfo) != (null);
                if (viewModelPersonalInfoJavaLangObjectNull) {


                    viewModelPersonalInfoGetValue = viewModelPersonalInfo.getValue();

                    boolean viewModelPersonalInfoGetValueJavaLangObjectNull = false;
                    viewModelPersonalInfoGetValueJavaLangObjectNull = (viewModelPersonalInfoGetValue) != (null);
                    if (viewModelPersonalInfoGetValueJavaLangObjectNull) {




                        viewModelPersonalInfoGetValue.setName(((java.lang.String) (callbackArg0)));
                    }
                }
            }
        }
    };
    /**
     * Pushes the edited text of tvSettingBirthday into secondText. Nothing is written when the view
     * model or secondText is null.
     */
    private androidx.databinding.InverseBindingListener otherTextListener = new androidx.databinding.InverseBindingListener() {
        @Override
        public void onChange() {
            // Inverse of viewModel.secondText.getValue()
            //         is viewModel.secondText.setValue((java.lang.String) callbackArg_0)
            java.lang.String callbackArg0 = androidx.databinding.adapters.TextViewBindingAdapter.getTextString(tvSettingBirthday);
            // localize variables for thread safety
            // viewModel != null
            boolean viewModelJavaLangObjectNull = false;
            // viewModel.secondText
            androidx.lifecycle.MutableLiveData<java.lang.String> viewModelSecondText = null;
            // viewModel
            com.calsatra.di.vm.PersonalDataDetailsVM viewModel = mViewModel;
            // viewModel.secondText != null
            boolean viewModelSecondTextJavaLangObjectNull = false;
            // viewModel != null
            viewModelJavaLangObjectNull = (viewModel) != (null);
            if (viewModelJavaLangObjectNull) {


                // Read again from mViewModel on each change, so the string goes to the current
                // view model's LiveData.
                viewModelSecondText = viewModel.getBirthday();
                viewModelSecondTextJavaLangObjectNull = (viewModelSecondText) != (null);
                if (viewModelSecondTextJavaLangObjectNull) {

                    // setValue sets flag 0x4 through onSecondTextChanged, so the next pass sets
                    // the same string back on tvSettingBirthday.
                    viewModelSecondText.setValue(((java.lang.String) (callbackArg0)));
                }
            }
        }
    };
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): viewModel.firstToggle
        flag 1 (0x2L): viewModel.personalInfo
        flag 2 (0x4L): viewModel.secondText
        flag 3 (0x8L): viewModel.secondToggle
        flag 4 (0x10L): viewModel.firstText
        flag 5 (0x20L): viewModel
        flag 6 (0x40L): null
    flag mapping end*/
}
