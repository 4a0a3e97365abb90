/*
 * Drives a dialog's loading indicator and message text from three LiveData values of an
 * AuthChangeViewVM. setViewModel stores the model and marks bit 0x8. executeBindings then reads
 * the loading, title and close LiveData from the model, registers each in a fixed observer slot
 * (0, 1, 2) and pushes their values to ivLoading and mboundView1. A later change in one of those
 * LiveData reaches onFieldChange with its slot number, sets that slot's bit and schedules another
 * pass that touches only the views tied to that bit. Bit 0x10 from invalidateAll stands for a full
 * refresh.
 */
package com.calsatra.databinding;

import android.view.View;

import com.calsatra.R;

public class DialogAuthBindingImpl extends DialogAuthBinding  {

    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new android.util.SparseIntArray();
        // Each value is the slot in the bindings array that mapBindings fills with the view of
        // that id; slots 0 to 2 come from layout tags instead.
        sViewsWithIds.put(R.id.sv_outer_view, 3);
        sViewsWithIds.put(R.id.dialog_content, 4);
        sViewsWithIds.put(R.id.iv_close, 5);
        sViewsWithIds.put(R.id.iv_back, 6);
        sViewsWithIds.put(R.id.gif_view, 7);
        sViewsWithIds.put(R.id.rl_outer_view, 8);
        sViewsWithIds.put(R.id.dialog_content2, 9);
        sViewsWithIds.put(R.id.iv_close2, 10);
        sViewsWithIds.put(R.id.iv_back2, 11);
        sViewsWithIds.put(R.id.iv_header2, 12);
    }
    // views
    private final android.widget.RelativeLayout mboundView0;
    private final android.widget.TextView mboundView1;

    private long mDirtyFlags = -1L;

    public DialogAuthBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root) {
        // 13 slots: 0 to 2 are tagged views and 3 to 12 are the ids listed above.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 13 , sIncludes, sViewsWithIds));
    }
    // Instantiation
    private DialogAuthBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // 3 is the number of LiveData observer slots this binding uses, matching the three cases
        // in onFieldChange.
        super(bindingComponent, root, 3
            , (android.widget.FrameLayout) bindings[4]
            , (android.widget.FrameLayout) bindings[9]
            , (pl.droidsonroids.gif.GifImageView) bindings[7]
            , (android.widget.ImageView) bindings[6]
            , (android.widget.ImageView) bindings[11]
            , (android.widget.ImageView) bindings[5]
            , (android.widget.ImageView) bindings[10]
            , (android.widget.ImageView) bindings[2]
            , (android.widget.ImageView) bindings[12]
            , (android.widget.RelativeLayout) bindings[8]
            , (android.widget.ScrollView) bindings[3]
            );
        this.ivLoading.setTag(null);
        this.mboundView0 = (android.widget.RelativeLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView1 = (android.widget.TextView) bindings[1];
        this.mboundView1.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x10 is inside every mask tested in executeBindings (0x19, 0x1a, 0x1c), so this
                // forces all three view updates.
                mDirtyFlags = 0x10L;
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
        // Only variable id 9 is known here; any other id leaves the model unchanged and returns
        // false.
        if (9 == variableId) {
            setViewModel((com.calsatra.di.vm.AuthChangeViewVM) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setViewModel(com.calsatra.di.vm.AuthChangeViewVM ViewModel) {
        this.mViewModel = ViewModel;
        synchronized(this) {
            // 0x8 is also in all three masks, because a new model means every LiveData must be
            // fetched from it and registered again.
            mDirtyFlags |= 0x8L;
        }
        notifyPropertyChanged(9);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // localFieldId is the slot given to updateLiveDataRegistration: 0 loading, 1 the message,
        // 2 the error-visibility value; returning true asks the base class for a rebind.
        switch (localFieldId) {
            case 0 :
                return onLoadingChanged((androidx.lifecycle.MutableLiveData<java.lang.Boolean>) object, fieldId);
            case 1 :
                return onMessageChanged((androidx.lifecycle.MutableLiveData<java.lang.String>) object, fieldId);
            case 2 :
                return onErrorVisibleChanged((androidx.lifecycle.MutableLiveData<java.lang.Boolean>) object, fieldId);
        }
        return false;
    }
    private boolean onLoadingChanged(androidx.lifecycle.MutableLiveData<java.lang.Boolean> ViewModelLoading, int fieldId) {
        switch (fieldId) {
            // fieldId 0 means the whole value changed; any other id is ignored and no rebind
            // follows.
            case 0: {
                synchronized(this) {
                        // Bit 0x1 is only in mask 0x19, so a loading change updates ivLoading and
                        // nothing else.
                        mDirtyFlags |= 0x1L;
                }
                return true;
            }
        }
        return false;
    }
    private boolean onMessageChanged(androidx.lifecycle.MutableLiveData<java.lang.String> ViewModelMessage, int fieldId) {
        switch (fieldId) {
            case 0: {
                synchronized(this) {
                        // Bit 0x2 selects mask 0x1a, which rewrites only mboundView1's text.
                        mDirtyFlags |= 0x2L;
                }
                return true;
            }
        }
        return false;
    }
    private boolean onErrorVisibleChanged(androidx.lifecycle.MutableLiveData<java.lang.Boolean> ViewModelErrorVisible, int fieldId) {
        switch (fieldId) {
            case 0: {
                synchronized(this) {
                        // Bit 0x4 selects mask 0x1c, which updates only mboundView1's visibility.
                        mDirtyFlags |= 0x4L;
                }
                return true;
            }
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        int androidViewVisibilityViewVISIBLEViewGONE = 0;
        boolean viewModelErrorVisibleGetValue = false;
        java.lang.String viewModelMessageGetValue = null;
        int androidViewVisibilityViewViewModelLoadingGetValueInt0VIEWVISIBLEInt1VIEWGONE = 0;
        androidx.lifecycle.MutableLiveData<java.lang.Boolean> viewModelLoading = null;
        androidx.lifecycle.MutableLiveData<java.lang.Boolean> viewModelErrorVisible = null;
        androidx.lifecycle.MutableLiveData<java.lang.String> viewModelMessage = null;
        boolean viewModelLoadingGetValue = false;
        synchronized(this) {
            // Snapshot and clear under the lock, so changes that arrive during this pass set new
            // bits for the next one.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        com.calsatra.di.vm.AuthChangeViewVM viewModel = mViewModel;
        if ((dirtyFlags & 0x1fL) != 0) {

            if ((dirtyFlags & 0x19L) != 0) {

                    // With no model the LiveData stays null; registering null in slot 0 drops any
                    // observer left from an earlier model.
                    if (viewModel != null) {
                // read viewModel.loading
                        viewModelLoading = viewModel.getLoadingLiveData();
                    }
                    // safeUnbox below turns a missing model, missing LiveData or null value into
                    // false.
                    updateLiveDataRegistration(0, viewModelLoading);

                // read viewModel.loading.getValue()
                viewModelLoadingGetValue = androidx.databinding.ViewDataBinding.safeUnbox(viewModelLoading != null ? viewModelLoading.getValue() : null);
            if((dirtyFlags & 0x19L) != 0) {
                if(viewModelLoadingGetValue) {
                        dirtyFlags |= 0x40L;
                }
                else {
                        dirtyFlags |= 0x20L;
                }
            }

            // Example: loading true gives 0 (VISIBLE); false or null gives View.GONE (8).
            androidViewVisibilityViewViewModelLoadingGetValueInt0VIEWVISIBLEInt1VIEWGONE = ((viewModelLoadingGetValue) ? (int) (0) : (int) (android.view.View.GONE));
            }
            if ((dirtyFlags & 0x1aL) != 0) {

                    if (viewModel != null) {
                // read viewModel.message
                        viewModelMessage = viewModel.getTitleLiveData();
                    }
                    // Slot 1 now follows getTitleLiveData, so its later values arrive through
                    // onFieldChange case 1.
                    updateLiveDataRegistration(1, viewModelMessage);


                    // When the model or LiveData is null the text stays null, and applying it
                    // empties mboundView1.
                    if (viewModelMessage != null) {
                // read viewModel.message.getValue()
                            viewModelMessageGetValue = viewModelMessage.getValue();
                    }
            }
        if ((dirtyFlags & 0x1cL) != 0) {

                    if (viewModel != null) {
        // read viewModel.errorVisible
                viewModelErrorVisible = viewModel.getCloseLiveData();
                    }
                    updateLiveDataRegistration(2, viewModelErrorVisible);

        // read viewModel.errorVisible.getValue()
                viewModelErrorVisibleGetValue = androidx.databinding.ViewDataBinding.safeUnbox(viewModelErrorVisible != null ? viewModelErrorVisible.getValue() : null);
            if((dirtyFlags & 0x1cL) != 0) {
                if(viewModelErrorVisibleGetValue) {
                        dirtyFlags |= 0x100L;
                }
                else {
                        dirtyFlags |= 0x80L;
                }
            }

            // Here true gives VISIBLE and false gives GONE, so the message view is hidden unless
            // the close value is true.
            androidViewVisibilityViewVISIBLEViewGONE = ((viewModelErrorVisibleGetValue) ? (int) (android.view.View.VISIBLE) : (int) (android.view.View.GONE));
    }
    }
        // Each block applies one precomputed value only if its mask overlaps the snapshot; for
        // example, a lone 0x2 skips ivLoading and the visibility update.
        if ((dirtyFlags & 0x19L) != 0) {

            this.ivLoading.setVisibility(androidViewVisibilityViewViewModelLoadingGetValueInt0VIEWVISIBLEInt1VIEWGONE);
        }
        if ((dirtyFlags & 0x1aL) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView1, viewModelMessageGetValue);
        }
        // The text (mask 0x1a) and visibility (mask 0x1c) of mboundView1 update independently, so
        // a text change does not reset visibility.
        if ((dirtyFlags & 0x1cL) != 0) {

            this.mboundView1.setVisibility(androidViewVisibilityViewVISIBLEViewGONE);
        }
    }
    /* flag mapping
        flag 0 (0x1L): viewModel.loading
        flag 1 (0x2L): viewModel.message
        flag 2 (0x4L): viewModel.errorVisible
        flag 3 (0x8L): viewModel
        flag 4 (0x10L): all bindings
    flag mapping end*/
}
