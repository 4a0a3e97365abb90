/*
 * Keeps the views of a login layout and a LoginVM in step in both directions. Fifteen LiveData
 * properties of the view model each own one local observer slot and the matching bit of
 * mDirtyFlags. A property change, setVm or invalidateAll sets bits and schedules a pass.
 * executeBindings then takes and clears the bits under the lock, refetches and re-registers the
 * affected LiveData, and writes only the text or visibility those bits cover. In the other
 * direction, eight text watchers, attached on a full pass, copy edited text back into the matching
 * LiveData of whichever mVm is current.
 */
package com.calsatra.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.InverseBindingListener;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;
import androidx.lifecycle.MutableLiveData;

import com.calsatra.R;
import com.calsatra.di.vm.LoginVM;

/**
 * Each text listener writes to the same getter that executeBindings observes for its view: btnOtp
 * and getCountdownText in slot 6, edtOtp and getOtp in slot 5, edtPhone and getPhone in slot 10,
 * edtPw and getPassword in slot 1, edtUser and getUsername in slot 0, txtCountryCode and getCode
 * in slot 8, txtLoginMethod and getLoginModeText in slot 4, and txtMessage and getErrorMessage in
 * slot 3. Changing one side without the other splits what a view shows from where its edits go.
 */
public class FragmentLoginBindingImpl extends FragmentLoginBinding  {

