/*
 * Binds the sticker pack creation layout to a CreateStickerPackVM in both directions. Three
 * LiveData values from the view model fill the name field, the pack info field and the cover
 * image, and edits in the two text fields are written back to the name and author LiveData.
 * Pending changes are kept as bits in mDirtyFlags, which setViewModel, invalidateAll and the
 * LiveData observers (through onFieldChange) set. executeBindings takes and clears those bits,
 * re-reads only the values whose masks match, re-registers their observers and updates only the
 * affected views. The fixed header content and the text watchers are applied only when the
 * initial-bindings bit is set.
 */
package com.calsatra.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.InverseBindingListener;
import androidx.databinding.adapters.TextViewBindingAdapter;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.MutableLiveData;

import com.calsatra.R;
import com.calsatra.di.vm.CreateStickerPackVM;

public class ActivityCreateStickerPackBindingImpl extends ActivityCreateStickerPackBinding  {

  @Nullable
  private static final IncludedLayouts sIncludes;

  @Nullable
  private static final SparseIntArray sViewsWithIds;

  static {
    // Nine slots: the root in 0, the cover in 1, pack info in 2, name in 3, the header binding in
    // 4, and the id-only views in 5 to 8.
    sIncludes = new IncludedLayouts(9);
    // The common header, included directly under the root view in slot 0, becomes the nested
    // binding in slot 4.
    sIncludes.setIncludes(0, 
        new String[] {"common_header"},
        new int[] {4},
        new int[] {R.layout.common_header});
    sViewsWithIds = new SparseIntArray();
    sViewsWithIds.put(R.id.scrollView, 5);
    sViewsWithIds.put(R.id.add_empty_avatar, 6);
    sViewsWithIds.put(R.id.btnUpload, 7);
    sViewsWithIds.put(R.id.btnSubmit, 8);
  }

  // views
  @NonNull
  private final LinearLayout mboundView0;

  // Inverse Binding Event Handlers
  private InverseBindingListener editNameandroidTextAttrChanged = new InverseBindingListener() {
    // Called by the text watcher that executeBindings attaches, after each edit. The text is
    // stored only when both the view model and its name LiveData exist; otherwise the edit is
    // dropped.
    @Override
    public void onChange() {
      // Writes the edited text back to viewModel.name
      String callbackArg_0 = TextViewBindingAdapter.getTextString(editName);
      // viewModel != null
      boolean viewModelJavaLangObjectNull = false;
      // viewModel
      CreateStickerPackVM viewModel = mViewModel;
      // viewModel.name != null
      boolean viewModelNameJavaLangObjectNull = false;
      // viewModel.name
      MutableLiveData<String> viewModelName1 = null;

      viewModelJavaLangObjectNull = (viewModel) != (null);
      if (viewModelJavaLangObjectNull) {

        viewModelName1 = viewModel.getName();

        viewModelNameJavaLangObjectNull = (viewModelName1) != (null);
        if (viewModelNameJavaLangObjectNull) {

          // The name observer then sets 0x4, and the next pass hands the same text to setText,
          // which skips unchanged text, so the edit does not echo back into the field.
          viewModelName1.setValue(((String) (callbackArg_0)));
        }
      }
    }
  };
  /**
   * Same as the name listener, but writes to viewModel.author (the pack info field). Null view model or LiveData
   * drops the edit.
   */
  private InverseBindingListener etPackInfoandroidTextAttrChanged = new InverseBindingListener() {
    @Override
    public void onChange() {
      // Writes the edited text back to viewModel.author
      String callbackArg_0 = TextViewBindingAdapter.getTextString(etPackInfo);
      // viewModel != null
      boolean viewModelJavaLangObjectNull = false;
      // viewModel.author != null
      boolean viewModelDescriptionJavaLangObjectNull = false;
      // viewModel
      CreateStickerPackVM viewModel = mViewModel;
      // viewModel.author
      MutableLiveData<String> viewModelDescription1 = null;

      viewModelJavaLangObjectNull = (viewModel) != (null);
      if (viewModelJavaLangObjectNull) {

        viewModelDescription1 = viewModel.getAuthor();

        viewModelDescriptionJavaLangObjectNull = (viewModelDescription1) != (null);
        if (viewModelDescriptionJavaLangObjectNull) {

          // As with the name, the author observer then sets 0x8, and the next pass writes back the
          // same text, which setText ignores.
          viewModelDescription1.setValue(((String) (callbackArg_0)));
        }
      }
    }
  };

  public ActivityCreateStickerPackBindingImpl(@Nullable DataBindingComponent bindingComponent,
      @NonNull View root) {
    // mapBindings fills the nine-slot array from the binding tags, the include table and the id
    // table before any field is assigned.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 9, sIncludes, sViewsWithIds));
  }

