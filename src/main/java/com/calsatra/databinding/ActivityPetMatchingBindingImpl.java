/*
 * Binds the pet-matching screen to a PetMatchingVM, where only textView20 takes data, the string
 * from getStatusLiveData. Three dirty bits track a LiveData change, a new view model and a full
 * invalidation. executeBindings takes and clears them under the lock, re-registers the slot-0
 * LiveData observer, reads its value and sets the text. All other views are only located by id.
 */
package com.calsatra.databinding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

import com.calsatra.R;

public class ActivityPetMatchingBindingImpl extends ActivityPetMatchingBinding {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new android.util.SparseIntArray();
        // These ids fill slots 2 to 16. Slot 0 is the root and slot 1 is textView20, which is
        // found by its tag.
        sViewsWithIds.put(R.id.bar_view, 2);
        sViewsWithIds.put(R.id.back, 3);
        sViewsWithIds.put(R.id.pet_rv, 4);
        sViewsWithIds.put(R.id.layout, 5);
        sViewsWithIds.put(R.id.empty_layout_view, 6);
        sViewsWithIds.put(R.id.card_stack_view, 7);
        sViewsWithIds.put(R.id.mask_layout, 8);
        sViewsWithIds.put(R.id.iv_filtrate, 9);
        sViewsWithIds.put(R.id.iv_dislike, 10);
        sViewsWithIds.put(R.id.iv_like, 11);
        sViewsWithIds.put(R.id.iv_chat, 12);
        sViewsWithIds.put(R.id.unread, 13);
        sViewsWithIds.put(R.id.gps_layout, 14);
        sViewsWithIds.put(R.id.open_gps, 15);
        sViewsWithIds.put(R.id.view_dialog_bg, 16);
    }
    // views
    private final android.widget.RelativeLayout mboundView0;
    /**
     * Starts as all ones, but the constructor's invalidateAll sets it to 0x4.
     */
    private long mDirtyFlags = -1L;

    public ActivityPetMatchingBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root) {
        // 17 slots, the root plus sixteen views.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 17, sIncludes, sViewsWithIds));
    }
    private ActivityPetMatchingBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // A count of 1 for the single LiveData slot used by updateLiveDataRegistration(0, ...).
        super(bindingComponent, root, 1
            , (android.widget.ImageView) bindings[3]
            , (android.widget.LinearLayout) bindings[2]
            , (com.yuyakaido.android.cardstackview.CardStackView) bindings[7]
            , (android.view.View) bindings[6]
            , (android.widget.LinearLayout) bindings[14]
            , (android.widget.ImageView) bindings[12]
            , (android.widget.ImageView) bindings[10]
            , (android.widget.ImageView) bindings[9]
            , (android.widget.ImageView) bindings[11]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[5]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[8]
            , (android.widget.TextView) bindings[15]
            , (androidx.recyclerview.widget.RecyclerView) bindings[4]
            , (android.widget.TextView) bindings[1]
            , (android.view.View) bindings[13]
            , (android.view.View) bindings[16]
            );
        this.mboundView0 = (android.widget.RelativeLayout) bindings[0];
        this.mboundView0.setTag(null);
        // Clears the tag that mapBindings used to find textView20.
        this.textView20.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x4 is the invalidate bit, which the mask 0x7 in executeBindings covers.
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
        // Id 9 is routed to setViewModel, and any other id returns false.
        if (9 == variableId) {
            setViewModel((com.calsatra.di.vm.PetMatchingVM) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    /**
     * Bit 0x2 makes the next pass read getStatusLiveData from the new model and move the observer
     * to it.
     */
    public void setViewModel(com.calsatra.di.vm.PetMatchingVM ViewModel) {
        this.mViewModel = ViewModel;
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
                return onTextChanged((androidx.lifecycle.MutableLiveData<java.lang.String>) object, fieldId);
        }
        return false;
    }
    private boolean onTextChanged(androidx.lifecycle.MutableLiveData<java.lang.String> ViewModelDisplayText, int fieldId) {
        // fieldId 0 means the status value changed, and bit 0x1 triggers a pass that resets the
        // text.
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
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        com.calsatra.di.vm.PetMatchingVM viewModel = mViewModel;
        java.lang.String viewModelDisplayTextValue = null;
        androidx.lifecycle.MutableLiveData<java.lang.String> viewModelDisplayText = null;

        // 0x7 covers all three bits. Example: a new status sets 0x1, 0x1 & 0x7 is nonzero, and the
        // LiveData is re-read and re-registered.
        if ((dirtyFlags & 0x7L) != 0) {



                // read viewModel.getStatusLiveData()
                viewModelDisplayText = null;
                if (viewModel != null) {
                    // read viewModel.getStatusLiveData()
                    viewModelDisplayText = viewModel.getStatusLiveData();
                }
                // A null LiveData removes the observer on slot 0.
                updateLiveDataRegistration(0, viewModelDisplayText);


                if (viewModelDisplayText != null) {
                    // read viewModel.getStatusLiveData().getValue()
                    viewModelDisplayTextValue = viewModelDisplayText.getValue();
                }
        }
        if ((dirtyFlags & 0x7L) != 0) {

            // A null view model, LiveData or value leaves textView20 with null text.
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.textView20, viewModelDisplayTextValue);
        }
    }
    /* flag mapping
        flag 0 (0x1L): viewModel.getStatusLiveData()
        flag 1 (0x2L): viewModel
        flag 2 (0x4L): null
    flag mapping end*/
}
