/*
 * setStickerItem, or setVariable with BR.data, stores the item and raises dirty bit 0x1, while
 * invalidateAll sets bit 0x2. executeBindings runs after requestRebind, takes and clears the flags
 * under the lock, and reloads makeStickerCover through loadWhatSticker if either bit was set.
 */
package com.calsatra.databinding;

import android.util.SparseIntArray;
import android.view.View;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import com.calsatra.BR;
import com.calsatra.R;
import com.calsatra.di.vm.StickerItemVM;

/** Binds one sticker tile: its picture (StickerItemVM.packUrl). */
public class ItemWhatstickerViewBindingImpl extends ItemWhatstickerViewBinding {

  @Nullable
  private static final IncludedLayouts sIncludes;
  @Nullable
  private static final SparseIntArray sViewsWithIds;
  static {
    sIncludes = null;
    sViewsWithIds = new SparseIntArray();
    sViewsWithIds.put(R.id.btnDeleteSticker, 1);
    sViewsWithIds.put(R.id.makeStickerCover, 2);
    sViewsWithIds.put(R.id.makeStickerDefault, 3);
  }
  // views
  @NonNull
  private final android.widget.LinearLayout mboundView0;
  // dirty flag
  private long mDirtyFlags = 0xffffffffffffffffL;

  public ItemWhatstickerViewBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
    this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
  }

  private ItemWhatstickerViewBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    super(bindingComponent, root, 0
        , (android.widget.Button) bindings[1]
        , (android.widget.ImageView) bindings[2]
        , (android.view.View) bindings[3]
        );
    this.mboundView0 = (android.widget.LinearLayout) bindings[0];
    this.mboundView0.setTag(null);
    setRootTag(root);
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
      // Bit 0x2 means refresh everything. For example, after the constructor the flags are 0x2,
      // 0x2 & 0x3 is nonzero, and the first pass loads with a null URL.
      mDirtyFlags = 0x2L;
    }
    requestRebind();
  }

  @Override
  public boolean hasPendingBindings() {
    synchronized(this) {
      return mDirtyFlags != 0;
    }
  }

  @Override
  public boolean setVariable(int variableId, @Nullable Object variable)  {
    if (BR.data == variableId) {
      // A variable that is not a StickerItemVM fails this cast with ClassCastException; null
      // passes and clears the item.
      setStickerItem((StickerItemVM) variable);
      return true;
    }
    return false;
  }

  public void setStickerItem(@Nullable StickerItemVM StickerItem) {
    this.mStickerItem = StickerItem;
    synchronized(this) {
      mDirtyFlags |= 0x1L;
    }
    // Observers of the data property hear of the new item before the scheduled view refresh runs.
    notifyPropertyChanged(BR.data);
    super.requestRebind();
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    return false;
  }

  @Override
  protected void executeBindings() {
    long dirtyFlags = 0;
    synchronized(this) {
      // Copying and then zeroing under one lock means a setter called during this pass raises a
      // fresh bit and schedules another pass.
      dirtyFlags = mDirtyFlags;
      mDirtyFlags = 0;
    }
    StickerItemVM stickerItem = mStickerItem;
    if ((dirtyFlags & 0x3L) != 0) {
      // A null item gives a null URL, which is passed on to loadWhatSticker unchanged.
      String url = stickerItem != null ? stickerItem.getPackUrl() : null;
      com.calsatra.util.ImageBindingAdapters.loadWhatSticker(this.makeStickerCover, url, null);
    }
  }
}
