/*
 * Binds account details from a SettingVM to the account settings rows. setSettingVM stores the
 * model and sets a dirty bit. The model's user LiveData is observed as local field 0, so its
 * changes set another bit. executeBindings reads both to fill the email and phone rows and to show
 * or hide the password row. All dirty bits live in one long guarded by this object's lock.
 */
package com.calsatra.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.MutableLiveData;

import com.calsatra.BR;
import com.calsatra.R;
import com.calsatra.model.UserInfo;
import com.calsatra.di.vm.SettingVM;

public class ActivitySettingAccBindingImpl extends ActivitySettingAccBinding  {

    private static final ViewDataBinding.IncludedLayouts sIncludes;
    private static final SparseIntArray sViewsWithIds;
    static {
        // There are no included layouts, and only the exit button has an id entry (slot 4). The
        // root in slot 0 and the rows in slots 1 to 3 have their tags cleared below.
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.exit, 4);
    }
    // views
    private final android.widget.LinearLayout mboundView0;

    public ActivitySettingAccBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }
    private ActivitySettingAccBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Note that email is slot 2 and phone is slot 1, so the names do not follow slot
        // order. One local field, id 0, observes the account LiveData.
        super(bindingComponent, root, 1
            , (com.ralvotro.arch.ui.views.RowLayout) bindings[2]
            , (android.widget.Button) bindings[4]
            , (com.ralvotro.arch.ui.views.RowLayout) bindings[1]
            , (com.ralvotro.arch.ui.views.RowLayout) bindings[3]
            );
        this.email.setTag(null);
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.phone.setTag(null);
        this.updatePsw.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Sets only the 0x4 bit, which falls inside both the 0x7 and 0x6 masks. The next
                // pass therefore refreshes the account text and the password row.
                mDirtyFlags = 0x4L;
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
    public boolean setVariable(int variableId, Object variable)  {
        boolean variableSet = true;
        // 9 is the binding variable id of the SettingVM
        if (9 == variableId) {
            setSettingVM((com.calsatra.di.vm.SettingVM) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setSettingVM(com.calsatra.di.vm.SettingVM SettingVM) {
        this.mSettingVM = SettingVM;
        synchronized(this) {
            // Bit 0x2 is inside both masks in executeBindings, so a new model refreshes the rows'
            // text and the password row's visibility. requestRebind then schedules that pass.
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(9);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeSettingVMData((MutableLiveData<UserInfo>) object, fieldId);
        }
        return false;
    }
    private boolean onChangeSettingVMData(MutableLiveData<UserInfo> SettingVMData, int fieldId) {
        switch (fieldId) {
            // Runs when the observed user LiveData changes. Bit 0x1 lies only in the 0x7 mask, so
            // just the email and phone text is rebound, not the password row.
            case BR._all: {
                synchronized(this) {
                        mDirtyFlags |= 0x1L;
                }
                return true;
            }
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Copies and clears the bits under the lock, so changes arriving mid-pass set bits for
            // a later pass instead of being lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        SettingVM settingVM = mSettingVM;
        int optionalRowVisibility = 0;
        String primaryAccount = null;
        String secondaryAccount = null;

        if ((dirtyFlags & 0x7L) != 0) {
            MutableLiveData<UserInfo> settingVMData = null;
            if (settingVM != null) {
                settingVMData = settingVM.getUserLiveData();
            }
            // Points local field 0 at the current model's LiveData, or drops the registration when
            // there is none. Later value changes then reach onChangeSettingVMData.
            updateLiveDataRegistration(0, settingVMData);

            UserInfo settingVMDataGetValue = null;
            if (settingVMData != null) {
                settingVMDataGetValue = settingVMData.getValue();
            }

            // A null model, LiveData or value leaves both strings null, and the rows are then
            // given null text.
            if (settingVMDataGetValue != null) {
                // the email row (slot 2) shows the address, the phone row (slot 1) the masked number
                primaryAccount = settingVMDataGetValue.getDisplayEmail();
                secondaryAccount = settingVMDataGetValue.getMaskedPhone();
            }

            if ((dirtyFlags & 0x6L) != 0) {
                boolean optionalRowHidden = false;
                if (settingVM != null) {
                    // isEligible decides visibility: true gives View.GONE, and false keeps the
                    // initial 0, which is View.VISIBLE.
                    optionalRowHidden = settingVM.isEligible();
                }
                if ((dirtyFlags & 0x6L) != 0) {
                    if (optionalRowHidden) {
                        dirtyFlags |= 0x10L;
                    }
                    else {
                        dirtyFlags |= 0x8L;
                    }
                }
                if (optionalRowHidden) {
                    optionalRowVisibility = View.GONE;
                }
            }
        }
        if ((dirtyFlags & 0x7L) != 0) {
            this.email.setContentText(primaryAccount);
            this.phone.setContentText(secondaryAccount);
        }
        if ((dirtyFlags & 0x6L) != 0) {
            this.updatePsw.setVisibility(optionalRowVisibility);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): settingVM.getUserLiveData()
        flag 1 (0x2L): settingVM
        flag 2 (0x4L): invalidateAll
        flag 3 (0x8L): settingVM.isEligible() is false
        flag 4 (0x10L): settingVM.isEligible() is true
    flag mapping end*/
}
