/*
 * Binds the password-update screen's views to an UpdatePwdVM in both directions. setVm and
 * LiveData change callbacks set bits in mDirtyFlags, and requestRebind later runs executeBindings.
 * That method takes the bits under the lock, re-reads only the LiveData whose bits are set and
 * re-registers observers on them. It then pushes the values into the text fields and into the
 * submit button's enabled state. The four inverse listeners carry typed text back into the view
 * model's LiveData. Bits 0x1 to 0x10 follow the five observed LiveData slots, 0x20 marks a new
 * view model, and 0x40 marks a full rebind that also attaches the text watchers.
 */
package com.calsatra.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.InverseBindingListener;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;
import androidx.lifecycle.MutableLiveData;

import com.calsatra.R;
import com.calsatra.di.vm.UpdatePwdVM;
import com.ralvotro.arch.ui.views.BarView;

public class ActivityUpdatePwdBindingImpl extends ActivityUpdatePwdBinding  {

    /**
     * Passed to mapBindings as null, so no included layout bindings are resolved.
     */
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        // Maps view ids to slots of the bindings array, so views 6 to 12 are found by id. Slots 1
        // to 5 are tagged views whose tags the constructor clears, and slot 0 is the root.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.bar_view, 6);
        sViewsWithIds.put(R.id.bind_phone_title, 7);
        sViewsWithIds.put(R.id.input_code_title, 8);
        sViewsWithIds.put(R.id.tv_get_code, 9);
        sViewsWithIds.put(R.id.input_newPwd_title, 10);
        sViewsWithIds.put(R.id.input_newPwd_again_title, 11);
        sViewsWithIds.put(R.id.line3, 12);
    }
    // views
    @NonNull
    private final ConstraintLayout mboundView0;
    // Inverse Binding Event Handlers
    private InverseBindingListener phoneTextListener = new InverseBindingListener() {
        // Runs when oldPwdLabel's text changes and copies that text into vm.phone. It does nothing
        // if the view model or its LiveData is null. Unlike the other three listeners, it does not
        // call updateSubmitEnabled.
        @Override
        public void onChange() {
            // Inverse of vm.phone.get()
            //         is vm.phone.setValue((java.lang.String) callbackArg_0)
            String callbackArg_0 = TextViewBindingAdapter.getTextString(oldPwdLabel);
            // vm.phone
            MutableLiveData<String> vmPhone = null;
            // vm
            UpdatePwdVM vm = mVm;
            // vm.phone != null
            boolean vmPhoneJavaLangObjectNull = false;
            // vm != null
            boolean vmJavaLangObjectNull = false;

            // mVm stays null until setVm runs, but the watchers can be attached and fire before
            // then, so both null checks are needed.
            vmJavaLangObjectNull = (vm) != (null);
            if (vmJavaLangObjectNull) {

                vmPhone = vm.getPhone();

                vmPhoneJavaLangObjectNull = (vmPhone) != (null);
                if (vmPhoneJavaLangObjectNull) {

                    vmPhone.setValue(((java.lang.String) callbackArg_0));
                }
            }
        }
    };
    private InverseBindingListener codeTextListener = new InverseBindingListener() {
        // Copies oldPwdInput's text into vm.code. That setValue marks slot 3 dirty, which writes
        // the same text back on the next pass. TextViewBindingAdapter.setText leaves a field alone
        // when its text is unchanged, so the round trip does not loop.
        @Override
        public void onChange() {
            // Inverse of vm.code.get()
            //         is vm.code.setValue((java.lang.String) callbackArg_0)
            String callbackArg_0 = TextViewBindingAdapter.getTextString(oldPwdInput);
            // vm.code
            MutableLiveData<String> vmCode = null;
            // vm
            UpdatePwdVM vm = mVm;
            // vm.code != null
            boolean vmCodeJavaLangObjectNull = false;
            // vm != null
            boolean vmJavaLangObjectNull = false;

            vmJavaLangObjectNull = (vm) != (null);
            if (vmJavaLangObjectNull) {

                vmCode = vm.getCode();

                vmCodeJavaLangObjectNull = (vmCode) != (null);
                if (vmCodeJavaLangObjectNull) {

                    vmCode.setValue(((java.lang.String) callbackArg_0));
                }
                // Runs whenever vm is non-null, even if vm.code was null and nothing was stored.
                vm.updateSubmitEnabled();
            }
        }
    };
    private InverseBindingListener newPwdTextListener = new InverseBindingListener() {
        // Carries newPwdInput's text into vm.passwordConfirm, not vm.password, then has the view
        // model recompute the submit state.
        @Override
        public void onChange() {
            // Inverse of vm.passwordConfirm.get()
            //         is vm.passwordConfirm.setValue((java.lang.String) callbackArg_0)
            String callbackArg_0 = TextViewBindingAdapter.getTextString(newPwdInput);
            // vm != null
            boolean vmJavaLangObjectNull = false;
            // vm
            UpdatePwdVM vm = mVm;
            // vm.passwordConfirm != null
            boolean vmPasswordConfirmJavaLangObjectNull = false;
            // vm.passwordConfirm
            MutableLiveData<String> vmPasswordConfirm = null;

            vmJavaLangObjectNull = (vm) != (null);
            if (vmJavaLangObjectNull) {

                vmPasswordConfirm = vm.getPasswordConfirm();

                vmPasswordConfirmJavaLangObjectNull = (vmPasswordConfirm) != (null);
                if (vmPasswordConfirmJavaLangObjectNull) {

                    vmPasswordConfirm.setValue(((java.lang.String) callbackArg_0));
                }
                vm.updateSubmitEnabled();
            }
        }
    };
    private InverseBindingListener newPwdAgainTextListener = new InverseBindingListener() {
        // Carries confirmPwdInput's text into vm.password. This pairs with executeBindings, which
        // fills confirmPwdInput from vm.password.
        @Override
        public void onChange() {
            // Inverse of vm.password.get()
            //         is vm.password.setValue((java.lang.String) callbackArg_0)
            String callbackArg_0 = TextViewBindingAdapter.getTextString(confirmPwdInput);
            // vm != null
            boolean vmJavaLangObjectNull = false;
            // vm.password != null
            boolean vmPasswordJavaLangObjectNull = false;
            // vm
            UpdatePwdVM vm = mVm;
            // vm.password
            MutableLiveData<String> vmPassword = null;

            vmJavaLangObjectNull = (vm) != (null);
            if (vmJavaLangObjectNull) {

                vmPassword = vm.getPassword();

                vmPasswordJavaLangObjectNull = (vmPassword) != (null);
                if (vmPasswordJavaLangObjectNull) {

                    vmPassword.setValue(((java.lang.String) callbackArg_0));
                }
                vm.updateSubmitEnabled();
            }
        }
    };
    // dirty flag
    private long mDirtyFlags = -1L;

    public ActivityUpdatePwdBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // Resolves 13 views, slots 0 to 12, from the inflated root using the tag and id tables,
        // then hands the array to the private constructor.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 13, sIncludes, sViewsWithIds));
    }
    private ActivityUpdatePwdBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // 5 is the number of LiveData observer slots, matching the registration indices 0 to 4
        // used in executeBindings.
        super(bindingComponent, root, 5
            , (BarView) bindings[6]
            , (TextView) bindings[1]
            , (TextView) bindings[7]
            , (EditText) bindings[2]
            , (TextView) bindings[8]
            , (EditText) bindings[4]
            , (TextView) bindings[11]
            , (EditText) bindings[3]
            , (TextView) bindings[10]
            , (View) bindings[12]
            , (Button) bindings[5]
            , (TextView) bindings[9]
            );
        this.oldPwdLabel.setTag(null);
        this.oldPwdInput.setTag(null);
        this.newPwdInput.setTag(null);
        this.confirmPwdInput.setTag(null);
        this.mboundView0 = (ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.tvConfirmUpdate.setTag(null);
        setRootTag(root);
        // invalidateAll replaces the initial -1 with 0x40, so the first pass reads every value and
        // attaches the four text watchers.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Sets only bit 0x40. Every read mask in executeBindings includes that bit, so
                // this one bit refreshes all fields and reattaches the watchers.
                mDirtyFlags = 0x40L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // True while a change is recorded that executeBindings has not yet cleared.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Only variable id 9 is accepted. Any other id leaves the binding untouched and returns
        // false.
        if (9 == variableId) {
            setVm((UpdatePwdVM) variable);
        }
        else {
            variableSet = false;
        }
        return variableSet;
    }

    public void setVm(@Nullable UpdatePwdVM Vm) {
        this.mVm = Vm;
        synchronized(this) {
            // Bit 0x20 is in every read mask, so the next pass re-reads all five LiveData from the
            // new view model and moves the observers to them. The watchers under bit 0x40 are not
            // reattached, but they read mVm when they fire, so they follow the new view model
            // anyway.
            mDirtyFlags |= 0x20L;
        }
        notifyPropertyChanged(9);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // localFieldId is the slot given to updateLiveDataRegistration: 0 is the submit-enabled
        // LiveData, 1 password, 2 passwordConfirm, 3 code and 4 phone. Any other slot returns
        // false.
        switch (localFieldId) {
            case 0 :
                return onChangeVmFlag((MutableLiveData<Boolean>) object, fieldId);
            case 1 :
                return onChangeVmPassword((MutableLiveData<String>) object, fieldId);
            case 2 :
                return onChangeVmPasswordConfirm((MutableLiveData<String>) object, fieldId);
            case 3 :
                return onChangeVmCode((MutableLiveData<String>) object, fieldId);
            case 4 :
                return onChangeVmPhone((MutableLiveData<String>) object, fieldId);
        }
        return false;
    }
    private boolean onChangeVmFlag(MutableLiveData<Boolean> Vm, int fieldId) {
        // Only fieldId 0 counts as a change. Any other id returns false, so no rebind follows.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeVmPassword(MutableLiveData<String> Vm, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeVmPasswordConfirm(MutableLiveData<String> Vm, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeVmCode(MutableLiveData<String> Vm, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeVmPhone(MutableLiveData<String> Vm, int fieldId) {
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
        // Reads and zeroes the flags in one locked step. A change that lands while this pass runs
        // then sets fresh bits for the next pass instead of being lost.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // vm.code
        MutableLiveData<String> vmCode = null;
        // vm.phone.get()
        java.lang.String vmPhoneGet = null;
        // vm.passwordConfirm
        MutableLiveData<String> vmPasswordConfirm = null;
        // vm.code.get()
        java.lang.String vmCodeGet = null;
        // vm.password.get()
        java.lang.String vmPasswordGet = null;
        // vm.password
        MutableLiveData<String> vmPassword = null;
        // vm.flag
        MutableLiveData<Boolean> vmFlag = null;
        // vm.phone
        MutableLiveData<String> vmPhone = null;
        // vm.passwordConfirm.get()
        java.lang.String vmPasswordConfirmGet = null;
        // vm
        UpdatePwdVM vm = mVm;
        // vm.flag.get()
        boolean vmFlagGet = false;

        // 0x7f covers all seven bits, and each inner mask is its own LiveData bit plus 0x20 and
        // 0x40. Example: vm.phone changes and sets 0x10. Only the 0x70 mask matches, so only phone
        // is re-read and only oldPwdLabel is updated.
        if ((dirtyFlags & 0x7fL) != 0) {

                if ((dirtyFlags & 0x61L) != 0) {
                    // read vm.flag
                    vmFlag = (vm != null) ? vm.getSubmitEnabled() : null;
                    // Registering under slot 0 makes a later change to this LiveData call
                    // onFieldChange with localFieldId 0. A null argument drops the previous
                    // registration.
                    updateLiveDataRegistration(0, vmFlag);

                    // read vm.flag.get()
                    vmFlagGet = ViewDataBinding.safeUnbox(vmFlag != null ? vmFlag.getValue() : null);
                }
                if ((dirtyFlags & 0x62L) != 0) {
                    // read vm.password
                    vmPassword = (vm != null) ? vm.getPassword() : null;
                    updateLiveDataRegistration(1, vmPassword);

                    // read vm.password.get()
                    vmPasswordGet = (vmPassword != null) ? vmPassword.getValue() : null;
                }
                if ((dirtyFlags & 0x64L) != 0) {
                    // read vm.passwordConfirm
                    vmPasswordConfirm = (vm != null) ? vm.getPasswordConfirm() : null;
                    updateLiveDataRegistration(2, vmPasswordConfirm);

                    // read vm.passwordConfirm.get()
                    vmPasswordConfirmGet = (vmPasswordConfirm != null) ? vmPasswordConfirm.getValue() : null;
                }
                if ((dirtyFlags & 0x68L) != 0) {
                    // read vm.code
                    vmCode = (vm != null) ? vm.getCode() : null;
                    updateLiveDataRegistration(3, vmCode);

                    // read vm.code.get()
                    vmCodeGet = (vmCode != null) ? vmCode.getValue() : null;
                }
                if ((dirtyFlags & 0x70L) != 0) {
                    // read vm.phone
                    vmPhone = (vm != null) ? vm.getPhone() : null;
                    updateLiveDataRegistration(4, vmPhone);

                    // read vm.phone.get()
                    vmPhoneGet = (vmPhone != null) ? vmPhone.getValue() : null;
                }
        }
        // Uses the same 0x70 mask as the read, so the text is written exactly when vmPhoneGet was
        // read. vmPhoneGet is null when vm or vm.phone is null, and that null is passed on.
        if ((dirtyFlags & 0x70L) != 0) {

            TextViewBindingAdapter.setText(this.oldPwdLabel, vmPhoneGet);
        }
        // The four inverse listeners are attached only on a full rebind.
        if ((dirtyFlags & 0x40L) != 0) {

            TextViewBindingAdapter.setTextWatcher(this.oldPwdLabel, (TextViewBindingAdapter.BeforeTextChanged)null, (TextViewBindingAdapter.OnTextChanged)null, (TextViewBindingAdapter.AfterTextChanged)null, phoneTextListener);
            TextViewBindingAdapter.setTextWatcher(this.oldPwdInput, (TextViewBindingAdapter.BeforeTextChanged)null, (TextViewBindingAdapter.OnTextChanged)null, (TextViewBindingAdapter.AfterTextChanged)null, codeTextListener);
            TextViewBindingAdapter.setTextWatcher(this.newPwdInput, (TextViewBindingAdapter.BeforeTextChanged)null, (TextViewBindingAdapter.OnTextChanged)null, (TextViewBindingAdapter.AfterTextChanged)null, newPwdTextListener);
            TextViewBindingAdapter.setTextWatcher(this.confirmPwdInput, (TextViewBindingAdapter.BeforeTextChanged)null, (TextViewBindingAdapter.OnTextChanged)null, (TextViewBindingAdapter.AfterTextChanged)null, newPwdAgainTextListener);
        }
        if ((dirtyFlags & 0x68L) != 0) {

            TextViewBindingAdapter.setText(this.oldPwdInput, vmCodeGet);
        }
        // The fields cross over here: newPwdInput shows vm.passwordConfirm and confirmPwdInput
        // shows vm.password, matching the inverse listeners.
        if ((dirtyFlags & 0x64L) != 0) {

            TextViewBindingAdapter.setText(this.newPwdInput, vmPasswordConfirmGet);
        }
        if ((dirtyFlags & 0x62L) != 0) {

            TextViewBindingAdapter.setText(this.confirmPwdInput, vmPasswordGet);
        }
        if ((dirtyFlags & 0x61L) != 0) {

            // The button's enabled state follows the LiveData returned by getSubmitEnabled.
            this.tvConfirmUpdate.setEnabled(vmFlagGet);
        }
    }
}
