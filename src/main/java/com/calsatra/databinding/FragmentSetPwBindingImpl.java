/*
 * Binds the set-password layout to a SetPwVm in both directions. Five LiveData values from the
 * view model drive the two password fields, the message text and the visibility of the two clear
 * icons. Text watchers on those three text views push changes back into the matching LiveData.
 * Each change sets a bit in mDirtyFlags: one bit per LiveData, 0x20 for a new view model and 0x40
 * for a full rebind. requestRebind then schedules executeBindings, which snapshots and clears the
 * bits, re-reads and re-registers only the LiveData whose masks match, and applies the results to
 * the views.
 */
package com.calsatra.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.InverseBindingListener;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;
import androidx.lifecycle.MutableLiveData;

import com.calsatra.R;
import com.calsatra.di.vm.SetPwVm;

public class FragmentSetPwBindingImpl extends FragmentSetPwBinding  {

    private static final ViewDataBinding.IncludedLayouts sIncludes;
    private static final SparseIntArray sViewsWithIds;
    private final LinearLayout mboundView0;
    // Writes the text typed by the user back into the view model
    private InverseBindingListener editFirstPwandroidTextAttrChanged = new InverseBindingListener() {
        @Override
        public void onChange() {
            // The confirm field's current text is read first. If the view model or its LiveData is
            // null, the typed text is simply dropped.
            String callbackArg_0 = TextViewBindingAdapter.getTextString(edtConfirmPw);
            SetPwVm vm = mVm;
            if (vm != null) {
                MutableLiveData<String> vmConfirmPassword = vm.getConfirmPassword();
                if (vmConfirmPassword != null) {
                    vmConfirmPassword.setValue(callbackArg_0);
                }
            }
        }
    };
    /**
     * Same pattern for the password field: typed text is written into the view model's password
     * LiveData when both exist.
     */
    private InverseBindingListener editSecondPwandroidTextAttrChanged = new InverseBindingListener() {
        @Override
        public void onChange() {
            String callbackArg_0 = TextViewBindingAdapter.getTextString(edtPassword);
            SetPwVm vm = mVm;
            if (vm != null) {
                MutableLiveData<String> vmPassword = vm.getPassword();
                if (vmPassword != null) {
                    vmPassword.setValue(callbackArg_0);
                }
            }
        }
    };
    /**
     * The message text view also gets a watcher, so any change to its text is written back into
     * the error-message LiveData.
     */
    private InverseBindingListener txtandroidTextAttrChanged = new InverseBindingListener() {
        @Override
        public void onChange() {
            String callbackArg_0 = TextViewBindingAdapter.getTextString(txt);
            SetPwVm vm = mVm;
            if (vm != null) {
                MutableLiveData<String> vmErrorMessage = vm.getErrorMessage();
                if (vmErrorMessage != null) {
                    vmErrorMessage.setValue(callbackArg_0);
                }
            }
        }
    };
    /**
     * Bits 0x1 to 0x10 follow local fields 0 to 4, 0x20 marks a new view model and 0x40 a full
     * rebind. Starting at -1 keeps every bit set until the constructor's invalidateAll replaces it
     * with 0x40.
     */
    private long mDirtyFlags = -1L;

    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        // Only these four views are found by id. Slots 1 to 5 hold tagged views and slot 0 the
        // root, ten slots in all.
        sViewsWithIds.put(R.id.btn_confirm, 8);
        sViewsWithIds.put(R.id.img_pw_visible, 6);
        sViewsWithIds.put(R.id.img_pw_visible2, 7);
        sViewsWithIds.put(R.id.txt_skip, 9);
    }

    public FragmentSetPwBindingImpl(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 10, sIncludes, sViewsWithIds));
    }

    private FragmentSetPwBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Five local fields, one per observed LiveData. They line up with cases 0 to 4 in
        // onFieldChange and the registration indices in executeBindings.
        super(bindingComponent, root, 5
                , (Button) bindings[8]
                , (EditText) bindings[3]
                , (EditText) bindings[1]
                , (ImageView) bindings[6]
                , (ImageView) bindings[7]
                , (ImageView) bindings[4]
                , (ImageView) bindings[2]
                , (TextView) bindings[9]
                , (TextView) bindings[5]
        );
        // These views were located through their binding tags, which are cleared once mapping is
        // done.
        this.edtConfirmPw.setTag(null);
        this.edtPassword.setTag(null);
        this.ivDelConfirmPw.setTag(null);
        this.ivDelPw.setTag(null);
        this.mboundView0 = (LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.txt.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // 0x40 alone is enough, because every mask tested in executeBindings includes it. So
            // all five values are re-read and the text watchers are attached.
            mDirtyFlags = 0x40L;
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
        // Only variable id 9 is accepted. Any other id returns false and changes nothing.
        if (9 == variableId) {
            setVm((SetPwVm) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    public void setVm(SetPwVm Vm) {
        // Bit 0x20 makes the next executeBindings fetch all five LiveData from the new view model
        // and move the registrations to them. The text watchers are not reattached, because their
        // block tests 0x40 only.
        this.mVm = Vm;
        synchronized (this) {
            mDirtyFlags |= 0x20L;
        }
        // Notifies property listeners of this binding under the same id 9 that setVariable
        // accepts.
        notifyPropertyChanged(9);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0:
                // The local field id tells which LiveData changed. The casts rely on
                // executeBindings having registered that same LiveData under the same index.
                return onChangeVmConfirmFilled((MutableLiveData<Boolean>) object, fieldId);
            case 1:
                return onChangeVmPasswordFilled((MutableLiveData<Boolean>) object, fieldId);
            case 2:
                return onChangeVmPassword((MutableLiveData<String>) object, fieldId);
            case 3:
                return onChangeVmErrorMessage((MutableLiveData<String>) object, fieldId);
            case 4:
                return onChangeVmConfirmPassword((MutableLiveData<String>) object, fieldId);
        }
        return false;
    }

    private boolean onChangeVmConfirmFilled(MutableLiveData<Boolean> vmConfirmFilled, int fieldId) {
        // Field id 0 is the only change handled here and in the four handlers below. Other ids
        // leave the flags as they are and report false.
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    private boolean onChangeVmPasswordFilled(MutableLiveData<Boolean> vmPasswordFilled, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }

    private boolean onChangeVmPassword(MutableLiveData<String> vmPassword, int fieldId) {
        // Example: the password LiveData changes and sets 0x4. In executeBindings, 0x4 matches
        // only the 0x64 mask, so only the password is re-read and only edtPassword's text is
        // updated.
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }

    private boolean onChangeVmErrorMessage(MutableLiveData<String> vmErrorMessage, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }

    private boolean onChangeVmConfirmPassword(MutableLiveData<String> vmConfirmPassword, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x10L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        // Copying and zeroing the flags under the lock keeps any change that arrives while views
        // are updating for the next pass, instead of losing it.
        long dirtyFlags;
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // The view model is read once. When it is null, every LiveData stays null and its
        // registration is dropped, so the views get null text and GONE visibility.
        SetPwVm vm = mVm;
        String vmPasswordValue = null;
        String vmErrorMessageValue = null;
        String vmConfirmPasswordValue = null;
        int iv1ClearVisibility = 0;
        int iv2ClearVisibility = 0;

        // 0x20 marks a new view model, 0x40 a full rebind; the low bits mark changed live data
        if ((dirtyFlags & 0x7fL) != 0) {
            // Each mask is one LiveData bit plus 0x60. For example, 0x61 = 0x1 | 0x20 | 0x40, so
            // the confirm flag is re-read on its own change, on a new view model or on a full
            // rebind.
            if ((dirtyFlags & 0x61L) != 0) {
                MutableLiveData<Boolean> vmConfirmFilled = null;
                if (vm != null) {
                    vmConfirmFilled = vm.getConfirmFilled();
                }
                // Re-registering under index 0 moves the observer to the current LiveData, so a
                // replaced view model no longer triggers rebinds through its old LiveData.
                updateLiveDataRegistration(0, vmConfirmFilled);
                // safeUnbox turns a missing or null Boolean into false, which hides the clear
                // icon.
                boolean confirmFilled = ViewDataBinding.safeUnbox(vmConfirmFilled != null ? vmConfirmFilled.getValue() : null);
                dirtyFlags |= confirmFilled ? 0x100L : 0x80L;
                iv1ClearVisibility = confirmFilled ? View.VISIBLE : View.GONE;
            }
            if ((dirtyFlags & 0x62L) != 0) {
                MutableLiveData<Boolean> vmPasswordFilled = null;
                if (vm != null) {
                    vmPasswordFilled = vm.getPasswordFilled();
                }
                updateLiveDataRegistration(1, vmPasswordFilled);
                boolean passwordFilled = ViewDataBinding.safeUnbox(vmPasswordFilled != null ? vmPasswordFilled.getValue() : null);
                dirtyFlags |= passwordFilled ? 0x400L : 0x200L;
                iv2ClearVisibility = passwordFilled ? View.VISIBLE : View.GONE;
            }
            // A null LiveData or a null value leaves vmPasswordValue null, and the password field
            // is then given null text.
            if ((dirtyFlags & 0x64L) != 0) {
                MutableLiveData<String> vmPassword = null;
                if (vm != null) {
                    vmPassword = vm.getPassword();
                }
                updateLiveDataRegistration(2, vmPassword);
                if (vmPassword != null) {
                    vmPasswordValue = vmPassword.getValue();
                }
            }
            if ((dirtyFlags & 0x68L) != 0) {
                MutableLiveData<String> vmErrorMessage = null;
                if (vm != null) {
                    vmErrorMessage = vm.getErrorMessage();
                }
                updateLiveDataRegistration(3, vmErrorMessage);
                if (vmErrorMessage != null) {
                    vmErrorMessageValue = vmErrorMessage.getValue();
                }
            }
            if ((dirtyFlags & 0x70L) != 0) {
                MutableLiveData<String> vmConfirmPassword = null;
                if (vm != null) {
                    vmConfirmPassword = vm.getConfirmPassword();
                }
                updateLiveDataRegistration(4, vmConfirmPassword);
                if (vmConfirmPassword != null) {
                    vmConfirmPasswordValue = vmConfirmPassword.getValue();
                }
            }
        }
        // Each setter tests the same mask as its read above. A view is touched only when its value
        // was just computed; otherwise the default null and 0 locals would overwrite it.
        if ((dirtyFlags & 0x70L) != 0) {
            TextViewBindingAdapter.setText(this.edtConfirmPw, vmConfirmPasswordValue);
        }
        // Watchers are attached only when 0x40 is set, not on every value change.
        if ((dirtyFlags & 0x40L) != 0) {
            TextViewBindingAdapter.setTextWatcher(this.edtConfirmPw, (TextViewBindingAdapter.BeforeTextChanged)null, (TextViewBindingAdapter.OnTextChanged)null, (TextViewBindingAdapter.AfterTextChanged)null, editFirstPwandroidTextAttrChanged);
            TextViewBindingAdapter.setTextWatcher(this.edtPassword, (TextViewBindingAdapter.BeforeTextChanged)null, (TextViewBindingAdapter.OnTextChanged)null, (TextViewBindingAdapter.AfterTextChanged)null, editSecondPwandroidTextAttrChanged);
            TextViewBindingAdapter.setTextWatcher(this.txt, (TextViewBindingAdapter.BeforeTextChanged)null, (TextViewBindingAdapter.OnTextChanged)null, (TextViewBindingAdapter.AfterTextChanged)null, txtandroidTextAttrChanged);
        }
        if ((dirtyFlags & 0x64L) != 0) {
            TextViewBindingAdapter.setText(this.edtPassword, vmPasswordValue);
        }
        if ((dirtyFlags & 0x61L) != 0) {
            // The clear icon for the confirm field follows the confirm flag: VISIBLE when true,
            // GONE otherwise.
            this.ivDelConfirmPw.setVisibility(iv1ClearVisibility);
        }
        if ((dirtyFlags & 0x62L) != 0) {
            // The clear icon for the password field follows the password flag in the same way.
            this.ivDelPw.setVisibility(iv2ClearVisibility);
        }
        if ((dirtyFlags & 0x68L) != 0) {
            // Writing the message here also fires the watcher on txt, which feeds the text back
            // into the same LiveData.
            TextViewBindingAdapter.setText(this.txt, vmErrorMessageValue);
        }
    }
}