  private ActivityCreateStickerPackBindingImpl(DataBindingComponent bindingComponent, View root,
      Object[] bindings) {
    // 4 sizes the observed-field slots, matching cases 0 to 3 of onFieldChange and the slot
    // numbers passed to updateLiveDataRegistration.
    super(bindingComponent, root, 4
        , (android.widget.ImageView) bindings[6]
        , (android.widget.Button) bindings[8]
        , (android.widget.Button) bindings[7]
        , (android.widget.EditText) bindings[3]
        , (android.widget.EditText) bindings[2]
        , (CommonHeaderBinding) bindings[4]
        , (android.widget.ImageView) bindings[1]
        , (android.widget.ScrollView) bindings[5]
        );
    // These three views carry binding expressions and were found by their tags; the tags are
    // cleared once the views are captured.
    this.editName.setTag(null);
    this.etPackInfo.setTag(null);
    this.makeStickerCover.setTag(null);
    this.mboundView0 = (LinearLayout) bindings[0];
    this.mboundView0.setTag(null);
    setRootTag(root);
    // The field initializers, including both inverse listeners and mDirtyFlags, have run by now,
    // so invalidateAll can safely overwrite the flags and schedule a first pass that uses the
    // listeners.
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
      // 0x20 alone forces a full pass: 0x20 & 0x31, 0x20 & 0x34 and 0x20 & 0x38 are all nonzero,
      // so every value is read, and the 0x20 branch attaches the watchers and fills the header.
      mDirtyFlags = 0x20L;
    }
    // The header is invalidated too, so it rebinds in the same pass.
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
    // The binding counts as pending while it or its header still has dirty flags.
    if (header.hasPendingBindings()) {
      return true;
    }
    return false;
  }

  @Override
  public boolean setVariable(int variableId, @Nullable Object variable) {
    boolean variableSet = true;
    // Only variable id 9 is accepted, and it is routed to setViewModel; any other id leaves the
    // binding unchanged and returns false.
    if (9 == variableId) {
      setViewModel((CreateStickerPackVM) variable);
    }
    else {
      variableSet = false;
    }
    return variableSet;
  }

  public void setViewModel(@Nullable CreateStickerPackVM ViewModel) {
    // A null model is accepted: the next pass then reads null for all three values, which empties
    // the texts and clears the cover, and the pass moves the LiveData registrations off the old
    // model.
    this.mViewModel = ViewModel;
    synchronized(this) {
      // 0x10 is part of the 0x31, 0x34 and 0x38 masks, so a new view model rereads the cover, name
      // and author.
      mDirtyFlags |= 0x10L;
    }
    // Uses the same id as setVariable to tell property listeners that the view model changed.
    notifyPropertyChanged(9);
    // Because bits are OR-ed into mDirtyFlags, several calls before the pass runs are all handled
    // by that one pass.
    super.requestRebind();
  }

  @Override
  public void setLifecycleOwner(@Nullable LifecycleOwner lifecycleOwner) {
    // The LiveData observers registered in executeBindings use this owner to observe; the header
    // gets the same owner.
    super.setLifecycleOwner(lifecycleOwner);
    header.setLifecycleOwner(lifecycleOwner);
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    // Slot numbers match updateLiveDataRegistration in executeBindings: 0 holds viewModel.description (the cover),
    // 2 name, and 3 author.
    switch (localFieldId) {
    case 0 :
      return onChangeViewModelDescription((MutableLiveData<String>) object, fieldId);
    case 1 :
      return onChangeHeaderLayout((CommonHeaderBinding) object, fieldId);
    case 2 :
      return onChangeViewModelName((MutableLiveData<String>) object, fieldId);
    case 3 :
      return onChangeViewModelDescriptionKey((MutableLiveData<String>) object, fieldId);
    }
    return false;
  }
  /**
   * Each LiveData handler reacts only to fieldId 0, which is what a LiveData observer reports for
   * any new value. It ORs in its own bit and returns true so that a rebind is requested.
   */
  private boolean onChangeViewModelDescription(MutableLiveData<String> ViewModelDescription,
      int fieldId) {
    switch (fieldId) {
      case 0: {
        synchronized(this) {
          mDirtyFlags |= 0x1L;
        }
        return true;
      }
    }
    return false;
  }
  private boolean onChangeHeaderLayout(CommonHeaderBinding HeaderLayout, int fieldId) {
    switch (fieldId) {
      case 0: {
        synchronized(this) {
          mDirtyFlags |= 0x2L;
        }
        return true;
      }
    }
    return false;
  }
  private boolean onChangeViewModelName(MutableLiveData<String> ViewModelName, int fieldId) {
    switch (fieldId) {
      case 0: {
        synchronized(this) {
          mDirtyFlags |= 0x4L;
        }
        return true;
      }
    }
    return false;
  }
  private boolean onChangeViewModelDescriptionKey(MutableLiveData<String> ViewModelDescriptionKey,
      int fieldId) {
    switch (fieldId) {
      case 0: {
        synchronized(this) {
          mDirtyFlags |= 0x8L;
        }
        return true;
      }
    }
    return false;
  }

  @Override
  protected void executeBindings() {
    // The flags are copied and cleared under the lock, so a change that arrives during the pass
    // sets new bits and schedules another pass instead of being lost.
    long dirtyFlags = 0;
    synchronized(this) {
      dirtyFlags = mDirtyFlags;
      mDirtyFlags = 0;
    }
    java.lang.String viewModelAvatar = null;
    java.lang.String viewModelName = null;
    java.lang.String viewModelDescription = null;
    com.calsatra.di.vm.CreateStickerPackVM viewModel = mViewModel;

    // 0x3d is the union of the three read masks. Example: a name change sets 0x4; 0x4 & 0x3d is
    // nonzero, 0x4 & 0x31 is zero, 0x4 & 0x34 is 0x4 and 0x4 & 0x38 is zero, so only the name is
    // read and only editName is updated.
    if ((dirtyFlags & 0x3dL) != 0) {

        if ((dirtyFlags & 0x31L) != 0) {

                // read viewModel.description, the picked cover
                MutableLiveData<String> viewModelAvatar1 = null;
                if ((viewModel) != (null)) {
                    viewModelAvatar1 = viewModel.getDescription();
                }
                // Registration runs even when the LiveData is null, which removes the observer
                // left on a previous model's LiveData; slot 0 must match case 0 of onFieldChange.
                updateLiveDataRegistration(0, viewModelAvatar1);
                if ((viewModelAvatar1) != (null)) {
                    viewModelAvatar = viewModelAvatar1.getValue();
                }
        }
        if ((dirtyFlags & 0x34L) != 0) {

                // read viewModel.name
                MutableLiveData<String> viewModelName1 = null;
                if ((viewModel) != (null)) {
                    viewModelName1 = viewModel.getName();
                }
                // Slot 2 routes name changes to onChangeViewModelName, which sets 0x4.
                updateLiveDataRegistration(2, viewModelName1);
                if ((viewModelName1) != (null)) {
                    viewModelName = viewModelName1.getValue();
                }
        }
        // 0x38 is author, viewModel or initial.
        if ((dirtyFlags & 0x38L) != 0) {

                // read viewModel.author
                MutableLiveData<String> viewModelDescription1 = null;
                if ((viewModel) != (null)) {
                    viewModelDescription1 = viewModel.getAuthor();
                }
                // Slot 3 routes author changes to onChangeViewModelDescriptionKey, which sets 0x8.
                updateLiveDataRegistration(3, viewModelDescription1);
                if ((viewModelDescription1) != (null)) {
                    viewModelDescription = viewModelDescription1.getValue();
                }
        }
    }
    if ((dirtyFlags & 0x34L) != 0) {
            // setText skips text that has not changed, so an observer firing with the field's own
            // text leaves the cursor where it is.
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.editName, viewModelName);
    }
    if ((dirtyFlags & 0x20L) != 0) {
            // The watchers are attached only on the initial pass; each one calls its inverse
            // listener after the text changes.
            androidx.databinding.adapters.TextViewBindingAdapter.setTextWatcher(this.editName, (androidx.databinding.adapters.TextViewBindingAdapter.BeforeTextChanged)null, (androidx.databinding.adapters.TextViewBindingAdapter.OnTextChanged)null, (androidx.databinding.adapters.TextViewBindingAdapter.AfterTextChanged)null, editNameandroidTextAttrChanged);
            androidx.databinding.adapters.TextViewBindingAdapter.setTextWatcher(this.etPackInfo, (androidx.databinding.adapters.TextViewBindingAdapter.BeforeTextChanged)null, (androidx.databinding.adapters.TextViewBindingAdapter.OnTextChanged)null, (androidx.databinding.adapters.TextViewBindingAdapter.AfterTextChanged)null, etPackInfoandroidTextAttrChanged);
            // The header's icons and title are fixed resources, so they are set only on the
            // initial pass.
            this.header.setLeftIcon(androidx.appcompat.content.res.AppCompatResources.getDrawable(getRoot().getContext(), R.drawable.community_header_selector));
            this.header.setRightIcon(androidx.appcompat.content.res.AppCompatResources.getDrawable(getRoot().getContext(), R.drawable.back_button));
            this.header.setTitle(getRoot().getResources().getString(R.string.whatsticker_create_title));
    }
    if ((dirtyFlags & 0x38L) != 0) {
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.etPackInfo, viewModelDescription);
    }
    if ((dirtyFlags & 0x31L) != 0) {
            // The string is parsed as a Uri for the image; null clears the image.
            androidx.databinding.adapters.ImageViewBindingAdapter.setImageUri(this.makeStickerCover, viewModelAvatar);
    }
    // Runs the header's pending bindings in this pass, after its setters above have marked it
    // dirty.
    executeBindingsOn(header);
  }
  // dirty flag
  private  long mDirtyFlags = 0xffffffffffffffffL;
  /* flag mapping
      flag 0 (0x1L): viewModel.avatar
      flag 1 (0x2L): header
      flag 2 (0x4L): viewModel.name
      flag 3 (0x8L): viewModel.author
      flag 4 (0x10L): viewModel
      flag 5 (0x20L): initial bindings
    flag mapping end*/
}
