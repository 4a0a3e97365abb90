/*
 * Binds an UpdatePhoneVM to a screen where an EditText shows the view model's captcha text and a
 * Button's enabled state follows canSendCode. setViewModel marks the view model dirty and
 * schedules a rebind. executeBindings then fetches both LiveData objects, registers them in
 * observer slots 0 and 1, and writes their current values to the views. A later LiveData change
 * comes back through onFieldChange, which sets only that slot's dirty bit, so the next pass
 * touches only the dependent view. Typing in the EditText runs the inverse listener, which pushes
 * the text back into captcha.
 */
package com.calsatra.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;

import com.calsatra.R;

public class FmtSetCodeBindingImpl extends FmtSetCodeBinding {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new android.util.SparseIntArray();
        // Only views without a binding expression are looked up by id here; slots 1 and 2, the
        // EditText and the Button, are found by their binding tags.
        sViewsWithIds.put(R.id.bar_view, 3);
        sViewsWithIds.put(R.id.phone, 4);
        sViewsWithIds.put(R.id.codeTitle, 5);
        sViewsWithIds.put(R.id.tvGetCode, 6);
    }
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout rootLayout;
    @Nullable
    private final androidx.databinding.InverseBindingListener phoneInputTextAttrChanged = new androidx.databinding.InverseBindingListener() {
        @Override
        public void onChange() {
            // Inverse of viewModel.captcha.getValue()
            //         is viewModel.captcha.setValue((java.lang.String) callbackArg_0)
            java.lang.String callbackArg_0 = androidx.databinding.adapters.TextViewBindingAdapter.getTextString(phoneInput);
            // localize variables for thread safety
            boolean viewModelJavaLangObjectNull = false;
            com.calsatra.di.vm.UpdatePhoneVM viewModel = mViewModel;
            androidx.lifecycle.MutableLiveData<java.lang.String> viewModelCaptcha1 = null;
            viewModelJavaLangObjectNull = (viewModel) != (null);
            if (viewModelJavaLangObjectNull) {
                viewModelCaptcha1 = viewModel.getCaptcha();

                boolean viewModelCaptchaJavaLangObjectNull = false;
                viewModelCaptchaJavaLangObjectNull = (viewModelCaptcha1) != (null);
                if (viewModelCaptchaJavaLangObjectNull) {
                    viewModelCaptcha1.setValue(((java.lang.String) (callbackArg_0)));
                }
            }
        }
    };
    // Bits 0-1: observed LiveData, bit 2: view model, bit 3: initial binding
    private long mDirtyFlags = -1L;

    public FmtSetCodeBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // Seven slots: root at 0, bound views at 1 and 2, and id-mapped views at 3 to 6.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds));
    }
    private FmtSetCodeBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 2 reserves observer slots for captcha and canSendCode, the indices used by
        // updateLiveDataRegistration and onFieldChange.
        super(bindingComponent, root, 2
            , (com.ralvotro.arch.ui.views.BarView) bindings[3]
            , (android.widget.TextView) bindings[5]
            , (android.widget.Button) bindings[2]
            , (android.widget.EditText) bindings[1]
            , (android.widget.TextView) bindings[4]
            , (android.widget.TextView) bindings[6]
            );
        // Clears the tags that mapBindings used to find these bound views.
        this.getCodeButton.setTag(null);
        this.phoneInput.setTag(null);
        this.rootLayout = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.rootLayout.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Bit 3 alone is enough for the first bind because every mask in executeBindings
                // includes it, so all views are written and the text watcher is attached.
                mDirtyFlags = 0x8L;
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
        // Id 9 is the only id handled; any other id returns false and leaves the binding
        // unchanged.
        if (9 == variableId) {
            setViewModel((com.calsatra.di.vm.UpdatePhoneVM) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setViewModel(@Nullable com.calsatra.di.vm.UpdatePhoneVM ViewModel) {

        // Assigned before the dirty bit is set, so the rebind reads the new model. Passing null
        // makes the next pass unregister both LiveData slots, set the text to null and disable the
        // button.
        this.mViewModel = ViewModel;
        synchronized(this) {
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(9);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // localFieldId is the slot number given to updateLiveDataRegistration: slot 0 is captcha
        // and slot 1 is canSendCode.
        switch (localFieldId) {
            case 0 :
                return onPhoneChanged((androidx.lifecycle.MutableLiveData<java.lang.String>) object, fieldId);
            case 1 :
                return onCodeEnabledChanged((androidx.lifecycle.MutableLiveData<java.lang.Boolean>) object, fieldId);
        }
        return false;
    }
    private boolean onPhoneChanged(androidx.lifecycle.MutableLiveData<java.lang.String> ViewModelCaptcha, int fieldId) {
        // Only fieldId 0 sets bit 0 and returns true, which asks for a rebind; any other field id
        // is ignored.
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
    private boolean onCodeEnabledChanged(androidx.lifecycle.MutableLiveData<java.lang.Boolean> ViewModelCodeEnabled, int fieldId) {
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

    @Override
    protected void executeBindings() {
        // Flags are copied and cleared under the lock, so a change that arrives during this pass
        // sets a fresh bit and schedules another pass instead of being lost.
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        androidx.lifecycle.MutableLiveData<java.lang.String> viewModelPhone = null;
        androidx.lifecycle.MutableLiveData<java.lang.Boolean> viewModelCodeEnabled = null;
        java.lang.Boolean viewModelCodeEnabledGetValue = null;
        com.calsatra.di.vm.UpdatePhoneVM viewModel = mViewModel;
        java.lang.String viewModelPhoneGetValue = null;
        boolean viewModelCodeEnabledGetValueJavaLangBooleanFalse = false;

        if ((dirtyFlags & 0xfL) != 0) {
                // 0xd is bits 0, 2 and 3: captcha changed, a new view model, or the first bind.
                // For example, a canSendCode change alone (0x2) skips this block.
                if ((dirtyFlags & 0xdL) != 0) {
                        if (viewModel != null) {
                            viewModelPhone = viewModel.getCaptcha();
                        }
                        // Called even with null, which drops any earlier captcha observer when the
                        // view model is removed or replaced.
                        updateLiveDataRegistration(0, viewModelPhone);

                        if (viewModelPhone != null) {
                            viewModelPhoneGetValue = viewModelPhone.getValue();
                        }
                }
                if ((dirtyFlags & 0xeL) != 0) {
                        if (viewModel != null) {
                            viewModelCodeEnabled = viewModel.getCanSendCode();
                        }
                        updateLiveDataRegistration(1, viewModelCodeEnabled);

                        if (viewModelCodeEnabled != null) {
                            viewModelCodeEnabledGetValue = viewModelCodeEnabled.getValue();
                        }

                        // safeUnbox turns a null Boolean into false, so a missing or unset
                        // canSendCode leaves the button disabled.
                        viewModelCodeEnabledGetValueJavaLangBooleanFalse = androidx.databinding.ViewDataBinding.safeUnbox(viewModelCodeEnabledGetValue);
                }
        }
        if ((dirtyFlags & 0xeL) != 0) {
            this.getCodeButton.setEnabled(viewModelCodeEnabledGetValueJavaLangBooleanFalse);
        }
        if ((dirtyFlags & 0xdL) != 0) {
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.phoneInput, viewModelPhoneGetValue);
        }
        // Bit 3 is set only by invalidateAll, so the watcher is attached on the first bind rather
        // than on every pass.
        if ((dirtyFlags & 0x8L) != 0) {
            androidx.databinding.adapters.TextViewBindingAdapter.setTextWatcher(this.phoneInput, (androidx.databinding.adapters.TextViewBindingAdapter.BeforeTextChanged)null, (androidx.databinding.adapters.TextViewBindingAdapter.OnTextChanged)null, (androidx.databinding.adapters.TextViewBindingAdapter.AfterTextChanged)null, phoneInputTextAttrChanged);
        }
    }
}
