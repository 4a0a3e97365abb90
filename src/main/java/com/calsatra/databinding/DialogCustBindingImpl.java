/*
 * Binds a download dialog to a DownloadVM with two-way text. Five LiveData values from the model
 * drive the visibility of txtUrl and agreeCheckBox and the text of btnDownload, btnCancel and
 * inputText. Three InverseBindingListener fields copy user edits of those three texts back into
 * the same LiveData. setViewModel marks bit 0x20; executeBindings then fetches each LiveData,
 * registers it in observer slots 0 to 4 and applies values only to views whose mask overlaps the
 * dirty bits. Later LiveData changes arrive at onFieldChange by slot, set that slot's bit and
 * schedule a new pass. The text watchers that feed the listeners are installed only on a full
 * refresh (bit 0x40).
 */
package com.calsatra.databinding;

import android.view.View;

import com.calsatra.R;

public class DialogCustBindingImpl extends DialogCustBinding  {

    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new android.util.SparseIntArray();
        // Values are array slots: 6 ocl, 7 title, 8 svDialog; slots 0 to 5 come from layout tags.
        sViewsWithIds.put(R.id.ocl, 6);
        sViewsWithIds.put(R.id.title, 7);
        sViewsWithIds.put(R.id.sv_dialog, 8);
    }
    // views
    private final android.widget.FrameLayout mboundView0;

    /**
     * Runs when btnDownload's text changes and writes it into viewModel.confirmText. If the
     * model or that LiveData is null, the edit is dropped.
     */
    private androidx.databinding.InverseBindingListener confirmTextListener = new androidx.databinding.InverseBindingListener() {
        // Called from the text watcher installed in executeBindings, so it also fires when
        // btnDownload's text is set from code; setting the LiveData then makes its slot-2 observer
        // mark the binding dirty.
        @Override
        public void onChange() {
            // writes btnDownload's text back to viewModel.confirmText
            java.lang.String callbackArg_0 = androidx.databinding.adapters.TextViewBindingAdapter.getTextString(btnDownload);
            // localize variables for thread safety
            com.calsatra.di.vm.DownloadVM viewModel = mViewModel;
            // viewModel != null
            boolean viewModelJavaLangObjectNull = false;
            // viewModel.confirmText
            androidx.lifecycle.MutableLiveData<java.lang.String> viewModelConfirmText = null;
            // viewModel.confirmText != null
            boolean viewModelConfirmTextJavaLangObjectNull = false;
            // viewModel != null
            viewModelJavaLangObjectNull = (viewModel) != (null);
            if (viewModelJavaLangObjectNull) {


                // Same getUpdateLabel LiveData that executeBindings registers in slot 2 and shows
                // on btnDownload.
                viewModelConfirmText = viewModel.getUpdateLabel();

                viewModelConfirmTextJavaLangObjectNull = (viewModelConfirmText) != (null);
                if (viewModelConfirmTextJavaLangObjectNull) {




                    // LiveData.setValue must run on the main thread, which is where text watchers
                    // fire.
                    viewModelConfirmText.setValue(((java.lang.String) (callbackArg_0)));
                }
            }
        }
    };
    /**
     * Same pattern as confirmTextListener, writing btnCancel's text into viewModel.cancelText.
     */
    private androidx.databinding.InverseBindingListener cancelTextListener = new androidx.databinding.InverseBindingListener() {
        @Override
        public void onChange() {
            // writes btnCancel's text back to viewModel.cancelText
            java.lang.String callbackArg_0 = androidx.databinding.adapters.TextViewBindingAdapter.getTextString(btnCancel);
            // localize variables for thread safety
            com.calsatra.di.vm.DownloadVM viewModel = mViewModel;
            // viewModel != null
            boolean viewModelJavaLangObjectNull = false;
            // viewModel.cancelText != null
            boolean viewModelCancelTextJavaLangObjectNull = false;
            // viewModel.cancelText
            androidx.lifecycle.MutableLiveData<java.lang.String> viewModelCancelText = null;
            // viewModel != null
            viewModelJavaLangObjectNull = (viewModel) != (null);
            if (viewModelJavaLangObjectNull) {



                // Same LiveData as observer slot 1, so the edit comes back to btnCancel's text on
                // the next pass.
                viewModelCancelText = viewModel.getIgnoreLabel();

                viewModelCancelTextJavaLangObjectNull = (viewModelCancelText) != (null);
                if (viewModelCancelTextJavaLangObjectNull) {




                    viewModelCancelText.setValue(((java.lang.String) (callbackArg_0)));
                }
            }
        }
    };
    /**
     * Copies inputText's text into getMessage, the LiveData in slot 3; a null model or LiveData
     * drops the edit.
     */
    private androidx.databinding.InverseBindingListener inputTextListener = new androidx.databinding.InverseBindingListener() {
        @Override
        public void onChange() {
            // writes inputText's text back to viewModel.inputText
            java.lang.String callbackArg_0 = androidx.databinding.adapters.TextViewBindingAdapter.getTextString(inputText);
            // localize variables for thread safety
            com.calsatra.di.vm.DownloadVM viewModel = mViewModel;
            // viewModel.inputText != null
            boolean viewModelInputTextJavaLangObjectNull = false;
            // viewModel.inputText
            androidx.lifecycle.MutableLiveData<java.lang.String> viewModelInputText = null;
            // viewModel != null
            boolean viewModelJavaLangObjectNull = false;
            // viewModel != null
            viewModelJavaLangObjectNull = (viewModel) != (null);
            if (viewModelJavaLangObjectNull) {



                viewModelInputText = viewModel.getMessage();

                viewModelInputTextJavaLangObjectNull = (viewModelInputText) != (null);
                if (viewModelInputTextJavaLangObjectNull) {




                    viewModelInputText.setValue(((java.lang.String) (callbackArg_0)));
                }
            }
        }
    };

    /**
     * All ones, like -1L, so a binding is pending from construction until the constructor's
     * invalidateAll narrows it to 0x40.
     */
    private long mDirtyFlags = 0xffffffffffffffffL;

    public DialogCustBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root) {
        // 9 slots: 0 is the root FrameLayout, 1 to 5 are tagged views and 6 to 8 are the ids in
        // sViewsWithIds.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 9 , sIncludes, sViewsWithIds));
    }
    // Instantiation
    private DialogCustBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // 5 LiveData observer slots, one per case in onFieldChange; by the base constructor's
        // order, bindings[1] is inputText, [2] agreeCheckBox, [3] btnDownload, [4] btnCancel and
        // [5] txtUrl.
        super(bindingComponent, root, 5
            , (android.widget.Button) bindings[3]
            , (android.widget.Button) bindings[4]
            , (android.widget.CheckBox) bindings[2]
            , (android.widget.TextView) bindings[1]
            , (com.qmuiteam.qmui.layout.QMUIFrameLayout) bindings[6]
            , (android.widget.ScrollView) bindings[8]
            , (android.widget.TextView) bindings[7]
            , (android.widget.TextView) bindings[5]
            );
        this.btnDownload.setTag(null);
        this.btnCancel.setTag(null);
        this.agreeCheckBox.setTag(null);
        this.inputText.setTag(null);
        this.mboundView0 = (android.widget.FrameLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.txtUrl.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x40 is in every mask tested in executeBindings and is the only bit that
                // installs the text watchers.
                mDirtyFlags = 0x40L;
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
        // Variable id 9 is the only one accepted; a value that is not a DownloadVM throws
        // ClassCastException at the cast.
        if (9 == variableId) {
            setViewModel((com.calsatra.di.vm.DownloadVM) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setViewModel(com.calsatra.di.vm.DownloadVM ViewModel) {
        this.mViewModel = ViewModel;
        synchronized(this) {
            // 0x20 lies in all five LiveData masks (0x61, 0x62, 0x64, 0x68, 0x70), so a new model
            // refetches and re-registers every LiveData but leaves the watchers alone.
            mDirtyFlags |= 0x20L;
        }
        notifyPropertyChanged(9);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // The case number is the slot passed to updateLiveDataRegistration: 0 isChina, 1
        // getIgnoreLabel, 2 getUpdateLabel, 3 getMessage, 4 getShowIgnore; each handler sets bit 1
        // << slot.
        switch (localFieldId) {
            case 0 :
                return onEnableChanged((androidx.lifecycle.MutableLiveData<java.lang.Boolean>) object, fieldId);
            case 1 :
                return onConfirmTextChanged((androidx.lifecycle.MutableLiveData<java.lang.String>) object, fieldId);
            case 2 :
                return onCancelTextChanged((androidx.lifecycle.MutableLiveData<java.lang.String>) object, fieldId);
            case 3 :
                return onInputTextChanged((androidx.lifecycle.MutableLiveData<java.lang.String>) object, fieldId);
            case 4 :
                return onAgreeChanged((androidx.lifecycle.MutableLiveData<java.lang.Boolean>) object, fieldId);
        }
        return false;
    }
    private boolean onEnableChanged(androidx.lifecycle.MutableLiveData<java.lang.Boolean> ViewModelEnable, int fieldId) {
        switch (fieldId) {
            // Only fieldId 0, the LiveData value itself, marks bit 0x1; other ids return false and
            // cause no rebind.
            case 0: {
                synchronized(this) {
                        mDirtyFlags |= 0x1L;
                }
                return true;
            }
        }
        return false;
    }
    private boolean onConfirmTextChanged(androidx.lifecycle.MutableLiveData<java.lang.String> ViewModelConfirmText, int fieldId) {
        switch (fieldId) {
            case 0: {
                synchronized(this) {
                        // Bit 0x2 belongs to slot 1 and selects mask 0x62, btnCancel's text.
                        mDirtyFlags |= 0x2L;
                }
                return true;
            }
        }
        return false;
    }
    private boolean onCancelTextChanged(androidx.lifecycle.MutableLiveData<java.lang.String> ViewModelCancelText, int fieldId) {
        switch (fieldId) {
            case 0: {
                synchronized(this) {
                        // Bit 0x4 belongs to slot 2 and selects mask 0x64, btnDownload's text.
                        mDirtyFlags |= 0x4L;
                }
                return true;
            }
        }
        return false;
    }
    private boolean onInputTextChanged(androidx.lifecycle.MutableLiveData<java.lang.String> ViewModelInputText, int fieldId) {
        switch (fieldId) {
            case 0: {
                synchronized(this) {
                        // Bit 0x8 belongs to slot 3 and selects mask 0x68, inputText's text.
                        mDirtyFlags |= 0x8L;
                }
                return true;
            }
        }
        return false;
    }
    private boolean onAgreeChanged(androidx.lifecycle.MutableLiveData<java.lang.Boolean> ViewModelAgree, int fieldId) {
        switch (fieldId) {
            case 0: {
                synchronized(this) {
                        // Bit 0x10 belongs to slot 4 and selects mask 0x70, agreeCheckBox's
                        // visibility.
                        mDirtyFlags |= 0x10L;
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
        androidx.lifecycle.MutableLiveData<java.lang.Boolean> viewModelAgree = null;
        java.lang.String viewModelInputTextGetValue = null;
        java.lang.String viewModelConfirmTextGetValue = null;
        java.lang.String viewModelCancelTextGetValue = null;
        synchronized(this) {
            // Snapshot and clear under the lock so that changes landing while views are updated
            // schedule a new pass.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        com.calsatra.di.vm.DownloadVM viewModel = mViewModel;
        androidx.lifecycle.MutableLiveData<java.lang.String> viewModelConfirmText = null;
        androidx.lifecycle.MutableLiveData<java.lang.Boolean> viewModelLDownloadData = null;
        boolean viewModelLDownloadDataGetValue = false;
        androidx.lifecycle.MutableLiveData<java.lang.String> viewModelInputText = null;
        boolean viewModelAgreeGetValue = false;
        int viewModelAgreeGetValueViewVISIBLEViewGONE = 0;
        androidx.lifecycle.MutableLiveData<java.lang.String> viewModelCancelText = null;

        // 0x7f covers every LiveData, model and full-refresh bit; it only guards the five fetch
        // blocks.
        if ((dirtyFlags & 0x7fL) != 0) {

            if ((dirtyFlags & 0x61L) != 0) {

                    // A null model leaves the LiveData null; registering null in slot 0 removes
                    // any observer left from an earlier model.
                    if (viewModel != null) {
        // read viewModel.downloadData
                viewModelLDownloadData = viewModel.isChina();
                    }
                    updateLiveDataRegistration(0, viewModelLDownloadData);

        // read viewModel.downloadData.getValue()
                viewModelLDownloadDataGetValue = androidx.databinding.ViewDataBinding.safeUnbox(viewModelLDownloadData != null ? viewModelLDownloadData.getValue() : null);
            if((dirtyFlags & 0x61L) != 0) {
                if(viewModelLDownloadDataGetValue) {
                        dirtyFlags |= 0x400L;
                }
                else {
                        dirtyFlags |= 0x200L;
                }
            }

            // A null model or value counts as false, so txtUrl stays GONE.
            androidViewVisibilityViewVISIBLEViewGONE = ((viewModelLDownloadDataGetValue) ? (int) (android.view.View.VISIBLE) : (int) (android.view.View.GONE));
    }
            // 0x62 is slot 1's bit 0x2 plus 0x20 and 0x40; it drives btnCancel's text.
            if ((dirtyFlags & 0x62L) != 0) {

                    if (viewModel != null) {
                // read viewModel.cancelText
                        viewModelCancelText = viewModel.getIgnoreLabel();
                    }
                    updateLiveDataRegistration(1, viewModelCancelText);


                    // A null model or LiveData leaves the text null, which empties btnCancel when
                    // applied.
                    if (viewModelCancelText != null) {
                // read viewModel.cancelText.getValue()
                            viewModelCancelTextGetValue = viewModelCancelText.getValue();
                    }
        }
        // 0x64 is slot 2's bit 0x4 plus 0x20 and 0x40; it drives btnDownload's text.
        if ((dirtyFlags & 0x64L) != 0) {

                    if (viewModel != null) {
                // read viewModel.confirmText
                        viewModelConfirmText = viewModel.getUpdateLabel();
                    }
                    updateLiveDataRegistration(2, viewModelConfirmText);


                    if (viewModelConfirmText != null) {
                // read viewModel.confirmText.getValue()
                            viewModelConfirmTextGetValue = viewModelConfirmText.getValue();
                    }
        }
        if ((dirtyFlags & 0x68L) != 0) {

                    if (viewModel != null) {
                // read viewModel.inputText
                        viewModelInputText = viewModel.getMessage();
                    }
                    updateLiveDataRegistration(3, viewModelInputText);


                    if (viewModelInputText != null) {
                // read viewModel.inputText.getValue()
                            viewModelInputTextGetValue = viewModelInputText.getValue();
                    }
        }
        if ((dirtyFlags & 0x70L) != 0) {

                    if (viewModel != null) {
                // read viewModel.agree
                        viewModelAgree = viewModel.getShowIgnore();
                    }
                    // Slot 4 follows getShowIgnore; its value decides agreeCheckBox's visibility.
                    updateLiveDataRegistration(4, viewModelAgree);

                // read viewModel.agree.getValue()
                viewModelAgreeGetValue = androidx.databinding.ViewDataBinding.safeUnbox(viewModelAgree != null ? viewModelAgree.getValue() : null);
            if((dirtyFlags & 0x70L) != 0) {
                if(viewModelAgreeGetValue) {
                        dirtyFlags |= 0x100L;
                }
                else {
                        dirtyFlags |= 0x80L;
                }
            }

            // Example: getShowIgnore holding true gives VISIBLE; false, null or no model gives
            // GONE.
            viewModelAgreeGetValueViewVISIBLEViewGONE = ((viewModelAgreeGetValue) ? (int) (android.view.View.VISIBLE) : (int) (android.view.View.GONE));
        }
        }
        // Each text is applied only for its own mask; for example, a lone slot-3 change (0x8)
        // rewrites inputText and leaves both buttons untouched.
        if ((dirtyFlags & 0x64L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.btnDownload, viewModelConfirmTextGetValue);
        }
        // The watchers go on only on a full refresh; a model swap through 0x20 reuses them because
        // each listener reads mViewModel when it fires.
        if ((dirtyFlags & 0x40L) != 0) {

            // With the before, on and after callbacks all null, each watcher only forwards changes
            // to its InverseBindingListener.
            androidx.databinding.adapters.TextViewBindingAdapter.setTextWatcher(this.btnDownload, (androidx.databinding.adapters.TextViewBindingAdapter.BeforeTextChanged)null, (androidx.databinding.adapters.TextViewBindingAdapter.OnTextChanged)null, (androidx.databinding.adapters.TextViewBindingAdapter.AfterTextChanged)null, confirmTextListener);
            androidx.databinding.adapters.TextViewBindingAdapter.setTextWatcher(this.btnCancel, (androidx.databinding.adapters.TextViewBindingAdapter.BeforeTextChanged)null, (androidx.databinding.adapters.TextViewBindingAdapter.OnTextChanged)null, (androidx.databinding.adapters.TextViewBindingAdapter.AfterTextChanged)null, cancelTextListener);
            androidx.databinding.adapters.TextViewBindingAdapter.setTextWatcher(this.inputText, (androidx.databinding.adapters.TextViewBindingAdapter.BeforeTextChanged)null, (androidx.databinding.adapters.TextViewBindingAdapter.OnTextChanged)null, (androidx.databinding.adapters.TextViewBindingAdapter.AfterTextChanged)null, inputTextListener);
        }
        if ((dirtyFlags & 0x62L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.btnCancel, viewModelCancelTextGetValue);
        }
        // agreeCheckBox's visibility is driven by slot 4 alone, plus the model and full-refresh
        // bits.
        if ((dirtyFlags & 0x70L) != 0) {

            this.agreeCheckBox.setVisibility(viewModelAgreeGetValueViewVISIBLEViewGONE);
        }
        if ((dirtyFlags & 0x68L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.inputText, viewModelInputTextGetValue);
        }
        // txtUrl's visibility uses the value computed in the slot 0 block.
        if ((dirtyFlags & 0x61L) != 0) {

            this.txtUrl.setVisibility(androidViewVisibilityViewVISIBLEViewGONE);
        }
    }
    /* flag mapping
        flag 0 (0x1L): viewModel.downloadData
        flag 1 (0x2L): viewModel.cancelText
        flag 2 (0x4L): viewModel.confirmText
        flag 3 (0x8L): viewModel.inputText
        flag 4 (0x10L): viewModel.agree
        flag 5 (0x20L): viewModel
        flag 6 (0x40L): all bindings
    flag mapping end*/
}
