/*
 * Binds an UpdatePhoneVM to a form with country code, phone number, verify code, new phone and
 * status message text, plus a submit Button. Seven LiveData objects from the view model are
 * observed in slots 0 to 6, and each owns one dirty bit; bit 7 marks a new view model and bit 8
 * the first bind. executeBindings reads and re-registers only the LiveData whose bit is pending.
 * It then writes texts, the submit button's enabled state, and the visibility of two view groups
 * chosen by isRegister. Five inverse listeners write edited text back into the matching LiveData.
 */
package com.calsatra.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;

import com.calsatra.R;

public class FmtUpdatePhoneBindingImpl extends FmtUpdatePhoneBinding {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new android.util.SparseIntArray();
        // Only the bar view, area-code title and line1 are found by id; the views at indices 1 to
        // 13 carry binding expressions and are found by their tags.
        sViewsWithIds.put(R.id.bar_view, 14);
        sViewsWithIds.put(R.id.tvAreaCodeTitle, 15);
        sViewsWithIds.put(R.id.line1, 16);
    }
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout rootLayout;
    @Nullable
    private final androidx.databinding.InverseBindingListener verifyCodeInputTextAttrChanged = new androidx.databinding.InverseBindingListener() {
        @Override
        public void onChange() {
            // Inverse of viewModel.verifyCode.getValue()
            //         is viewModel.verifyCode.setValue((java.lang.String) callbackArg_0)
            java.lang.String callbackArg_0 = androidx.databinding.adapters.TextViewBindingAdapter.getTextString(verifyCodeInput);
            // localize variables for thread safety
            com.calsatra.di.vm.UpdatePhoneVM viewModel = mViewModel;
            boolean viewModelVerifyCodeJavaLangObjectNull1 = false;
            androidx.lifecycle.MutableLiveData<java.lang.String> viewModelVerifyCode = null;
            boolean viewModelJavaLangObjectNull = false;
            viewModelJavaLangObjectNull = (viewModel) != (null);
            if (viewModelJavaLangObjectNull) {
                viewModelVerifyCode = viewModel.getVerifyCode();

                viewModelVerifyCodeJavaLangObjectNull1 = (viewModelVerifyCode) != (null);
                if (viewModelVerifyCodeJavaLangObjectNull1) {
                    viewModelVerifyCode.setValue(((java.lang.String) (callbackArg_0)));
                }
            }
        }
    };
    @Nullable
    private final androidx.databinding.InverseBindingListener newPhoneInputTextAttrChanged = new androidx.databinding.InverseBindingListener() {
        @Override
        public void onChange() {
            // Inverse of viewModel.newPhone.getValue()
            //         is viewModel.newPhone.setValue((java.lang.String) callbackArg_0)
            java.lang.String callbackArg_0 = androidx.databinding.adapters.TextViewBindingAdapter.getTextString(newPhoneInput);
            // localize variables for thread safety
            boolean viewModelJavaLangObjectNull = false;
            androidx.lifecycle.MutableLiveData<java.lang.String> viewModelNewPhone = null;
            com.calsatra.di.vm.UpdatePhoneVM viewModel = mViewModel;
            boolean viewModelNewPhoneJavaLangObjectNull1 = false;
            viewModelJavaLangObjectNull = (viewModel) != (null);
            if (viewModelJavaLangObjectNull) {
                viewModelNewPhone = viewModel.getNewPhone();

                viewModelNewPhoneJavaLangObjectNull1 = (viewModelNewPhone) != (null);
                if (viewModelNewPhoneJavaLangObjectNull1) {
                    viewModelNewPhone.setValue(((java.lang.String) (callbackArg_0)));
                }
            }
        }
    };
    @Nullable
    private final androidx.databinding.InverseBindingListener statusMessageTextAttrChanged = new androidx.databinding.InverseBindingListener() {
        @Override
        public void onChange() {
            // Inverse of viewModel.statusMessage.getValue()
            //         is viewModel.statusMessage.setValue((java.lang.String) callbackArg_0)
            java.lang.String callbackArg_0 = androidx.databinding.adapters.TextViewBindingAdapter.getTextString(statusMessageText);
            // localize variables for thread safety
            androidx.lifecycle.MutableLiveData<java.lang.String> viewModelStatusMessage = null;
            com.calsatra.di.vm.UpdatePhoneVM viewModel = mViewModel;
            boolean viewModelStatusMessageJavaLangObjectNull1 = false;
            boolean viewModelJavaLangObjectNull = false;
            viewModelJavaLangObjectNull = (viewModel) != (null);
            if (viewModelJavaLangObjectNull) {
                viewModelStatusMessage = viewModel.getStatusMessage();

                viewModelStatusMessageJavaLangObjectNull1 = (viewModelStatusMessage) != (null);
                if (viewModelStatusMessageJavaLangObjectNull1) {
                    viewModelStatusMessage.setValue(((java.lang.String) (callbackArg_0)));
                }
            }
        }
    };
    @Nullable
    private final androidx.databinding.InverseBindingListener countryCodeTextAttrChanged = new androidx.databinding.InverseBindingListener() {
        @Override
        public void onChange() {
            // Inverse of viewModel.countryCode.getValue()
            //         is viewModel.countryCode.setValue((java.lang.String) callbackArg_0)
            java.lang.String callbackArg_0 = androidx.databinding.adapters.TextViewBindingAdapter.getTextString(countryCodeText);
            // localize variables for thread safety
            androidx.lifecycle.MutableLiveData<java.lang.String> viewModelCountryCode = null;
            boolean viewModelJavaLangObjectNull = false;
            com.calsatra.di.vm.UpdatePhoneVM viewModel = mViewModel;
            boolean viewModelCountryCodeJavaLangObjectNull1 = false;
            viewModelJavaLangObjectNull = (viewModel) != (null);
            if (viewModelJavaLangObjectNull) {
                viewModelCountryCode = viewModel.getCountryCode();

                viewModelCountryCodeJavaLangObjectNull1 = (viewModelCountryCode) != (null);
                if (viewModelCountryCodeJavaLangObjectNull1) {
                    viewModelCountryCode.setValue(((java.lang.String) (callbackArg_0)));
                }
            }
        }
    };
    @Nullable
    private final androidx.databinding.InverseBindingListener phoneNumberInputTextAttrChanged = new androidx.databinding.InverseBindingListener() {
        @Override
        public void onChange() {
            // Inverse of viewModel.phoneNumber.getValue()
            //         is viewModel.phoneNumber.setValue((java.lang.String) callbackArg_0)
            java.lang.String callbackArg_0 = androidx.databinding.adapters.TextViewBindingAdapter.getTextString(phoneNumberInput);
            // localize variables for thread safety
            androidx.lifecycle.MutableLiveData<java.lang.String> viewModelOldPhone = null;
            boolean viewModelJavaLangObjectNull = false;
            com.calsatra.di.vm.UpdatePhoneVM viewModel = mViewModel;
            boolean viewModelOldPhoneJavaLangObjectNull1 = false;
            viewModelJavaLangObjectNull = (viewModel) != (null);
            if (viewModelJavaLangObjectNull) {
                viewModelOldPhone = viewModel.getPhoneNumber();

                viewModelOldPhoneJavaLangObjectNull1 = (viewModelOldPhone) != (null);
                if (viewModelOldPhoneJavaLangObjectNull1) {
                    viewModelOldPhone.setValue(((java.lang.String) (callbackArg_0)));
                }
            }
        }
    };
    // Bits 0-6: observed LiveData, bit 7: view model, bit 8: initial binding
    private long mDirtyFlags = -1L;

    public FmtUpdatePhoneBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // Seventeen slots: the root at 0 and the views at indices 1 to 16, the highest being
        // line1.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 17, sIncludes, sViewsWithIds));
    }
    private FmtUpdatePhoneBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Seven observer slots, one per LiveData registered in executeBindings. The views follow
        // the base class's parameter order, which is why the indices are out of sequence.
        super(bindingComponent, root, 7
            , (com.ralvotro.arch.ui.views.BarView) bindings[14]
            , (android.widget.TextView) bindings[2]
            , (android.widget.TextView) bindings[1]
            , (android.widget.EditText) bindings[5]
            , (android.widget.TextView) bindings[4]
            , (android.widget.EditText) bindings[8]
            , (android.widget.TextView) bindings[7]
            , (android.widget.EditText) bindings[11]
            , (android.widget.TextView) bindings[10]
            , (android.view.View) bindings[16]
            , (android.view.View) bindings[6]
            , (android.view.View) bindings[9]
            , (android.view.View) bindings[12]
            , (android.widget.TextView) bindings[3]
            , (android.widget.TextView) bindings[15]
            , (android.widget.Button) bindings[13]
            );
        // Clears the tags mapBindings used to find each bound view; the three id-mapped views need
        // no such step.
        this.statusMessageText.setTag(null);
        this.statusMessageLabel.setTag(null);
        this.phoneNumberInput.setTag(null);
        this.phoneNumberLabel.setTag(null);
        this.verifyCodeInput.setTag(null);
        this.verifyCodeLabel.setTag(null);
        this.newPhoneInput.setTag(null);
        this.newPhoneLabel.setTag(null);
        this.phoneNumberLine.setTag(null);
        this.verifyCodeLine.setTag(null);
        this.newPhoneLine.setTag(null);
        this.rootLayout = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.countryCodeText.setTag(null);
        this.submitButton.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Bit 8 is in every mask tested in executeBindings (each includes 0x100), so the
                // first pass fetches every LiveData, writes every view and attaches all five text
                // watchers.
                mDirtyFlags = 0x100L;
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
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Id 9 is the only variable handled; any other id returns false.
        if (9 == variableId) {
            setViewModel((com.calsatra.di.vm.UpdatePhoneVM) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setViewModel(@Nullable com.calsatra.di.vm.UpdatePhoneVM ViewModel) {

        // Bit 7 (0x80) is also in every LiveData mask, so a new or null view model makes all seven
        // LiveData be fetched again and their registrations replaced. With null, each text becomes
        // null, submit is disabled and isRegister counts as false.
        this.mViewModel = ViewModel;
        synchronized(this) {
            mDirtyFlags |= 0x80L;
        }
        // Notifies listeners of property 9 on this binding, the same id that setVariable accepts.
        notifyPropertyChanged(9);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Each case matches the slot used in executeBindings: 0 countryCode, 1 newPhone, 2
        // canSubmit, 3 verifyCode, 4 phoneNumber, 5 isRegister, 6 statusMessage.
        switch (localFieldId) {
            case 0 :
                return onNameChanged((androidx.lifecycle.MutableLiveData<java.lang.String>) object, fieldId);
            case 1 :
                return onCodeChanged((androidx.lifecycle.MutableLiveData<java.lang.String>) object, fieldId);
            case 2 :
                return onAgreeChanged((androidx.lifecycle.MutableLiveData<java.lang.Boolean>) object, fieldId);
            case 3 :
                return onOldPhoneChanged((androidx.lifecycle.MutableLiveData<java.lang.String>) object, fieldId);
            case 4 :
                return onNewPhoneChanged((androidx.lifecycle.MutableLiveData<java.lang.String>) object, fieldId);
            case 5 :
                return onSendEnabledChanged((androidx.lifecycle.MutableLiveData<java.lang.Boolean>) object, fieldId);
            case 6 :
                return onAreaChanged((androidx.lifecycle.MutableLiveData<java.lang.String>) object, fieldId);
        }
        return false;
    }
    private boolean onNameChanged(androidx.lifecycle.MutableLiveData<java.lang.String> ViewModelCountryCode, int fieldId) {
        // Slot 0, countryCode: fieldId 0 sets bit 0 (0x1) and returns true so a rebind follows;
        // any other field id returns false.
        switch (fieldId) {
            case 0: {
                synchronized(this) {
                        mDirtyFlags |= 0x1L;
                }
                return true;
            }
        }
        return false;
    }
    private boolean onCodeChanged(androidx.lifecycle.MutableLiveData<java.lang.String> ViewModelNewPhone, int fieldId) {
        // Slot 1, newPhone: fieldId 0 sets bit 1 (0x2).
        switch (fieldId) {
            case 0: {
                synchronized(this) {
                        mDirtyFlags |= 0x2L;
                }
                return true;
            }
        }
        return false;
    }
    private boolean onAgreeChanged(androidx.lifecycle.MutableLiveData<java.lang.Boolean> ViewModelCanSubmit, int fieldId) {
        // Slot 2, canSubmit: fieldId 0 sets bit 2 (0x4).
        switch (fieldId) {
            case 0: {
                synchronized(this) {
                        mDirtyFlags |= 0x4L;
                }
                return true;
            }
        }
        return false;
    }
    private boolean onOldPhoneChanged(androidx.lifecycle.MutableLiveData<java.lang.String> ViewModelVerifyCode, int fieldId) {
        // Slot 3, verifyCode: fieldId 0 sets bit 3 (0x8).
        switch (fieldId) {
            case 0: {
                synchronized(this) {
                        mDirtyFlags |= 0x8L;
                }
                return true;
            }
        }
        return false;
    }
    private boolean onNewPhoneChanged(androidx.lifecycle.MutableLiveData<java.lang.String> ViewModelPhoneNumber, int fieldId) {
        // Slot 4, phoneNumber: fieldId 0 sets bit 4 (0x10).
        switch (fieldId) {
            case 0: {
                synchronized(this) {
                        mDirtyFlags |= 0x10L;
                }
                return true;
            }
        }
        return false;
    }
    private boolean onSendEnabledChanged(androidx.lifecycle.MutableLiveData<java.lang.Boolean> ViewModelIsRegister, int fieldId) {
        // Slot 5, isRegister: fieldId 0 sets bit 5 (0x20), which redoes the visibility of eleven
        // views.
        switch (fieldId) {
            case 0: {
                synchronized(this) {
                        mDirtyFlags |= 0x20L;
                }
                return true;
            }
        }
        return false;
    }
    private boolean onAreaChanged(androidx.lifecycle.MutableLiveData<java.lang.String> ViewModelStatusMessage, int fieldId) {
        // Slot 6, statusMessage: fieldId 0 sets bit 6 (0x40).
        switch (fieldId) {
            case 0: {
                synchronized(this) {
                        mDirtyFlags |= 0x40L;
                }
                return true;
            }
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        // The flags are snapshotted and cleared under the lock, so a LiveData change during this
        // pass sets a new bit and schedules a later pass rather than being wiped by this one.
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        androidx.lifecycle.MutableLiveData<java.lang.String> viewModelCountryCode = null;
        boolean androidxDatabindingViewDataBindingSafeUnboxViewModelIsRegisterGetValue = false;
        androidx.lifecycle.MutableLiveData<java.lang.Boolean> viewModelIsRegister = null;
        java.lang.Boolean viewModelIsRegisterGetValue = null;
        // Read once, so every block below uses the same view model even if setViewModel replaces
        // the field during the pass.
        com.calsatra.di.vm.UpdatePhoneVM viewModel = mViewModel;
        androidx.lifecycle.MutableLiveData<java.lang.String> viewModelNewPhone = null;
        java.lang.String viewModelNewPhoneGetValue = null;
        androidx.lifecycle.MutableLiveData<java.lang.String> viewModelVerifyCode = null;
        androidx.lifecycle.MutableLiveData<java.lang.Boolean> viewModelCanSubmit = null;
        java.lang.Boolean viewModelCanSubmitGetValue = null;
        androidx.lifecycle.MutableLiveData<java.lang.String> viewModelPhoneNumber = null;
        java.lang.String viewModelStatusMessageGetValue = null;
        int viewModelIsRegisterViewVISIBLEViewGONE = 0;
        int viewModelIsRegisterViewGONEViewVISIBLE = 0;
        java.lang.String viewModelVerifyCodeGetValue = null;
        androidx.lifecycle.MutableLiveData<java.lang.String> viewModelStatusMessage = null;
        boolean androidxDatabindingViewDataBindingSafeUnboxViewModelCanSubmitGetValue = false;
        java.lang.String viewModelPhoneNumberGetValue = null;
        java.lang.String viewModelCountryCodeGetValue = null;

        // 0x1ff covers bits 0 to 8; with no pending bit nothing is fetched and every later test
        // fails as well.
        if ((dirtyFlags & 0x1ffL) != 0) {
            // Each mask is one LiveData bit plus 0x180, the view-model and first-bind bits. For
            // example, 0x181 runs for a countryCode change (0x1), a new view model (0x80) or the
            // first bind (0x100), but not for a newPhone change (0x2).
            if ((dirtyFlags & 0x181L) != 0) {
                    if (viewModel != null) {
                        viewModelCountryCode = viewModel.getCountryCode();
                    }
                    // Passing null drops the slot's previous observer, so LiveData from an old
                    // view model stops triggering rebinds.
                    updateLiveDataRegistration(0, viewModelCountryCode);

                    if (viewModelCountryCode != null) {
                        viewModelCountryCodeGetValue = viewModelCountryCode.getValue();
                    }
            }
            if ((dirtyFlags & 0x182L) != 0) {
                    if (viewModel != null) {
                        viewModelNewPhone = viewModel.getNewPhone();
                    }
                    updateLiveDataRegistration(1, viewModelNewPhone);

                    if (viewModelNewPhone != null) {
                        viewModelNewPhoneGetValue = viewModelNewPhone.getValue();
                    }
            }
            if ((dirtyFlags & 0x184L) != 0) {
                    if (viewModel != null) {
                        viewModelCanSubmit = viewModel.getCanSubmit();
                    }
                    updateLiveDataRegistration(2, viewModelCanSubmit);

                    if (viewModelCanSubmit != null) {
                        viewModelCanSubmitGetValue = viewModelCanSubmit.getValue();
                    }

                    // A null or unset canSubmit unboxes to false, which disables the submit
                    // button.
                    androidxDatabindingViewDataBindingSafeUnboxViewModelCanSubmitGetValue = androidx.databinding.ViewDataBinding.safeUnbox(viewModelCanSubmitGetValue);
            }
            if ((dirtyFlags & 0x188L) != 0) {
                    if (viewModel != null) {
                        viewModelVerifyCode = viewModel.getVerifyCode();
                    }
                    updateLiveDataRegistration(3, viewModelVerifyCode);

                    if (viewModelVerifyCode != null) {
                        viewModelVerifyCodeGetValue = viewModelVerifyCode.getValue();
                    }
            }
            if ((dirtyFlags & 0x190L) != 0) {
                    if (viewModel != null) {
                        viewModelPhoneNumber = viewModel.getPhoneNumber();
                    }
                    updateLiveDataRegistration(4, viewModelPhoneNumber);

                    if (viewModelPhoneNumber != null) {
                        viewModelPhoneNumberGetValue = viewModelPhoneNumber.getValue();
                    }
            }
            if ((dirtyFlags & 0x1a0L) != 0) {
                    if (viewModel != null) {
                        viewModelIsRegister = viewModel.getIsRegister();
                    }
                    updateLiveDataRegistration(5, viewModelIsRegister);

                    if (viewModelIsRegister != null) {
                        viewModelIsRegisterGetValue = viewModelIsRegister.getValue();
                    }

                    // safeUnbox maps null to false, so an unset isRegister shows the new-phone
                    // group and hides the rest.
                    androidxDatabindingViewDataBindingSafeUnboxViewModelIsRegisterGetValue = androidx.databinding.ViewDataBinding.safeUnbox(viewModelIsRegisterGetValue);
                if((dirtyFlags & 0x1a0L) != 0) {
                    if(androidxDatabindingViewDataBindingSafeUnboxViewModelIsRegisterGetValue) {
                            dirtyFlags |= 0x400L;
                            dirtyFlags |= 0x1000L;
                    }
                    else {
                            dirtyFlags |= 0x200L;
                            dirtyFlags |= 0x800L;
                    }
                }

                    // true gives VISIBLE here and GONE on the next line, so exactly one of the two
                    // groups shows. For example, isRegister true shows the status, phone number
                    // and verify code views and hides the three new-phone views.
                    viewModelIsRegisterViewVISIBLEViewGONE = ((androidxDatabindingViewDataBindingSafeUnboxViewModelIsRegisterGetValue) ? (android.view.View.VISIBLE) : (android.view.View.GONE));
                    viewModelIsRegisterViewGONEViewVISIBLE = ((androidxDatabindingViewDataBindingSafeUnboxViewModelIsRegisterGetValue) ? (android.view.View.GONE) : (android.view.View.VISIBLE));
            }
            if ((dirtyFlags & 0x1c0L) != 0) {
                    if (viewModel != null) {
                        viewModelStatusMessage = viewModel.getStatusMessage();
                    }
                    updateLiveDataRegistration(6, viewModelStatusMessage);

                    if (viewModelStatusMessage != null) {
                        viewModelStatusMessageGetValue = viewModelStatusMessage.getValue();
                    }
            }
        }
        // Only views whose bits are set are written. The adapter's setText ignores text equal to
        // the current text, which keeps a watcher's write-back from starting another round.
        if ((dirtyFlags & 0x1c0L) != 0) {
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.statusMessageText, viewModelStatusMessageGetValue);
        }
        // Eight views follow isRegister; the new-phone input, label and line follow its inverse.
        if ((dirtyFlags & 0x1a0L) != 0) {
            this.statusMessageText.setVisibility(viewModelIsRegisterViewVISIBLEViewGONE);
            this.statusMessageLabel.setVisibility(viewModelIsRegisterViewVISIBLEViewGONE);
            this.phoneNumberInput.setVisibility(viewModelIsRegisterViewVISIBLEViewGONE);
            this.phoneNumberLabel.setVisibility(viewModelIsRegisterViewVISIBLEViewGONE);
            this.verifyCodeInput.setVisibility(viewModelIsRegisterViewVISIBLEViewGONE);
            this.verifyCodeLabel.setVisibility(viewModelIsRegisterViewVISIBLEViewGONE);
            this.newPhoneInput.setVisibility(viewModelIsRegisterViewGONEViewVISIBLE);
            this.newPhoneLabel.setVisibility(viewModelIsRegisterViewGONEViewVISIBLE);
            this.phoneNumberLine.setVisibility(viewModelIsRegisterViewVISIBLEViewGONE);
            this.verifyCodeLine.setVisibility(viewModelIsRegisterViewVISIBLEViewGONE);
            this.newPhoneLine.setVisibility(viewModelIsRegisterViewGONEViewVISIBLE);
        }
        // Runs on the first bind and on any later invalidateAll. Calling setTextWatcher again
        // replaces the watcher the adapter tracked earlier instead of adding a second one.
        if ((dirtyFlags & 0x100L) != 0) {
            androidx.databinding.adapters.TextViewBindingAdapter.setTextWatcher(this.statusMessageText, (androidx.databinding.adapters.TextViewBindingAdapter.BeforeTextChanged)null, (androidx.databinding.adapters.TextViewBindingAdapter.OnTextChanged)null, (androidx.databinding.adapters.TextViewBindingAdapter.AfterTextChanged)null, statusMessageTextAttrChanged);
            androidx.databinding.adapters.TextViewBindingAdapter.setTextWatcher(this.phoneNumberInput, (androidx.databinding.adapters.TextViewBindingAdapter.BeforeTextChanged)null, (androidx.databinding.adapters.TextViewBindingAdapter.OnTextChanged)null, (androidx.databinding.adapters.TextViewBindingAdapter.AfterTextChanged)null, phoneNumberInputTextAttrChanged);
            androidx.databinding.adapters.TextViewBindingAdapter.setTextWatcher(this.verifyCodeInput, (androidx.databinding.adapters.TextViewBindingAdapter.BeforeTextChanged)null, (androidx.databinding.adapters.TextViewBindingAdapter.OnTextChanged)null, (androidx.databinding.adapters.TextViewBindingAdapter.AfterTextChanged)null, verifyCodeInputTextAttrChanged);
            androidx.databinding.adapters.TextViewBindingAdapter.setTextWatcher(this.newPhoneInput, (androidx.databinding.adapters.TextViewBindingAdapter.BeforeTextChanged)null, (androidx.databinding.adapters.TextViewBindingAdapter.OnTextChanged)null, (androidx.databinding.adapters.TextViewBindingAdapter.AfterTextChanged)null, newPhoneInputTextAttrChanged);
            androidx.databinding.adapters.TextViewBindingAdapter.setTextWatcher(this.countryCodeText, (androidx.databinding.adapters.TextViewBindingAdapter.BeforeTextChanged)null, (androidx.databinding.adapters.TextViewBindingAdapter.OnTextChanged)null, (androidx.databinding.adapters.TextViewBindingAdapter.AfterTextChanged)null, countryCodeTextAttrChanged);
        }
        if ((dirtyFlags & 0x190L) != 0) {
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.phoneNumberInput, viewModelPhoneNumberGetValue);
        }
        if ((dirtyFlags & 0x188L) != 0) {
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.verifyCodeInput, viewModelVerifyCodeGetValue);
        }
        if ((dirtyFlags & 0x182L) != 0) {
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.newPhoneInput, viewModelNewPhoneGetValue);
        }
        if ((dirtyFlags & 0x181L) != 0) {
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.countryCodeText, viewModelCountryCodeGetValue);
        }
        // Submit follows canSubmit; without bit 2, 7 or 8 pending, the button keeps its earlier
        // state.
        if ((dirtyFlags & 0x184L) != 0) {
            this.submitButton.setEnabled(androidxDatabindingViewDataBindingSafeUnboxViewModelCanSubmitGetValue);
        }
    }
}
