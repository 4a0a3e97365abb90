/*
 * Binds four LiveData strings of a WhatStickerVM into the screen and drives an included common
 * header. Bits 0x1 to 0x8 belong to the four LiveData slots, 0x10 to the model and 0x20 to a full
 * refresh. onFieldChange sets a slot's bit, and executeBindings runs the matching blocks (one
 * image load and three text updates), sets the header's left icon on a full refresh and then
 * always runs the header's own bindings. Invalidation, pending checks and the lifecycle owner are
 * forwarded to the header as well.
 */
package com.calsatra.databinding;

import android.util.SparseIntArray;
import android.view.View;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.MutableLiveData;
import com.calsatra.R;
import com.calsatra.di.vm.WhatStickerVM;

/**
 * Binds the pack page: tray image (publishResult), name (createResult), publisher (updateResult)
 * and sticker count (purgeCacheResult) of the WhatStickerVM.
 */
public class ActivityWhatStickerBindingImpl extends ActivityWhatStickerBinding {

  @Nullable
  private static final IncludedLayouts sIncludes;
  @Nullable
  private static final SparseIntArray sViewsWithIds;
  static {
    // Sixteen slots, indexes 0 to 15; the include list hangs off the root at 0 and puts the
    // common_header binding at 7, between the id-bearing views.
    sIncludes = new IncludedLayouts(16);
    sIncludes.setIncludes(0,
        new String[] {"common_header"},
        new int[] {7},
        new int[] {R.layout.common_header});
    sViewsWithIds = new SparseIntArray();
    sViewsWithIds.put(R.id.imgBack, 1);
    sViewsWithIds.put(R.id.btnEdit, 2);
    sViewsWithIds.put(R.id.tvFirst, 3);
    sViewsWithIds.put(R.id.btnPublish, 4);
    sViewsWithIds.put(R.id.btnShareSticker, 5);
    sViewsWithIds.put(R.id.tvThird, 6);
    sViewsWithIds.put(R.id.btnUpdateCache, 8);
    sViewsWithIds.put(R.id.layPublish, 9);
    sViewsWithIds.put(R.id.imgPreview, 10);
    sViewsWithIds.put(R.id.recyclerView, 11);
    sViewsWithIds.put(R.id.tvSixth, 12);
    sViewsWithIds.put(R.id.tvSeventh, 13);
    sViewsWithIds.put(R.id.tvEighth, 14);
    sViewsWithIds.put(R.id.tvNinth, 15);
  }
  // views
  @NonNull
  private final android.widget.LinearLayout mboundView0;
  // dirty flag
  private long mDirtyFlags = 0xffffffffffffffffL;

