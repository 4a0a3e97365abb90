/*
 * Fills the share screen from a view model held in mVm. Four LiveData strings drive the sticker
 * image, the input field and two labels, and text typed into the input field is written back to
 * one of them. Each LiveData change, view model swap or full refresh sets a bit in mDirtyFlags and
 * schedules a rebind. executeBindings then snapshots and clears the bits and rereads only the
 * values whose bits are set. The included header is refreshed along with this binding, and its
 * icons and the input field's text watcher are set only on a full refresh.
 */
package com.calsatra.databinding;

import android.graphics.drawable.Drawable;
import android.view.View;

import androidx.databinding.adapters.TextViewBindingAdapter;

import com.calsatra.R;
import com.calsatra.util.ImageBindingAdapters;

public class ActivityShareWhatStickerBindingImpl extends ActivityShareWhatStickerBinding  {

    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = new androidx.databinding.ViewDataBinding.IncludedLayouts(9);
        // The header layout included under the root fills slot 5 and is built as a
        // CommonHeaderBinding.
        sIncludes.setIncludes(0, 
            new String[] {"common_header"},
            new int[] {5},
            new int[] {com.calsatra.R.layout.common_header});
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.btbBackToPack, 6);
        sViewsWithIds.put(R.id.btnShare, 7);
        sViewsWithIds.put(R.id.btnCopy, 8);
    }
    private final android.widget.LinearLayout mboundView0;
    // Writes text typed into the input field back to the view model
    private androidx.databinding.InverseBindingListener inputTextandroidTextAttrChanged = new androidx.databinding.InverseBindingListener() {
        @Override
        public void onChange() {
            // Runs on each text change of the input field. Nothing is written when the view model
            // or its getAuthor LiveData is null. The setValue below makes the LiveData report a
            // change, which sets 0x4 and writes the same text back, and
            // TextViewBindingAdapter.setText skips that write when the text is unchanged.
            java.lang.String callbackArg_0 = TextViewBindingAdapter.getTextString(inputText);
            androidx.lifecycle.MutableLiveData<java.lang.String> viewModelInputText = null;
            // viewModel != null
            boolean viewModelJavaLangObjectNull = false;
            com.calsatra.di.vm.ShareWhatStickerVM viewModel = mVm;
            // viewModel.inputText != null
            boolean viewModelInputTextJavaLangObjectNull = false;

            viewModelJavaLangObjectNull = (viewModel) != (null);
            if (viewModelJavaLangObjectNull) {

                viewModelInputText = viewModel.getAuthor();

                viewModelInputTextJavaLangObjectNull = (viewModelInputText) != (null);
                if (viewModelInputTextJavaLangObjectNull) {

                    viewModelInputText.setValue(((java.lang.String) (callbackArg_0)));
                }
            }
        }
    };

    public ActivityShareWhatStickerBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root) {
        // mapBindings fills 9 slots: the root at 0, the four views at 1 to 4 that have no entry in
        // sViewsWithIds, the included header at 5 and the three id views at 6 to 8.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 9, sIncludes, sViewsWithIds));
    }
    private ActivityShareWhatStickerBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Five observed fields: 0 imageUrl, 1 header, 2 inputText, 3 btnCopy, 4 shareText. These
        // indices must match onFieldChange and each updateLiveDataRegistration call.
        super(bindingComponent, root, 5
            , (android.widget.Button) bindings[6]
            , (android.widget.TextView) bindings[8]
            , (android.widget.Button) bindings[7]
            , (com.calsatra.databinding.CommonHeaderBinding) bindings[5]
            , (android.widget.ImageView) bindings[1]
            , (android.widget.EditText) bindings[4]
            , (android.widget.TextView) bindings[3]
            , (android.widget.TextView) bindings[2]
            );
        // The tags on the root and on slots 1 to 4 served only to locate those views during
        // mapping, so they are cleared here.
        this.stickerImage.setTag(null);
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.inputText.setTag(null);
        this.copyLabel.setTag(null);
        this.shareLabel.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x40 marks a full refresh and replaces the initial all-ones value. Every block
                // in executeBindings tests a mask that includes it, so all views are rewritten,
                // and the header is invalidated as well.
                mDirtyFlags = 0x40L;
        }
        header.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        if (header.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable)  {
        boolean variableSet = true;
        // 9 is the same id that setVm passes to notifyPropertyChanged. Any other id is left unset
        // and returns false.
        if (9 == variableId) {
            setVm((com.calsatra.di.vm.ShareWhatStickerVM) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setVm(com.calsatra.di.vm.ShareWhatStickerVM ViewModel) {
        this.mVm = ViewModel;
        synchronized(this) {
            // 0x20 is in every value mask, so a new view model rereads all four LiveData and
            // re-registers their observers. The header and watcher setup, which needs 0x40, is not
            // repeated.
            mDirtyFlags |= 0x20L;
        }
        notifyPropertyChanged(9);
        super.requestRebind();
    }

    @Override
    public void setLifecycleOwner(androidx.lifecycle.LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        // The header receives the same owner, because LiveData registrations are observed only
        // while a lifecycle owner is set.
        header.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // localFieldId is the index given to updateLiveDataRegistration. Bits: 0x1 imageUrl, 0x2
        // header, 0x4 inputText, 0x8 btnCopy, 0x10 shareText, 0x20 view model, 0x40 full refresh.
        switch (localFieldId) {
            case 0 :
                return onChangeViewModelImageUrl((androidx.lifecycle.MutableLiveData<java.lang.String>) object, fieldId);
            case 1 :
                return onChangeHeader((com.calsatra.databinding.CommonHeaderBinding) object, fieldId);
            case 2 :
                return onChangeViewModelInputText((androidx.lifecycle.MutableLiveData<java.lang.String>) object, fieldId);
            case 3 :
                return onChangeViewModelCopyText((androidx.lifecycle.MutableLiveData<java.lang.String>) object, fieldId);
            case 4 :
                return onChangeViewModelShareText((androidx.lifecycle.MutableLiveData<java.lang.String>) object, fieldId);
        }
        return false;
    }
    private boolean onChangeViewModelImageUrl(androidx.lifecycle.MutableLiveData<java.lang.String> ViewModelImageUrl, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeHeader(com.calsatra.databinding.CommonHeaderBinding Header, int fieldId) {
        // A header change sets 0x2, which no branch of executeBindings tests. The header is
        // brought up to date by executeBindingsOn at the end of every pass.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelInputText(androidx.lifecycle.MutableLiveData<java.lang.String> ViewModelInputText, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelCopyText(androidx.lifecycle.MutableLiveData<java.lang.String> ViewModelCopyText, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelShareText(androidx.lifecycle.MutableLiveData<java.lang.String> ViewModelShareText, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x10L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Taking and clearing the flags under the lock means that a change arriving while
            // views are being written sets fresh bits for the next pass.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.String viewModelImageUrlGetValue = null;
        com.calsatra.di.vm.ShareWhatStickerVM viewModel = mVm;
        androidx.lifecycle.MutableLiveData<java.lang.String> viewModelCopyText = null;
        androidx.lifecycle.MutableLiveData<java.lang.String> viewModelShareText = null;
        androidx.lifecycle.MutableLiveData<java.lang.String> viewModelInputText = null;
        java.lang.String viewModelInputTextGetValue = null;
        androidx.lifecycle.MutableLiveData<java.lang.String> viewModelImageUrl = null;
        java.lang.String viewModelCopyTextGetValue = null;
        java.lang.String viewModelShareTextGetValue = null;

        // 0x7d is every bit except 0x2, so a header-only change skips all LiveData reads.
        if ((dirtyFlags & 0x7dL) != 0) {


            // 0x61 is 0x40, 0x20 and 0x1. Example: a change in the getDescription LiveData leaves
            // dirtyFlags at 0x1, so only this read and the image load run; after setVm the flags
            // are 0x20 and all four blocks run.
            if ((dirtyFlags & 0x61L) != 0) {

                    viewModelImageUrl = null;
                if (viewModel != null) {
                    // read viewModel.imageUrl
                    viewModelImageUrl = viewModel.getDescription();
                }
                // Registering at index 0 replaces any observer left from an earlier view model.
                // When vm is null, null is passed and the slot is left without a source.
                updateLiveDataRegistration(0, viewModelImageUrl);


                if (viewModelImageUrl != null) {
                    // read viewModel.imageUrl.getValue()
                    viewModelImageUrlGetValue = viewModelImageUrl.getValue();
                }
            }
            if ((dirtyFlags & 0x64L) != 0) {

                    viewModelInputText = null;
                if (viewModel != null) {
                    // read viewModel.inputText
                    viewModelInputText = viewModel.getAuthor();
                }
                updateLiveDataRegistration(2, viewModelInputText);


                if (viewModelInputText != null) {
                    // read viewModel.inputText.getValue()
                    viewModelInputTextGetValue = viewModelInputText.getValue();
                }
            }
            if ((dirtyFlags & 0x68L) != 0) {

                    viewModelCopyText = null;
                if (viewModel != null) {
                    // read viewModel.copyText
                    viewModelCopyText = viewModel.getTitle();
                }
                updateLiveDataRegistration(3, viewModelCopyText);


                if (viewModelCopyText != null) {
                    // read viewModel.copyText.getValue()
                    viewModelCopyTextGetValue = viewModelCopyText.getValue();
                }
            }
            if ((dirtyFlags & 0x70L) != 0) {

                    viewModelShareText = null;
                if (viewModel != null) {
                    // read viewModel.shareText
                    viewModelShareText = viewModel.getName();
                }
                updateLiveDataRegistration(4, viewModelShareText);


                if (viewModelShareText != null) {
                    // read viewModel.shareText.getValue()
                    viewModelShareTextGetValue = viewModelShareText.getValue();
                }
            }
        }
        if ((dirtyFlags & 0x40L) != 0) {

            // The header icons are resolved from drawables through AppCompatResources against the
            // root's context, and only on a full refresh.
            this.header.setLeftIcon(androidx.appcompat.content.res.AppCompatResources.getDrawable(getRoot().getContext(), R.drawable.community_header_selector));
            this.header.setRightIcon(androidx.appcompat.content.res.AppCompatResources.getDrawable(getRoot().getContext(), R.drawable.back_button));
            // Hooks the inverse listener into the input field. This happens only under 0x40, so a
            // new view model reuses the same watcher, which reads mVm at the moment the text
            // changes.
            TextViewBindingAdapter.setTextWatcher(this.inputText, (TextViewBindingAdapter.BeforeTextChanged) null, (TextViewBindingAdapter.OnTextChanged) null, (TextViewBindingAdapter.AfterTextChanged) null, inputTextandroidTextAttrChanged);
        }
        if ((dirtyFlags & 0x61L) != 0) {

            // Receives null for the URL when the view model or its getDescription LiveData is
            // null, and null for the placeholder drawable.
            ImageBindingAdapters.loadImage(this.stickerImage, viewModelImageUrlGetValue, (Drawable) null);
        }
        if ((dirtyFlags & 0x64L) != 0) {

            TextViewBindingAdapter.setText(this.inputText, viewModelInputTextGetValue);
        }
        if ((dirtyFlags & 0x68L) != 0) {

            TextViewBindingAdapter.setText(this.copyLabel, viewModelCopyTextGetValue);
        }
        if ((dirtyFlags & 0x70L) != 0) {

            TextViewBindingAdapter.setText(this.shareLabel, viewModelShareTextGetValue);
        }
        // Runs after this binding's own views are written, so the header's pending bindings are
        // applied in the same pass.
        executeBindingsOn(header);
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