    /**
     * Null because the layout includes no other layouts, so mapBindings builds no nested bindings.
     */
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Views with no bound expression are found by id and stored at the given index of the
        // bindings array. They sit after slots 0 to 15, which hold the root and the fifteen views
        // that executeBindings writes. mapBindings is sized 22 so that indices 0 through 21 fit.
        // Adding a view here means raising that size and adding the matching cast in the private
        // constructor.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.img_pw_visible, 16);
        sViewsWithIds.put(R.id.view_bar, 17);
        sViewsWithIds.put(R.id.txt_forgot_pw, 18);
        sViewsWithIds.put(R.id.btnLogin, 19);
        sViewsWithIds.put(R.id.iv_btn_wechat, 20);
        sViewsWithIds.put(R.id.txt_policy, 21);
    }
    /**
     * The root LinearLayout from bindings[0]; the constructor uses it only to clear its tag.
     */
    @NonNull
    private final LinearLayout mboundView0;

    // Two-way bindings: push the view's text back into the view model
    private InverseBindingListener firstTextListener = new InverseBindingListener() {
        @Override
        public void onChange() {
            // Writes the view's current text into the mVm's LiveData. If mVm or that LiveData is
            // null, the edit is dropped and only the view holds it. setValue must run on the main
            // thread, which is where text watchers fire.
            String actionButtonText = TextViewBindingAdapter.getTextString(FragmentLoginBindingImpl.this.btnOtp);
            LoginVM mVm = FragmentLoginBindingImpl.this.mVm;
            if (mVm != null) {
                MutableLiveData<String> vmActionButtonText = mVm.getCountdownText();
                if (vmActionButtonText != null) {
                    vmActionButtonText.setValue(actionButtonText);
                }
            }
        }
    };
    /**
     * Every listener below follows the same rule: a null mVm or a null LiveData leaves the view's
     * text unrecorded.
     */
    private InverseBindingListener secondTextListener = new InverseBindingListener() {
        @Override
        public void onChange() {
            String codeText = TextViewBindingAdapter.getTextString(FragmentLoginBindingImpl.this.edtOtp);
            LoginVM mVm = FragmentLoginBindingImpl.this.mVm;
            if (mVm != null) {
                MutableLiveData<String> vmCodeText = mVm.getOtp();
                if (vmCodeText != null) {
                    vmCodeText.setValue(codeText);
                }
            }
        }
    };
    private InverseBindingListener thirdTextListener = new InverseBindingListener() {
        @Override
        public void onChange() {
            String phoneText = TextViewBindingAdapter.getTextString(FragmentLoginBindingImpl.this.edtPhone);
            LoginVM mVm = FragmentLoginBindingImpl.this.mVm;
            if (mVm != null) {
                MutableLiveData<String> vmPhoneText = mVm.getPhone();
                if (vmPhoneText != null) {
                    vmPhoneText.setValue(phoneText);
                }
            }
        }
    };
    private InverseBindingListener fourthTextListener = new InverseBindingListener() {
        @Override
        public void onChange() {
            String passwordText = TextViewBindingAdapter.getTextString(FragmentLoginBindingImpl.this.edtPw);
            LoginVM mVm = FragmentLoginBindingImpl.this.mVm;
            if (mVm != null) {
                MutableLiveData<String> vmPasswordText = mVm.getPassword();
                if (vmPasswordText != null) {
                    vmPasswordText.setValue(passwordText);
                }
            }
        }
    };
    private InverseBindingListener fifthTextListener = new InverseBindingListener() {
        @Override
        public void onChange() {
            String accountText = TextViewBindingAdapter.getTextString(FragmentLoginBindingImpl.this.edtUser);
            LoginVM mVm = FragmentLoginBindingImpl.this.mVm;
            if (mVm != null) {
                MutableLiveData<String> vmAccountText = mVm.getUsername();
                if (vmAccountText != null) {
                    vmAccountText.setValue(accountText);
                }
            }
        }
    };
    private InverseBindingListener sixthTextListener = new InverseBindingListener() {
        @Override
        public void onChange() {
            String phonePrefixText = TextViewBindingAdapter.getTextString(FragmentLoginBindingImpl.this.txtCountryCode);
            LoginVM mVm = FragmentLoginBindingImpl.this.mVm;
            if (mVm != null) {
                MutableLiveData<String> vmPhonePrefixText = mVm.getCode();
                if (vmPhonePrefixText != null) {
                    vmPhonePrefixText.setValue(phonePrefixText);
                }
            }
        }
    };
    private InverseBindingListener seventhTextListener = new InverseBindingListener() {
        @Override
        public void onChange() {
            String switchLoginText = TextViewBindingAdapter.getTextString(FragmentLoginBindingImpl.this.txtLoginMethod);
            LoginVM mVm = FragmentLoginBindingImpl.this.mVm;
            if (mVm != null) {
                MutableLiveData<String> vmSwitchLoginText = mVm.getLoginModeText();
                if (vmSwitchLoginText != null) {
                    vmSwitchLoginText.setValue(switchLoginText);
                }
            }
        }
    };
    private InverseBindingListener eighthTextListener = new InverseBindingListener() {
        @Override
        public void onChange() {
            String messageText = TextViewBindingAdapter.getTextString(FragmentLoginBindingImpl.this.txtMessage);
            LoginVM mVm = FragmentLoginBindingImpl.this.mVm;
            if (mVm != null) {
                MutableLiveData<String> vmMessageText = mVm.getErrorMessage();
                if (vmMessageText != null) {
                    vmMessageText.setValue(messageText);
                }
            }
        }
    };
    // Bits 0-14: LiveData fields, bit 15: mVm, bit 16: full rebind
    private long mDirtyFlags = -1L;
    /**
     * mapBindings walks the inflated root once and returns the 22-slot view array, which the
     * private constructor then casts into typed fields.
     */
    public FragmentLoginBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull  View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 22, sIncludes, sViewsWithIds));
    }
    /**
     * The 15 is the count of local observer slots and must cover the slot numbers 0 to 14 used by
     * updateLiveDataRegistration and onFieldChange. The casts must follow the superclass
     * constructor's parameter order. A wrong index throws ClassCastException when the types
     * differ, or hands over the wrong view when they match.
     */
    private FragmentLoginBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 15
            , (Button) bindings[19]
            , (Button) bindings[12]
            , (EditText) bindings[10]
            , (EditText) bindings[8]
            , (EditText) bindings[4]
            , (EditText) bindings[2]
            , (ImageView) bindings[16]
            , (ImageView) bindings[15]
            , (ImageView) bindings[20]
            , (ImageView) bindings[11]
            , (ImageView) bindings[9]
            , (ImageView) bindings[5]
            , (ImageView) bindings[3]
            , (LinearLayout) bindings[6]
            , (TextView) bindings[7]
            , (TextView) bindings[18]
            , (TextView) bindings[14]
            , (TextView) bindings[21]
            , (TextView) bindings[13]
            , (LinearLayout) bindings[1]
            , (View) bindings[17]
            );
        // Indices 0 to 15, the root and the fifteen views that executeBindings updates, have their
        // tags cleared after mapping. Indices 16 to 21, found by id, keep theirs.
        this.btnOtp.setTag(null);
        this.edtOtp.setTag(null);
        this.edtPhone.setTag(null);
        this.edtPw.setTag(null);
        this.edtUser.setTag(null);
        this.ivBtnFb.setTag(null);
        this.ivDelOtp.setTag(null);
        this.ivDelPhone.setTag(null);
        this.ivDelPw.setTag(null);
        this.ivDelUid.setTag(null);
        this.mboundView0 = (LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.phoneLoginLayout.setTag(null);
        this.txtCountryCode.setTag(null);
        this.txtLoginMethod.setTag(null);
        this.txtMessage.setTag(null);
        this.accountLoginLayout.setTag(null);
        // Links this binding to the root view, so the binding can later be looked up from that
        // view.
        setRootTag(root);
        // Sets bit 16 and schedules the first pass, which loads all fifteen properties; bit 16 is
        // also the only thing that attaches the text watchers.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assignment, not OR: pending per-slot bits and bit 15 are dropped, because bit 16
                // alone already selects every block. It also replaces the starting value of -1.
                mDirtyFlags = 0x10000L;
        }
        // Schedules a pass rather than running one, so several invalidations made before it runs
        // share one executeBindings call.
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // True while any bit is set. The flags return to zero only when executeBindings takes
            // them, and there are no nested bindings to check as well.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    /**
     * Only id 9 is accepted, the same id setVm passes to notifyPropertyChanged. Any other id
     * returns false and leaves mVm unchanged. A value that is not a LoginVM fails the cast with
     * ClassCastException.
     */
    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        if (9 == variableId) {
            setVm((LoginVM) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    /**
     * Bit 15 marks every LiveData block stale, so the next pass fetches and registers all fifteen
     * from the new mVm again. Null is allowed: it sets every text to null and every indicator to
     * GONE.
     */
    public void setVm(@Nullable LoginVM Vm) {
        // mVm is written before the locked update of bit 15, so a pass that reads bit 15 under the
        // same lock also sees this new mVm.
        this.mVm = Vm;
        synchronized(this) {
            mDirtyFlags |= 0x8000L;
        }
        // Notifies property-change callbacks registered on this binding that variable 9 changed,
        // before the rebind is requested.
        notifyPropertyChanged(9);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Slots are numbered by the order of registration in executeBindings, not by name: slot 2
        // holds mVm.getInternational() and slot 14 holds mVm.getOtpMode(), for example. Each case
        // casts to the type its slot registers, a String or a Boolean LiveData. Moving a case
        // without changing the matching updateLiveDataRegistration call sets the wrong bit and
        // refreshes the wrong view. An unknown slot returns false.
        switch (localFieldId) {
            case 0 :
                return onAccountTextChanged((MutableLiveData<String>) object, fieldId);
            case 1 :
                return onPasswordTextChanged((MutableLiveData<String>) object, fieldId);
            case 2 :
                return onShowStatusIndicatorChanged((MutableLiveData<Boolean>) object, fieldId);
            case 3 :
                return onMessageTextChanged((MutableLiveData<String>) object, fieldId);
            case 4 :
                return onSwitchLoginTextChanged((MutableLiveData<String>) object, fieldId);
            case 5 :
                return onCodeTextChanged((MutableLiveData<String>) object, fieldId);
            case 6 :
                return onActionButtonTextChanged((MutableLiveData<String>) object, fieldId);
            case 7 :
                return onShowPasswordIndicatorChanged((MutableLiveData<Boolean>) object, fieldId);
            case 8 :
                return onPhonePrefixTextChanged((MutableLiveData<String>) object, fieldId);
            case 9 :
                return onShowPhoneIndicatorChanged((MutableLiveData<Boolean>) object, fieldId);
            case 10 :
                return onPhoneTextChanged((MutableLiveData<String>) object, fieldId);
            case 11 :
                return onShowAccountIndicatorChanged((MutableLiveData<Boolean>) object, fieldId);
            case 12 :
                return onShowCodeIndicatorChanged((MutableLiveData<Boolean>) object, fieldId);
            case 13 :
                return onShowAccountLoginChanged((MutableLiveData<Boolean>) object, fieldId);
            case 14 :
                return onShowPhoneLoginChanged((MutableLiveData<Boolean>) object, fieldId);
        }
        return false;
    }
    /**
     * Each handler below sets bit 1 shifted left by its slot: slot 0 gives 0x1, slot 10 gives
     * 0x400 and slot 14 gives 0x4000. LiveData updates arrive with fieldId 0; any other id leaves
     * the flags alone and returns false. A true result makes the base class request a rebind,
     * which refreshes only the views whose masks include that bit.
     */
    private boolean onAccountTextChanged(MutableLiveData<String> LiveData, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onPasswordTextChanged(MutableLiveData<String> LiveData, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    private boolean onShowStatusIndicatorChanged(MutableLiveData<Boolean> LiveData, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }
    private boolean onMessageTextChanged(MutableLiveData<String> LiveData, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }
    private boolean onSwitchLoginTextChanged(MutableLiveData<String> LiveData, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x10L;
            }
            return true;
        }
        return false;
    }
    private boolean onCodeTextChanged(MutableLiveData<String> LiveData, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x20L;
            }
            return true;
        }
        return false;
    }
    private boolean onActionButtonTextChanged(MutableLiveData<String> LiveData, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x40L;
            }
            return true;
        }
        return false;
    }
    private boolean onShowPasswordIndicatorChanged(MutableLiveData<Boolean> LiveData, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x80L;
            }
            return true;
        }
        return false;
    }
    private boolean onPhonePrefixTextChanged(MutableLiveData<String> LiveData, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x100L;
            }
            return true;
        }
        return false;
    }
    private boolean onShowPhoneIndicatorChanged(MutableLiveData<Boolean> LiveData, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x200L;
            }
            return true;
        }
        return false;
    }
    private boolean onPhoneTextChanged(MutableLiveData<String> LiveData, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x400L;
            }
            return true;
        }
        return false;
    }
    private boolean onShowAccountIndicatorChanged(MutableLiveData<Boolean> LiveData, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x800L;
            }
            return true;
        }
        return false;
    }
    private boolean onShowCodeIndicatorChanged(MutableLiveData<Boolean> LiveData, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1000L;
            }
            return true;
        }
        return false;
    }
    private boolean onShowAccountLoginChanged(MutableLiveData<Boolean> LiveData, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x2000L;
            }
            return true;
        }
        return false;
    }
    private boolean onShowPhoneLoginChanged(MutableLiveData<Boolean> LiveData, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x4000L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Taking and zeroing the flags under the lock means that a change landing during this
            // pass sets fresh bits and gets another pass instead of being lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // One read of mVm serves the whole pass, so a setVm running meanwhile cannot mix two view
        // models in one pass.
        LoginVM mVm = this.mVm;
        MutableLiveData<String> vmAccountText = null;
        MutableLiveData<String> vmPasswordText = null;
        MutableLiveData<Boolean> vmShowStatusIndicator = null;
        MutableLiveData<String> vmMessageText = null;
        MutableLiveData<String> vmSwitchLoginText = null;
        MutableLiveData<String> vmCodeText = null;
        MutableLiveData<String> vmActionButtonText = null;
        MutableLiveData<Boolean> vmShowPasswordIndicator = null;
        MutableLiveData<String> vmPhonePrefixText = null;
        MutableLiveData<Boolean> vmShowPhoneIndicator = null;
        MutableLiveData<String> vmPhoneText = null;
        MutableLiveData<Boolean> vmShowAccountIndicator = null;
        MutableLiveData<Boolean> vmShowCodeIndicator = null;
        MutableLiveData<Boolean> vmShowAccountLogin = null;
        MutableLiveData<Boolean> vmShowPhoneLogin = null;
        boolean showStatusIndicator = false;
        boolean showPasswordIndicator = false;
        boolean showPhoneIndicator = false;
        boolean showAccountIndicator = false;
        boolean showCodeIndicator = false;
        boolean showAccountLogin = false;
        boolean showPhoneLogin = false;
        String accountText = null;
        String passwordText = null;
        String messageText = null;
        String switchLoginText = null;
        String codeText = null;
        String actionButtonText = null;
        String phonePrefixText = null;
        String phoneText = null;
        int statusIndicatorVisibility = 0;
        int passwordIndicatorVisibility = 0;
        int phoneIndicatorVisibility = 0;
        int accountIndicatorVisibility = 0;
        int codeIndicatorVisibility = 0;
        int accountLoginVisibility = 0;
        int phoneLoginVisibility = 0;

        // Bit 16 (0x10000) is set by invalidateAll and bit 15 (0x8000) by setVm. Every block below
        // tests its own LiveData bit together with both, so a full rebind or a new mVm refreshes
        // all fifteen. Example: the account block tests 0x18001 = 0x10000 | 0x8000 | 0x1.
        if ((dirtyFlags & 0x1ffffL) != 0) {
                // Each of the fifteen blocks follows the same steps: fetch the LiveData from mVm,
                // re-register it in its slot, read its current value and, for a Boolean, turn it
                // into a visibility.
                if ((dirtyFlags & 0x18001L) != 0) {


                    if (mVm != null) {
                        vmAccountText = mVm.getUsername();
                    }

                    // This runs even when mVm is null, so the slot is pointed at null and the
                    // observer left on a previous mVm's LiveData is dropped. Slot 0 here must match
                    // case 0 in onFieldChange.
                    updateLiveDataRegistration(0, vmAccountText);


                    // getValue returns null for a LiveData that was never given a value. That null
                    // reaches setText further down and leaves the view empty.
                    if (vmAccountText != null) {
                        accountText = vmAccountText.getValue();
                    }
                }
                if ((dirtyFlags & 0x18002L) != 0) {


                    if (mVm != null) {
                        vmPasswordText = mVm.getPassword();
                    }

                    updateLiveDataRegistration(1, vmPasswordText);


                    if (vmPasswordText != null) {
                        passwordText = vmPasswordText.getValue();
                    }
                }
                if ((dirtyFlags & 0x18004L) != 0) {


                    if (mVm != null) {
                        vmShowStatusIndicator = mVm.getInternational();
                    }

                    updateLiveDataRegistration(2, vmShowStatusIndicator);


                    if (vmShowStatusIndicator != null) {
                        // safeUnbox turns a null Boolean into false. Example: if
                        // getInternational() has never been given a value, showStatusIndicator
                        // stays false and ivBtnFb is set to GONE.
                        showStatusIndicator = ViewDataBinding.safeUnbox(vmShowStatusIndicator.getValue());
                    }


                    if((dirtyFlags & 0x18004L) != 0) {
                        if(showStatusIndicator) {
                                dirtyFlags |= 0x100000L;
                        }
                        else {
                                dirtyFlags |= 0x80000L;
                        }
                    }


                        // GONE, not INVISIBLE, so a hidden view also takes up no space. True gives
                        // View.VISIBLE (0) and false gives View.GONE (8). The local defaults to 0,
                        // but it is applied only when this same mask is set, and in that case it
                        // has just been assigned.
                        statusIndicatorVisibility = ((showStatusIndicator) ? (View.VISIBLE) : (View.GONE));
                }
                if ((dirtyFlags & 0x18008L) != 0) {


                    if (mVm != null) {
                        vmMessageText = mVm.getErrorMessage();
                    }

                    updateLiveDataRegistration(3, vmMessageText);


                    if (vmMessageText != null) {
                        messageText = vmMessageText.getValue();
                    }
                }
                if ((dirtyFlags & 0x18010L) != 0) {


                    if (mVm != null) {
                        vmSwitchLoginText = mVm.getLoginModeText();
                    }

                    updateLiveDataRegistration(4, vmSwitchLoginText);


                    if (vmSwitchLoginText != null) {
                        switchLoginText = vmSwitchLoginText.getValue();
                    }
                }
                if ((dirtyFlags & 0x18020L) != 0) {


                    if (mVm != null) {
                        vmCodeText = mVm.getOtp();
                    }

                    updateLiveDataRegistration(5, vmCodeText);


                    if (vmCodeText != null) {
                        codeText = vmCodeText.getValue();
                    }
                }
                if ((dirtyFlags & 0x18040L) != 0) {


                    if (mVm != null) {
                        vmActionButtonText = mVm.getCountdownText();
                    }

                    updateLiveDataRegistration(6, vmActionButtonText);


                    if (vmActionButtonText != null) {
                        actionButtonText = vmActionButtonText.getValue();
                    }
                }
                if ((dirtyFlags & 0x18080L) != 0) {


                    if (mVm != null) {
                        vmShowPasswordIndicator = mVm.getPasswordValid();
                    }

                    updateLiveDataRegistration(7, vmShowPasswordIndicator);


                    if (vmShowPasswordIndicator != null) {
                        showPasswordIndicator = ViewDataBinding.safeUnbox(vmShowPasswordIndicator.getValue());
                    }


                    if((dirtyFlags & 0x18080L) != 0) {
                        if(showPasswordIndicator) {
                                dirtyFlags |= 0x4000000L;
                        }
                        else {
                                dirtyFlags |= 0x2000000L;
                        }
                    }


                        passwordIndicatorVisibility = ((showPasswordIndicator) ? (View.VISIBLE) : (View.GONE));
                }
                if ((dirtyFlags & 0x18100L) != 0) {


                    if (mVm != null) {
                        vmPhonePrefixText = mVm.getCode();
                    }

                    updateLiveDataRegistration(8, vmPhonePrefixText);


                    if (vmPhonePrefixText != null) {
                        phonePrefixText = vmPhonePrefixText.getValue();
                    }
                }
                if ((dirtyFlags & 0x18200L) != 0) {


                    if (mVm != null) {
                        vmShowPhoneIndicator = mVm.getPhoneValid();
                    }

                    updateLiveDataRegistration(9, vmShowPhoneIndicator);


                    if (vmShowPhoneIndicator != null) {
                        showPhoneIndicator = ViewDataBinding.safeUnbox(vmShowPhoneIndicator.getValue());
                    }


                    if((dirtyFlags & 0x18200L) != 0) {
                        if(showPhoneIndicator) {
                                dirtyFlags |= 0x40000000L;
                        }
                        else {
                                dirtyFlags |= 0x20000000L;
                        }
                    }


                        phoneIndicatorVisibility = ((showPhoneIndicator) ? (View.VISIBLE) : (View.GONE));
                }
                if ((dirtyFlags & 0x18400L) != 0) {


                    if (mVm != null) {
                        vmPhoneText = mVm.getPhone();
                    }

                    updateLiveDataRegistration(10, vmPhoneText);


                    if (vmPhoneText != null) {
                        phoneText = vmPhoneText.getValue();
                    }
                }
                if ((dirtyFlags & 0x18800L) != 0) {


                    if (mVm != null) {
                        vmShowAccountIndicator = mVm.getUsernameValid();
                    }

                    updateLiveDataRegistration(11, vmShowAccountIndicator);


                    if (vmShowAccountIndicator != null) {
                        showAccountIndicator = ViewDataBinding.safeUnbox(vmShowAccountIndicator.getValue());
                    }


                    if((dirtyFlags & 0x18800L) != 0) {
                        if(showAccountIndicator) {
                                dirtyFlags |= 0x1000000L;
                        }
                        else {
                                dirtyFlags |= 0x800000L;
                        }
                    }


                        accountIndicatorVisibility = ((showAccountIndicator) ? (View.VISIBLE) : (View.GONE));
                }
                // Masks with other hex digits are built the same way: 0x19000 = 0x10000 | 0x8000 |
                // 0x1000 for slot 12. The later 0x1a000 uses 0x2000 for slot 13, and 0x1c000 uses
                // 0x4000 for slot 14.
                if ((dirtyFlags & 0x19000L) != 0) {


                    if (mVm != null) {
                        vmShowCodeIndicator = mVm.getOtpValid();
                    }

                    updateLiveDataRegistration(12, vmShowCodeIndicator);


                    if (vmShowCodeIndicator != null) {
                        showCodeIndicator = ViewDataBinding.safeUnbox(vmShowCodeIndicator.getValue());
                    }


                    if((dirtyFlags & 0x19000L) != 0) {
                        if(showCodeIndicator) {
                                dirtyFlags |= 0x400000L;
                        }
                        else {
                                dirtyFlags |= 0x200000L;
                        }
                    }


                        codeIndicatorVisibility = ((showCodeIndicator) ? (View.VISIBLE) : (View.GONE));
                }
                if ((dirtyFlags & 0x1a000L) != 0) {


                    if (mVm != null) {
                        vmShowAccountLogin = mVm.getAccountMode();
                    }

                    updateLiveDataRegistration(13, vmShowAccountLogin);


                    if (vmShowAccountLogin != null) {
                        showAccountLogin = ViewDataBinding.safeUnbox(vmShowAccountLogin.getValue());
                    }


                    if((dirtyFlags & 0x1a000L) != 0) {
                        if(showAccountLogin) {
                                dirtyFlags |= 0x40000L;
                        }
                        else {
                                dirtyFlags |= 0x20000L;
                        }
                    }


                        accountLoginVisibility = ((showAccountLogin) ? (View.VISIBLE) : (View.GONE));
                }
                if ((dirtyFlags & 0x1c000L) != 0) {


                    if (mVm != null) {
                        vmShowPhoneLogin = mVm.getOtpMode();
                    }

                    updateLiveDataRegistration(14, vmShowPhoneLogin);


                    if (vmShowPhoneLogin != null) {
                        showPhoneLogin = ViewDataBinding.safeUnbox(vmShowPhoneLogin.getValue());
                    }


                    if((dirtyFlags & 0x1c000L) != 0) {
                        if(showPhoneLogin) {
                                dirtyFlags |= 0x10000000L;
                        }
                        else {
                                dirtyFlags |= 0x8000000L;
                        }
                    }


                        phoneLoginVisibility = ((showPhoneLogin) ? (View.VISIBLE) : (View.GONE));
                }
        }
        // Text is written only when its own slot, the mVm or a full rebind is dirty. A change to
        // one LiveData therefore never resets another field the user is typing in.
        if ((dirtyFlags & 0x18040L) != 0) {

            // TextViewBindingAdapter.setText leaves the view alone when its content already
            // matches, so an unchanged string does not move the cursor or fire the text watcher
            // again.
            TextViewBindingAdapter.setText(this.btnOtp, actionButtonText);
        }
        // Text watchers are attached only on a full rebind. The listeners are long-lived fields
        // that read this.mVm when they fire, so a later setVm needs no reattachment.
        if ((dirtyFlags & 0x10000L) != 0) {

            TextViewBindingAdapter.setTextWatcher(this.btnOtp, (TextViewBindingAdapter.BeforeTextChanged)null, (TextViewBindingAdapter.OnTextChanged)null, (TextViewBindingAdapter.AfterTextChanged)null, firstTextListener);
            TextViewBindingAdapter.setTextWatcher(this.edtOtp, (TextViewBindingAdapter.BeforeTextChanged)null, (TextViewBindingAdapter.OnTextChanged)null, (TextViewBindingAdapter.AfterTextChanged)null, secondTextListener);
            TextViewBindingAdapter.setTextWatcher(this.edtPhone, (TextViewBindingAdapter.BeforeTextChanged)null, (TextViewBindingAdapter.OnTextChanged)null, (TextViewBindingAdapter.AfterTextChanged)null, thirdTextListener);
            TextViewBindingAdapter.setTextWatcher(this.edtPw, (TextViewBindingAdapter.BeforeTextChanged)null, (TextViewBindingAdapter.OnTextChanged)null, (TextViewBindingAdapter.AfterTextChanged)null, fourthTextListener);
            TextViewBindingAdapter.setTextWatcher(this.edtUser, (TextViewBindingAdapter.BeforeTextChanged)null, (TextViewBindingAdapter.OnTextChanged)null, (TextViewBindingAdapter.AfterTextChanged)null, fifthTextListener);
            TextViewBindingAdapter.setTextWatcher(this.txtCountryCode, (TextViewBindingAdapter.BeforeTextChanged)null, (TextViewBindingAdapter.OnTextChanged)null, (TextViewBindingAdapter.AfterTextChanged)null, sixthTextListener);
            TextViewBindingAdapter.setTextWatcher(this.txtLoginMethod, (TextViewBindingAdapter.BeforeTextChanged)null, (TextViewBindingAdapter.OnTextChanged)null, (TextViewBindingAdapter.AfterTextChanged)null, seventhTextListener);
            TextViewBindingAdapter.setTextWatcher(this.txtMessage, (TextViewBindingAdapter.BeforeTextChanged)null, (TextViewBindingAdapter.OnTextChanged)null, (TextViewBindingAdapter.AfterTextChanged)null, eighthTextListener);
        }
        if ((dirtyFlags & 0x18020L) != 0) {

            // On a full pass these setText calls run after the watchers are attached. Loading a
            // string can therefore fire the view's listener, which writes that same string back to
            // its LiveData. The rebind this triggers reaches setText with unchanged content, and
            // that stops the cycle.
            TextViewBindingAdapter.setText(this.edtOtp, codeText);
        }
        if ((dirtyFlags & 0x18400L) != 0) {

            TextViewBindingAdapter.setText(this.edtPhone, phoneText);
        }
        if ((dirtyFlags & 0x18002L) != 0) {

            TextViewBindingAdapter.setText(this.edtPw, passwordText);
        }
        if ((dirtyFlags & 0x18001L) != 0) {

            TextViewBindingAdapter.setText(this.edtUser, accountText);
        }
        if ((dirtyFlags & 0x18004L) != 0) {

            // ivBtnFb follows mVm.getInternational() through slot 2. The four ivDel views below
            // follow the getOtpValid, getPhoneValid, getPasswordValid and getUsernameValid flags.
            this.ivBtnFb.setVisibility(statusIndicatorVisibility);
        }
        if ((dirtyFlags & 0x19000L) != 0) {

            this.ivDelOtp.setVisibility(codeIndicatorVisibility);
        }
        if ((dirtyFlags & 0x18200L) != 0) {

            this.ivDelPhone.setVisibility(phoneIndicatorVisibility);
        }
        if ((dirtyFlags & 0x18080L) != 0) {

            this.ivDelPw.setVisibility(passwordIndicatorVisibility);
        }
        if ((dirtyFlags & 0x18800L) != 0) {

            this.ivDelUid.setVisibility(accountIndicatorVisibility);
        }
        // phoneLoginLayout follows getOtpMode, and accountLoginLayout, further down, follows
        // getAccountMode. The two flags are read independently, so nothing here keeps exactly one
        // layout visible; both show, or both hide, if the model sets them that way.
        if ((dirtyFlags & 0x1c000L) != 0) {

            this.phoneLoginLayout.setVisibility(phoneLoginVisibility);
        }
        if ((dirtyFlags & 0x18100L) != 0) {

            TextViewBindingAdapter.setText(this.txtCountryCode, phonePrefixText);
        }
        if ((dirtyFlags & 0x18010L) != 0) {

            TextViewBindingAdapter.setText(this.txtLoginMethod, switchLoginText);
        }
        if ((dirtyFlags & 0x18008L) != 0) {

            TextViewBindingAdapter.setText(this.txtMessage, messageText);
        }
        if ((dirtyFlags & 0x1a000L) != 0) {

            this.accountLoginLayout.setVisibility(accountLoginVisibility);
        }
    }
}
