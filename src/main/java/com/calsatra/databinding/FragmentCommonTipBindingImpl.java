/*
 * Concrete binding for the common tip screen that wires seven included layouts to one shared
 * CommonTipVM. The constructor maps the root's includes into slots 1 to 7 and passes them up, and
 * invalidateAll then marks everything dirty and schedules a pass. State lives in the bit set
 * mDirtyFlags, guarded by this object's lock. setViewModel and the include change callbacks set
 * bits; executeBindings swaps the set to zero, hands the model to five includes when the model or
 * full-refresh bit is set, and then runs every include's pending bindings. The lifecycle owner and
 * invalidation are forwarded to all seven includes.
 */
package com.calsatra.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.calsatra.R;

public class FragmentCommonTipBindingImpl extends FragmentCommonTipBinding  {

    private static final ViewDataBinding.IncludedLayouts sIncludes;
    private static final SparseIntArray sViewsWithIds;
    static {
        // Eight binding slots: slot 0 is the root and slots 1 to 7 hold the includes.
        sIncludes = new ViewDataBinding.IncludedLayouts(8);
        // The includes belong to the view in slot 0. Names, slot numbers and layout resources are
        // matched by position, so the first name lands in slot 1 with the first resource.
        sIncludes.setIncludes(0, 
            new String[] {"layout_no_pet_for_add_pet_tip", "layout_no_pet_for_read_finish_tip", "layout_pet_not_open_matching_to_open_tip", "layout_pet_not_open_matching_read_finish_tip", "layout_pet_read_finish_count_down_tip", "layout_match_success_dialog", "layout_chat_match_success_tip"},
            new int[] {1, 2, 3, 4, 5, 6, 7},
            new int[] {R.layout.layout_no_pet_for_add_pet_tip,
                R.layout.layout_no_pet_for_read_finish_tip,
                R.layout.layout_pet_not_open_matching_to_open_tip,
                R.layout.layout_pet_not_open_matching_read_finish_tip,
                R.layout.layout_pet_read_finish_count_down_tip,
                R.layout.layout_match_success_dialog,
                R.layout.layout_chat_match_success_tip});
        // No views are looked up by id, so only the root and the includes reach the bindings
        // array.
        sViewsWithIds = null;
    }
    private final androidx.constraintlayout.widget.ConstraintLayout rootLayout;