  public ActivityWhatStickerBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
    this(bindingComponent, root, mapBindings(bindingComponent, root, 16, sIncludes, sViewsWithIds));
  }

  private ActivityWhatStickerBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    // Four local slots, 0 to 3, for the LiveData. Index 7 is cast to CommonHeaderBinding because
    // mapBindings stores the include's binding there, not a view.
    super(bindingComponent, root, 4
        , (android.widget.ImageButton) bindings[1]
        , (android.widget.LinearLayout) bindings[2]
        , (android.widget.TextView) bindings[3]
        , (android.widget.LinearLayout) bindings[4]
        , (android.widget.LinearLayout) bindings[5]
        , (android.widget.TextView) bindings[6]
        , (com.calsatra.databinding.CommonHeaderBinding) bindings[7]
        , (android.widget.LinearLayout) bindings[8]
        , (android.widget.LinearLayout) bindings[9]
        , (android.widget.ImageView) bindings[10]
        , (androidx.recyclerview.widget.RecyclerView) bindings[11]
        , (android.widget.TextView) bindings[12]
        , (android.widget.TextView) bindings[13]
        , (android.widget.TextView) bindings[14]
        , (android.widget.TextView) bindings[15]
        );
    this.mboundView0 = (android.widget.LinearLayout) bindings[0];
    this.mboundView0.setTag(null);
    setRootTag(root);
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
      // 0x30 sets both the model bit and the refresh bit. The value masks 0x11 to 0x18 contain
      // 0x10 but not 0x20, so 0x20 alone would set the icon without loading any value.
      mDirtyFlags = 0x30L;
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
    // With no flags of its own left, pending work can only come from the header.
    return header.hasPendingBindings();
  }

  @Override
  public boolean setVariable(int variableId, @Nullable Object variable)  {
    // 9 is the id OwohFragment gives its view model.
    if (9 == variableId) {
      setVm((WhatStickerVM) variable);
      return true;
    }
    return false;
  }

  public void setVm(@Nullable WhatStickerVM Vm) {
    this.mVm = Vm;
    synchronized(this) {
      // 0x10 reruns the four value blocks and moves the registrations to the new model's LiveData;
      // the header icon is not set again.
      mDirtyFlags |= 0x10L;
    }
    notifyPropertyChanged(9);
    super.requestRebind();
  }

  @Override
  public void setLifecycleOwner(@Nullable LifecycleOwner lifecycleOwner) {
    super.setLifecycleOwner(lifecycleOwner);
    // Forwarded so the header's LiveData observers use the same owner.
    header.setLifecycleOwner(lifecycleOwner);
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    // Fields 0 to 3 are the four LiveData; each change marks its own flag.
    if (localFieldId >= 0 && localFieldId <= 3 && fieldId == 0) {
      synchronized(this) {
        // Example: slot 2 (updateResult) gives 1L << 2 = 0x4, which only the 0x14 block matches,
        // so only tvThird is refreshed.
        mDirtyFlags |= 1L << localFieldId;
      }
      return true;
    }
    // Any other slot or field id is not handled; false means no rebind is requested.
    return false;
  }

  @Override
  protected void executeBindings() {
    long dirtyFlags = 0;
    synchronized(this) {
      dirtyFlags = mDirtyFlags;
      mDirtyFlags = 0;
    }
    WhatStickerVM vm = mVm;
    // These stay null when there is no model or the LiveData holds no value, and the views then
    // receive null.
    String vmPublishResult = null;
    String vmCreateResult = null;
    String vmUpdateResult = null;
    String vmPurgeCacheResult = null;

    if ((dirtyFlags & 0x11L) != 0) {
      MutableLiveData<String> live = vm != null ? vm.getPublishResult() : null;
      // Registering a null LiveData removes the slot's observer, so after setVm(null) the old
      // model no longer updates the views.
      updateLiveDataRegistration(0, live);
      if (live != null) vmPublishResult = live.getValue();
      // The value is passed on as is, null included, with null as the third argument.
      com.calsatra.util.ImageBindingAdapters.loadWhatSticker(this.imgPreview, vmPublishResult, null);
    }
    if ((dirtyFlags & 0x12L) != 0) {
      MutableLiveData<String> live = vm != null ? vm.getCreateResult() : null;
      updateLiveDataRegistration(1, live);
      if (live != null) vmCreateResult = live.getValue();
      androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tvFirst, vmCreateResult);
    }
    if ((dirtyFlags & 0x14L) != 0) {
      MutableLiveData<String> live = vm != null ? vm.getUpdateResult() : null;
      updateLiveDataRegistration(2, live);
      if (live != null) vmUpdateResult = live.getValue();
      androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tvThird, vmUpdateResult);
    }
    if ((dirtyFlags & 0x18L) != 0) {
      MutableLiveData<String> live = vm != null ? vm.getPurgeCacheResult() : null;
      updateLiveDataRegistration(3, live);
      if (live != null) vmPurgeCacheResult = live.getValue();
      androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tvSixth, vmPurgeCacheResult);
    }
    if ((dirtyFlags & 0x20L) != 0) {
      // Resolved through AppCompatResources from the root's context, and only on a full refresh,
      // since it depends on no data.
      this.header.setLeftIcon(androidx.appcompat.content.res.AppCompatResources.getDrawable(getRoot().getContext(), R.drawable.community_header_selector));
    }
    // Runs after this binding's blocks on every pass, so the header's pending changes are applied
    // in the same pass.
    executeBindingsOn(header);
  }
}
