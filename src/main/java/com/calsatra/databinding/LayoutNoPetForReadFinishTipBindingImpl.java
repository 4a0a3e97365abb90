/*
 * Fills tvTip with the string held by a CommonTipVM's getOtherPetAvatar LiveData. setVm or
 * setVariable stores the VM and requests a rebind, and a change in that LiveData reaches
 * onFieldChange slot 0 and does the same. executeBindings snapshots and clears the flags, then
 * re-fetches and re-observes the LiveData whenever any bit is set. It writes the LiveData's value
 * into tvTip, or null when the VM or LiveData is missing.
 */
package com.calsatra.databinding;

import android.view.View;

import com.calsatra.R;
import com.calsatra.di.vm.CommonTipVM;

/**
 * Binds the getOtherPetAvatar LiveData of a CommonTipVM as the text of tvTip. Dirty bits: 0x1
 * means the LiveData value changed, 0x2 means the VM was replaced, and 0x4 means a full rebind.
 */
public class LayoutNoPetForReadFinishTipBindingImpl extends LayoutNoPetForReadFinishTipBinding {

    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new android.util.SparseIntArray();
        // Slots 0 (the root) and 1 (tvTip) are left out of this map. They are found by tag, and
        // both tags are cleared in the constructor.
        sViewsWithIds.put(R.id.iv_close, 2);
        sViewsWithIds.put(R.id.tip_image, 3);
        sViewsWithIds.put(R.id.tip_title, 4);
        sViewsWithIds.put(R.id.tip_title_layout, 5);
        sViewsWithIds.put(R.id.tv_left_title, 6);
        sViewsWithIds.put(R.id.tv_middle_title, 7);
        sViewsWithIds.put(R.id.tv_right_title, 8);
        sViewsWithIds.put(R.id.btn_add_data, 9);
    }
    // views
    private final androidx.constraintlayout.widget.ConstraintLayout rootLayout;

    public LayoutNoPetForReadFinishTipBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root) {
        // The array has 10 slots: the root, tvTip and the eight views mapped by id in
        // sViewsWithIds.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 10, sIncludes, sViewsWithIds));
    }
    private LayoutNoPetForReadFinishTipBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // One LiveData observer slot, used for getOtherPetAvatar.
        super(bindingComponent, root, 1
            , (android.widget.TextView) bindings[9]
            , (android.widget.ImageView) bindings[2]
            , (android.widget.ImageView) bindings[3]
            , (android.widget.TextView) bindings[4]
            , (android.widget.LinearLayout) bindings[5]
            , (com.calsatra.view.TextImageView) bindings[6]
            , (com.calsatra.view.TextImageView) bindings[7]
            , (com.calsatra.view.TextImageView) bindings[8]
            , (android.widget.TextView) bindings[1]
            );
        this.rootLayout = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.rootLayout.setTag(null);
        // tvTip is a bound view, so its lookup tag is cleared just like the root's.
        this.tvTip.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x4 sits inside the 0x7 mask, so the pass started by the constructor sets tvTip
                // even with no VM, which leaves tvTip with null text.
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
        // Only id 9 is stored. Any other id returns false.
        if (9 == variableId) {
            setVm((CommonTipVM) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    /**
     * 0x2 also falls in 0x7, so on the next pass a new VM moves the slot-0 observer to its own
     * LiveData.
     */
    public void setVm(CommonTipVM Vm) {
        this.mVm = Vm;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(9);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeTitle((androidx.lifecycle.MutableLiveData<java.lang.String>) object, fieldId);
        }
        return false;
    }
    private boolean onChangeTitle(androidx.lifecycle.MutableLiveData<java.lang.String> VmTitle, int fieldId) {
        // Only fieldId 0 sets the bit. Any other id returns false, so nothing is rebound.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // The snapshot and clear happen under one lock, so a change arriving during the pass
            // sets a new bit and requests another pass.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.String vmTitleGetValue = null;
        com.calsatra.di.vm.CommonTipVM vm = mVm;
        androidx.lifecycle.MutableLiveData<java.lang.String> vmTitle = null;

        // Every bit this binding sets lies in 0x7, so each pass with pending flags re-reads the
        // LiveData and rewrites tvTip; there is no finer split that could skip work.
        if ((dirtyFlags & 0x7L) != 0) {

                if (vm != null) {
                    vmTitle = vm.getOtherPetAvatar();
                }
                // With a null VM this passes null, which drops any observer left from the previous
                // VM.
                updateLiveDataRegistration(0, vmTitle);

                if (vmTitle != null) {
                    vmTitleGetValue = vmTitle.getValue();
                }
        }
        if ((dirtyFlags & 0x7L) != 0) {
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tvTip, vmTitleGetValue);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
