/*
 * Binds a CommonTipVM to the match dialog layout by passing two string values through
 * loadHeadImage into the round avatarLeft and avatarRight views. setTipVM or setVariable stores
 * the VM and sets a dirty bit, and a change in either observed MutableLiveData sets its own bit
 * through onFieldChange. executeBindings then takes and clears those bits under the lock and
 * reloads only the avatars whose mask matches. The bits are 0x1 for a getOtherPetName value
 * change, 0x2 for a getOwnPetAvatar value change, 0x4 for a replaced VM and 0x8 for a full rebind.
 */
package com.calsatra.databinding;

import android.view.View;

import com.calsatra.R;
import com.calsatra.di.vm.CommonTipVM;

public class LayoutMatchSuccessDialogBindingImpl extends LayoutMatchSuccessDialogBinding {

    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new android.util.SparseIntArray();
        // Slots 3 to 9 are found by id. Slots 0 to 2 (the root and both avatars) are found by tag
        // instead, which is why the constructor clears those three tags.
        sViewsWithIds.put(R.id.iv_close, 3);
        sViewsWithIds.put(R.id.middle_line, 4);
        sViewsWithIds.put(R.id.tv_matched_state, 5);
        sViewsWithIds.put(R.id.hello_img, 6);
        sViewsWithIds.put(R.id.btn_to_say_hello, 7);
        sViewsWithIds.put(R.id.btn_to_chat, 8);
        sViewsWithIds.put(R.id.iv_like_middle, 9);
    }
    // views
    private final androidx.constraintlayout.widget.ConstraintLayout rootLayout;

    public LayoutMatchSuccessDialogBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root) {
        // 10 is the size of the slot array, one more than the highest index in sViewsWithIds.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 10, sIncludes, sViewsWithIds));
    }
    private LayoutMatchSuccessDialogBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // 2 is the number of LiveData observer slots: slot 0 holds getOtherPetName and slot 1
        // holds getOwnPetAvatar.
        super(bindingComponent, root, 2
            , (android.widget.TextView) bindings[8]
            , (android.widget.TextView) bindings[7]
            , (android.widget.ImageView) bindings[6]
            , (android.widget.ImageView) bindings[3]
            , (android.widget.ImageView) bindings[9]
            , (com.qmuiteam.qmui.widget.QMUIRadiusImageView) bindings[1]
            , (com.qmuiteam.qmui.widget.QMUIRadiusImageView) bindings[2]
            , (android.view.View) bindings[4]
            , (android.widget.TextView) bindings[5]
            );
        this.avatarLeft.setTag(null);
        this.avatarRight.setTag(null);
        this.rootLayout = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.rootLayout.setTag(null);
        setRootTag(root);
        // The full-rebind bit makes the first pass read both LiveData values even before a VM is
        // set; with tipVM null, both avatars receive a null string.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // This assigns the flags rather than ORing them. 0x8 alone lies inside both masks
                // 0xd and 0xe, so both avatar loads run.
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
    public boolean setVariable(int variableId, Object variable)  {
        boolean variableSet = true;
        // Only variable id 9 is accepted. Any other id returns false and leaves the VM unchanged.
        if (9 == variableId) {
            setTipVM((CommonTipVM) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setTipVM(CommonTipVM TipVM) {
        this.mTipVM = TipVM;
        synchronized(this) {
            // 0x4 lies in both masks, so a new VM re-fetches both LiveData objects and moves the
            // observers onto them.
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(9);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeTitle((androidx.lifecycle.MutableLiveData<java.lang.String>) object, fieldId);
            case 1 :
                return onChangeSubtitle((androidx.lifecycle.MutableLiveData<java.lang.String>) object, fieldId);
        }
        return false;
    }
    private boolean onChangeTitle(androidx.lifecycle.MutableLiveData<java.lang.String> TipVMTitle, int fieldId) {
        // Only fieldId 0 marks the slot dirty. Any other id returns false and leaves the flags as
        // they are, and onChangeSubtitle follows the same rule.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeSubtitle(androidx.lifecycle.MutableLiveData<java.lang.String> TipVMSubtitle, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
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
            // Reading and clearing in one locked step means a change that arrives mid-pass sets a
            // fresh bit and requests another pass instead of being lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.String tipVMSubtitle = null;
        java.lang.String tipVMTitle = null;
        androidx.lifecycle.MutableLiveData<java.lang.String> TipVMTitle = null;
        androidx.lifecycle.MutableLiveData<java.lang.String> TipVMSubtitle = null;
        com.calsatra.di.vm.CommonTipVM tipVM = mTipVM;

        if ((dirtyFlags & 0xfL) != 0) {

            // Example: a change in getOwnPetAvatar sets 0x2. Since 0x2 & 0xd is 0, this block is
            // skipped, while 0x2 & 0xe is 2, so only avatarRight is reloaded below.
            if ((dirtyFlags & 0xdL) != 0) {

                    if (tipVM != null) {
                        TipVMTitle = tipVM.getOtherPetName();
                    }
                    // When tipVM is null this passes null, which drops any earlier observer in
                    // slot 0.
                    updateLiveDataRegistration(0, TipVMTitle);

                    if (TipVMTitle != null) {
                        tipVMTitle = TipVMTitle.getValue();
                    }
            }
            if ((dirtyFlags & 0xeL) != 0) {

                    if (tipVM != null) {
                        TipVMSubtitle = tipVM.getOwnPetAvatar();
                    }
                    updateLiveDataRegistration(1, TipVMSubtitle);

                    if (TipVMSubtitle != null) {
                        tipVMSubtitle = TipVMSubtitle.getValue();
                    }
            }
        }
        if ((dirtyFlags & 0xdL) != 0) {
            com.calsatra.util.ImageBindingAdapters.loadHeadImage(this.avatarLeft, tipVMTitle, (android.graphics.drawable.Drawable)null);
        }
        if ((dirtyFlags & 0xeL) != 0) {
            com.calsatra.util.ImageBindingAdapters.loadHeadImage(this.avatarRight, tipVMSubtitle, (android.graphics.drawable.Drawable)null);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