    public FragmentCommonTipBindingImpl(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 8, sIncludes, sViewsWithIds));
    }
    private FragmentCommonTipBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Seven is the local field count, one per include. The casts pick slots by layout
        // position, so bindings[7] (the chat tip, last in the include list) becomes the first
        // argument.
        super(bindingComponent, root, 7
            , (com.calsatra.databinding.LayoutChatMatchSuccessTipBinding) bindings[7]
            , (com.calsatra.databinding.LayoutMatchSuccessDialogBinding) bindings[6]
            , (com.calsatra.databinding.LayoutNoPetForAddPetTipBinding) bindings[1]
            , (com.calsatra.databinding.LayoutNoPetForReadFinishTipBinding) bindings[2]
            , (com.calsatra.databinding.LayoutPetNotOpenMatchingReadFinishTipBinding) bindings[4]
            , (com.calsatra.databinding.LayoutPetNotOpenMatchingToOpenTipBinding) bindings[3]
            , (com.calsatra.databinding.LayoutPetReadFinishCountDownTipBinding) bindings[5]
            );
        this.rootLayout = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        // The root occupies slot 0. Its tag is cleared after mapping, and setRootTag then stores
        // this binding on the root view.
        this.rootLayout.setTag(null);
        setRootTag(root);
        // Runs last so that every field is assigned before the first rebind is scheduled with the
        // full-refresh bit.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // This is an assignment, not an OR: any earlier bits are replaced by 0x100 alone.
                // That bit is inside the 0x180 mask in executeBindings, so the next pass resends
                // the model even if it is null.
                mDirtyFlags = 0x100L;
        }
        // Each include is invalidated too, so its own next pass rebinds all its views rather than
        // only what changed.
        layoutNoPetForAddPetTip.invalidateAll();
        layoutNoPetForReadFinishTip.invalidateAll();
        layoutPetNotOpenMatchingToOpenTip.invalidateAll();
        layoutPetNotOpenMatchingReadFinishTip.invalidateAll();
        layoutPetReadFinishCountDownTip.invalidateAll();
        layoutMatchSuccessDialog.invalidateAll();
        layoutChatMatchSuccessTip.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Own bits are read under the lock, then the includes are asked in turn and the first
            // one with pending work ends the check. A result of false therefore means none of the
            // eight has work.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        if (layoutNoPetForAddPetTip.hasPendingBindings()) {
            return true;
        }
        if (layoutNoPetForReadFinishTip.hasPendingBindings()) {
            return true;
        }
        if (layoutPetNotOpenMatchingToOpenTip.hasPendingBindings()) {
            return true;
        }
        if (layoutPetNotOpenMatchingReadFinishTip.hasPendingBindings()) {
            return true;
        }
        if (layoutPetReadFinishCountDownTip.hasPendingBindings()) {
            return true;
        }
        if (layoutMatchSuccessDialog.hasPendingBindings()) {
            return true;
        }
        if (layoutChatMatchSuccessTip.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable)  {
        boolean variableSet = true;
        // Only variable id 9 is handled. A value that is not a CommonTipVM throws
        // ClassCastException, and any other id returns false with nothing stored.
        if (9 == variableId) {
            setViewModel((com.calsatra.di.vm.CommonTipVM) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setViewModel(com.calsatra.di.vm.CommonTipVM mViewModel) {
        this.mViewModel = mViewModel;
        synchronized(this) {
            // The bit is set before requestRebind so the scheduled pass sees it. Example: 0x80 &
            // 0x180 is nonzero, so the new model reaches the includes.
            mDirtyFlags |= 0x80L;
        }
        // Notifies observers of this binding for property id 9, the same id that setVariable
        // accepts.
        notifyPropertyChanged(9);
        super.requestRebind();
    }

    @Override
    public void setLifecycleOwner(androidx.lifecycle.LifecycleOwner lifecycleOwner) {
        // The base call comes first. Each include then receives the same owner, so any
        // lifecycle-aware observation inside the includes follows the same owner as this binding.
        super.setLifecycleOwner(lifecycleOwner);
        layoutNoPetForAddPetTip.setLifecycleOwner(lifecycleOwner);
        layoutNoPetForReadFinishTip.setLifecycleOwner(lifecycleOwner);
        layoutPetNotOpenMatchingToOpenTip.setLifecycleOwner(lifecycleOwner);
        layoutPetNotOpenMatchingReadFinishTip.setLifecycleOwner(lifecycleOwner);
        layoutPetReadFinishCountDownTip.setLifecycleOwner(lifecycleOwner);
        layoutMatchSuccessDialog.setLifecycleOwner(lifecycleOwner);
        layoutChatMatchSuccessTip.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Local field ids follow their own order, not the slot order: id 0 is the chat tip in slot
        // 7 and id 1 is the add-pet tip in slot 1. A true result tells the base class to request a
        // rebind, and unknown ids return false.
        switch (localFieldId) {
            case 0 :
                return onChangeLayoutChatMatchSuccessTip((com.calsatra.databinding.LayoutChatMatchSuccessTipBinding) object, fieldId);
            case 1 :
                return onChangeLayoutNoPetForAddPetTip((com.calsatra.databinding.LayoutNoPetForAddPetTipBinding) object, fieldId);
            case 2 :
                return onChangeLayoutPetNotOpenMatchingToOpenTip((com.calsatra.databinding.LayoutPetNotOpenMatchingToOpenTipBinding) object, fieldId);
            case 3 :
                return onChangeLayoutPetReadFinishCountDownTip((com.calsatra.databinding.LayoutPetReadFinishCountDownTipBinding) object, fieldId);
            case 4 :
                return onChangeLayoutPetNotOpenMatchingReadFinishTip((com.calsatra.databinding.LayoutPetNotOpenMatchingReadFinishTipBinding) object, fieldId);
            case 5 :
                return onChangeLayoutNoPetForReadFinishTip((com.calsatra.databinding.LayoutNoPetForReadFinishTipBinding) object, fieldId);
            case 6 :
                return onChangeLayoutMatchSuccessDialog((com.calsatra.databinding.LayoutMatchSuccessDialogBinding) object, fieldId);
        }
        return false;
    }
    // field id 0 means the whole included binding changed
    private boolean onChangeLayoutChatMatchSuccessTip(com.calsatra.databinding.LayoutChatMatchSuccessTipBinding LayoutChatMatchSuccessTip, int fieldId) {
        // Other field ids are ignored without setting a bit. Each sibling handler below differs
        // only in its bit, 0x1 through 0x40.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeLayoutNoPetForAddPetTip(com.calsatra.databinding.LayoutNoPetForAddPetTipBinding LayoutNoPetForAddPetTip, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeLayoutPetNotOpenMatchingToOpenTip(com.calsatra.databinding.LayoutPetNotOpenMatchingToOpenTipBinding LayoutPetNotOpenMatchingToOpenTip, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeLayoutPetReadFinishCountDownTip(com.calsatra.databinding.LayoutPetReadFinishCountDownTipBinding LayoutPetReadFinishCountDownTip, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeLayoutPetNotOpenMatchingReadFinishTip(com.calsatra.databinding.LayoutPetNotOpenMatchingReadFinishTipBinding LayoutPetNotOpenMatchingReadFinishTip, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x10L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeLayoutNoPetForReadFinishTip(com.calsatra.databinding.LayoutNoPetForReadFinishTipBinding LayoutNoPetForReadFinishTip, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x20L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeLayoutMatchSuccessDialog(com.calsatra.databinding.LayoutMatchSuccessDialogBinding LayoutMatchSuccessDialog, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x40L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Bits are copied and cleared in one locked step, so a change made while bindings run
            // sets fresh bits for another pass instead of being wiped.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // Read once into a local so all five includes get the same instance, even if setViewModel
        // runs meanwhile.
        com.calsatra.di.vm.CommonTipVM mViewModel = this.mViewModel;
        // 0x180 is the model bit 0x80 plus the full-refresh bit 0x100. Example: if only the
        // add-pet include changed, flags are 0x2 and 0x2 & 0x180 is 0, so the model is not resent,
        // but the includes below still run.
        if ((dirtyFlags & 0x180L) != 0) {

            // Each include names its variable differently (tipVM, vm, mViewModel), and the two
            // no-pet tips receive nothing here.
            this.layoutChatMatchSuccessTip.setTipVM(mViewModel);
            this.layoutMatchSuccessDialog.setTipVM(mViewModel);
            this.layoutPetNotOpenMatchingReadFinishTip.setVm(mViewModel);
            this.layoutPetNotOpenMatchingToOpenTip.setViewModel(mViewModel);
            this.layoutPetReadFinishCountDownTip.setViewModel(mViewModel);
        }
        // Runs after the model is handed over, so each include binds with the new model in the
        // same pass.
        executeBindingsOn(layoutNoPetForAddPetTip);
        executeBindingsOn(layoutNoPetForReadFinishTip);
        executeBindingsOn(layoutPetNotOpenMatchingToOpenTip);
        executeBindingsOn(layoutPetNotOpenMatchingReadFinishTip);
        executeBindingsOn(layoutPetReadFinishCountDownTip);
        executeBindingsOn(layoutMatchSuccessDialog);
        executeBindingsOn(layoutChatMatchSuccessTip);
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): layoutChatMatchSuccessTip
        flag 1 (0x2L): layoutNoPetForAddPetTip
        flag 2 (0x4L): layoutPetNotOpenMatchingToOpenTip
        flag 3 (0x8L): layoutPetReadFinishCountDownTip
        flag 4 (0x10L): layoutPetNotOpenMatchingReadFinishTip
        flag 5 (0x20L): layoutNoPetForReadFinishTip
        flag 6 (0x40L): layoutMatchSuccessDialog
        flag 7 (0x80L): mViewModel
        flag 8 (0x100L): null
    flag mapping end*/
}
