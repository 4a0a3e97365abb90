/*
 * Binds a PetDetailsVM to the pet detail layout. Five MutableLiveData strings become text or image
 * loads, and two MutableLiveData booleans switch paired views between VISIBLE and INVISIBLE. Each
 * of the eight observer slots has its own dirty bit (slot n sets 1 << n, from 0x1 to 0x80), 0x100
 * marks a replaced VM and 0x200 a full rebind. setVm, setVariable and onFieldChange only set bits
 * and request a rebind. executeBindings snapshots and clears the bits, re-fetches and re-observes
 * each LiveData whose mask matches, then writes only the views guarded by that same mask.
 */
package com.calsatra.databinding;

import android.view.View;

import com.calsatra.R;
import com.calsatra.di.vm.PetDetailsVM;

public class LayoutPetDetailsCommonBindingImpl extends LayoutPetDetailsCommonBinding {

    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new android.util.SparseIntArray();
        // Slots 9 to 14 are found by id. Slots 0 to 8, the root and the eight bound views, are
        // found by tag, and the constructor clears those nine tags.
        sViewsWithIds.put(R.id.tv_insecticidal_time_title, 9);
        sViewsWithIds.put(R.id.tv_vaccination_time_title, 10);
        sViewsWithIds.put(R.id.tv_price_title, 11);
        sViewsWithIds.put(R.id.tv_price_text, 12);
        sViewsWithIds.put(R.id.tv_pregnancy_history_title, 13);
        sViewsWithIds.put(R.id.tv_sterilization_title, 14);
    }
    // views
    private final androidx.constraintlayout.widget.ConstraintLayout rootLayout;

    public LayoutPetDetailsCommonBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root) {
        // 15 slots, one more than the highest index 14 in sViewsWithIds.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 15, sIncludes, sViewsWithIds));
    }
    private LayoutPetDetailsCommonBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // 8 observer slots, one for each LiveData read in executeBindings, numbered as in
        // onFieldChange.
        super(bindingComponent, root, 8
            , (com.qmuiteam.qmui.widget.QMUIRadiusImageView) bindings[5]
            , (com.qmuiteam.qmui.widget.QMUIRadiusImageView) bindings[7]
            , (android.widget.TextView) bindings[6]
            , (android.widget.TextView) bindings[8]
            , (android.widget.TextView) bindings[1]
            , (android.widget.TextView) bindings[9]
            , (android.widget.TextView) bindings[3]
            , (android.widget.TextView) bindings[13]
            , (android.widget.TextView) bindings[12]
            , (android.widget.TextView) bindings[11]
            , (android.widget.TextView) bindings[4]
            , (android.widget.TextView) bindings[14]
            , (android.widget.TextView) bindings[2]
            , (android.widget.TextView) bindings[10]
            );
        this.ivConsanguinity.setTag(null);
        this.ivHealth.setTag(null);
        this.rootLayout = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.rootLayout.setTag(null);
        // The root and the eight views found by tag have their tags cleared; the id-mapped views
        // keep theirs.
        this.tvFavorite.setTag(null);
        this.tvContact.setTag(null);
        this.tvWeight.setTag(null);
        this.tvDescription.setTag(null);
        this.tvLocation.setTag(null);
        this.tvColor.setTag(null);
        setRootTag(root);
        // This runs after every view field is set, so the first pass can write to all of them.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x200 is in every block mask (0x301 to 0x380) and in 0x3ff. The first pass,
                // started by the constructor, therefore reads all eight LiveData and writes every
                // bound view even before a VM is set.
                mDirtyFlags = 0x200L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // This is true from any set bit until executeBindings zeroes the flags.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable)  {
        boolean variableSet = true;
        // Only id 9 is accepted. Any other id returns false and leaves mVm unchanged.
        if (9 == variableId) {
            setVm((PetDetailsVM) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setVm(PetDetailsVM Vm) {
        this.mVm = Vm;
        synchronized(this) {
            // 0x100 is in every block mask, so after a new VM each LiveData is fetched from it and
            // each observer slot moves to the new object.
            mDirtyFlags |= 0x100L;
        }
        // Property listeners of this binding hear about the VM change before the rebind is
        // requested.
        notifyPropertyChanged(9);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Each slot sets bit 1 << slot, and executeBindings registers its LiveData in the same
        // slot. For example, slot 2 sets 0x4 and holds getPetStatus, whose block tests 0x304.
        switch (localFieldId) {
            case 0 :
                return onChangeTitle((androidx.lifecycle.MutableLiveData<java.lang.String>) object, fieldId);
            case 1 :
                return onChangeTitleVisible((androidx.lifecycle.MutableLiveData<java.lang.Boolean>) object, fieldId);
            case 2 :
                return onChangeSubtitle((androidx.lifecycle.MutableLiveData<java.lang.String>) object, fieldId);
            case 3 :
                return onChangeValue((androidx.lifecycle.MutableLiveData<java.lang.String>) object, fieldId);
            case 4 :
                return onChangeImage((androidx.lifecycle.MutableLiveData<java.lang.String>) object, fieldId);
            case 5 :
                return onChangeLabel((androidx.lifecycle.MutableLiveData<java.lang.String>) object, fieldId);
            case 6 :
                return onChangeHint((androidx.lifecycle.MutableLiveData<java.lang.String>) object, fieldId);
            case 7 :
                return onChangeExtraVisible((androidx.lifecycle.MutableLiveData<java.lang.Boolean>) object, fieldId);
        }
        return false;
    }
    private boolean onChangeTitle(androidx.lifecycle.MutableLiveData<java.lang.String> VmTitle, int fieldId) {
        // Only fieldId 0 sets the bit. Any other fieldId returns false without marking anything,
        // and the seven handlers below follow the same rule.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeTitleVisible(androidx.lifecycle.MutableLiveData<java.lang.Boolean> VmTitleVisible, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeSubtitle(androidx.lifecycle.MutableLiveData<java.lang.String> VmSubtitle, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeValue(androidx.lifecycle.MutableLiveData<java.lang.String> VmValue, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeImage(androidx.lifecycle.MutableLiveData<java.lang.String> VmImage, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x10L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeLabel(androidx.lifecycle.MutableLiveData<java.lang.String> VmLabel, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x20L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeHint(androidx.lifecycle.MutableLiveData<java.lang.String> VmHint, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x40L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeExtraVisible(androidx.lifecycle.MutableLiveData<java.lang.Boolean> VmExtraVisible, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x80L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            // The snapshot and clear happen under one lock, so a change arriving during this pass
            // sets a fresh bit and requests another pass rather than being lost.
            mDirtyFlags = 0;
        }
        com.calsatra.di.vm.PetDetailsVM vm = mVm;
        java.lang.String vmTitleGetValue = null;
        java.lang.String vmImageGetValue = null;
        java.lang.String vmValueGetValue = null;
        java.lang.String vmSubtitleGetValue = null;
        java.lang.String vmLabelGetValue = null;
        java.lang.String vmHintGetValue = null;
        // The default 0 equals View.VISIBLE, but these two values are written to views only under
        // the same masks that compute them.
        int vmTitleVisibility = 0;
        int vmExtraVisibility = 0;

        // 0x3ff covers the ten tracked bits. Each inner block tests only its own slot bit together
        // with the shared 0x300 for VM replacement and full rebind.
        if ((dirtyFlags & 0x3ffL) != 0) {

            if ((dirtyFlags & 0x301L) != 0) {
                androidx.lifecycle.MutableLiveData<java.lang.String> vmTitle = null;
                if (vm != null) {
                    vmTitle = vm.getPetColor();
                }
                // When vm is null this registers null, which clears any observer left in slot 0
                // from an earlier VM. Every block below does the same for its own slot.
                updateLiveDataRegistration(0, vmTitle);

                if (vmTitle != null) {
                    vmTitleGetValue = vmTitle.getValue();
                }
            }
            if ((dirtyFlags & 0x302L) != 0) {
                androidx.lifecycle.MutableLiveData<java.lang.Boolean> vmTitleVisible = null;
                if (vm != null) {
                    vmTitleVisible = vm.isMatched();
                }
                updateLiveDataRegistration(1, vmTitleVisible);

                // Example: isMatched changes to false, so slot 1 sets 0x2 and this block computes
                // INVISIBLE. Below, only ivHealth and tvContact are updated, because 0x2 fails the
                // other masks.
                boolean vmTitleVisibleGetValue = androidx.databinding.ViewDataBinding.safeUnbox(vmTitleVisible != null ? vmTitleVisible.getValue() : null);
                // extra bits above the 10 tracked flags record which branch was taken
                if (vmTitleVisibleGetValue) {
                        dirtyFlags |= 0x800L;
                }
                else {
                        dirtyFlags |= 0x400L;
                }

                // INVISIBLE, not GONE, so the hidden views keep their layout space.
                vmTitleVisibility = ((vmTitleVisibleGetValue) ? (android.view.View.VISIBLE) : (android.view.View.INVISIBLE));
            }
            if ((dirtyFlags & 0x304L) != 0) {
                androidx.lifecycle.MutableLiveData<java.lang.String> vmImage = null;
                if (vm != null) {
                    // Slot 2's LiveData sets 0x4 on change, so this block reruns for a status
                    // change, a VM change or a full rebind.
                    vmImage = vm.getPetStatus();
                }
                updateLiveDataRegistration(2, vmImage);

                if (vmImage != null) {
                    vmImageGetValue = vmImage.getValue();
                }
            }
            if ((dirtyFlags & 0x308L) != 0) {
                androidx.lifecycle.MutableLiveData<java.lang.String> vmValue = null;
                if (vm != null) {
                    vmValue = vm.getPetWeight();
                }
                updateLiveDataRegistration(3, vmValue);

                if (vmValue != null) {
                    vmValueGetValue = vmValue.getValue();
                }
            }
            if ((dirtyFlags & 0x310L) != 0) {
                androidx.lifecycle.MutableLiveData<java.lang.String> vmSubtitle = null;
                if (vm != null) {
                    vmSubtitle = vm.getPetContact();
                }
                updateLiveDataRegistration(4, vmSubtitle);

                if (vmSubtitle != null) {
                    vmSubtitleGetValue = vmSubtitle.getValue();
                }
            }
            if ((dirtyFlags & 0x320L) != 0) {
                androidx.lifecycle.MutableLiveData<java.lang.String> vmLabel = null;
                if (vm != null) {
                    vmLabel = vm.getPetLocation();
                }
                updateLiveDataRegistration(5, vmLabel);

                if (vmLabel != null) {
                    vmLabelGetValue = vmLabel.getValue();
                }
            }
            if ((dirtyFlags & 0x340L) != 0) {
                androidx.lifecycle.MutableLiveData<java.lang.String> vmHint = null;
                if (vm != null) {
                    vmHint = vm.getPetDescription();
                }
                updateLiveDataRegistration(6, vmHint);

                if (vmHint != null) {
                    vmHintGetValue = vmHint.getValue();
                }
            }
            // Example of the mask test: a weight change sets 0x8, and 0x8 & 0x380 is 0, so
            // isFavorite is neither re-read nor re-observed.
            if ((dirtyFlags & 0x380L) != 0) {
                androidx.lifecycle.MutableLiveData<java.lang.Boolean> vmExtraVisible = null;
                if (vm != null) {
                    vmExtraVisible = vm.isFavorite();
                }
                updateLiveDataRegistration(7, vmExtraVisible);

                // Same null-to-false rule as above. A missing favourite flag hides ivConsanguinity and
                // tvFavorite.
                boolean vmExtraVisibleGetValue = androidx.databinding.ViewDataBinding.safeUnbox(vmExtraVisible != null ? vmExtraVisible.getValue() : null);
                if (vmExtraVisibleGetValue) {
                        // 0x2000 and 0x1000 record the isFavorite branch in the same way 0x800 and
                        // 0x400 record the isMatched branch.
                        dirtyFlags |= 0x2000L;
                }
                else {
                        dirtyFlags |= 0x1000L;
                }

                vmExtraVisibility = ((vmExtraVisibleGetValue) ? (android.view.View.VISIBLE) : (android.view.View.INVISIBLE));
            }
        }
        if ((dirtyFlags & 0x380L) != 0) {
            // ivConsanguinity gets its visibility from getIsFavorite (0x380) but its image from
            // getPetStatus (0x304). The two masks are checked independently.
            this.ivConsanguinity.setVisibility(vmExtraVisibility);
            this.tvFavorite.setVisibility(vmExtraVisibility);
        }
        if ((dirtyFlags & 0x304L) != 0) {
            // The placeholder drawable is null, and a null vmImageGetValue is handed to loadImage
            // as is.
            com.calsatra.util.ImageBindingAdapters.loadImage(this.ivConsanguinity, vmImageGetValue, (android.graphics.drawable.Drawable)null);
        }
        if ((dirtyFlags & 0x302L) != 0) {
            // ivHealth gets its visibility from getIsMatched (0x302) and its image from
            // getPetContact (0x310).
            this.ivHealth.setVisibility(vmTitleVisibility);
            this.tvContact.setVisibility(vmTitleVisibility);
        }
        if ((dirtyFlags & 0x310L) != 0) {
            // This runs independently of the visibility write above, so a contact change (0x10)
            // reloads the image without touching visibility.
            com.calsatra.util.ImageBindingAdapters.loadImage(this.ivHealth, vmSubtitleGetValue, (android.graphics.drawable.Drawable)null);
        }
        if ((dirtyFlags & 0x308L) != 0) {
            // setText receives null when vm or the LiveData is missing.
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tvWeight, vmValueGetValue);
        }
        if ((dirtyFlags & 0x340L) != 0) {
            // tvDescription takes getPetDescription from slot 6, bit 0x40.
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tvDescription, vmHintGetValue);
        }
        if ((dirtyFlags & 0x320L) != 0) {
            // tvLocation takes getPetLocation from slot 5, bit 0x20.
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tvLocation, vmLabelGetValue);
        }
        if ((dirtyFlags & 0x301L) != 0) {
            // tvColor shows getPetColor, the LiveData in slot 0, which sets bit 0x1.
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tvColor, vmTitleGetValue);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
