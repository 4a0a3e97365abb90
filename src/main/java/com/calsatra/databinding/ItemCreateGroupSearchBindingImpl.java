/*
 * Shows a SearchItem in a row: the profile picture goes to an ImageView through
 * ImageBindingAdapters.loadHeadImage, and the name becomes the CheckBox text. setData, called
 * directly or through setVariable with id 2, stores the item, sets dirty bit 0x1 and requests a
 * rebind. invalidateAll sets bit 0x2. executeBindings copies and clears the flags under the lock,
 * then refreshes both views when either bit is set.
 */
package com.calsatra.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.CheckBox;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;
import com.calsatra.owohim.business.search.SearchItem;
import com.calsatra.util.ImageBindingAdapters;

/** A person found by the IM searches: their head and name, from the list's data variable (2). */
public class ItemCreateGroupSearchBindingImpl extends ItemCreateGroupSearchBinding {

  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes;
  @Nullable
  private static final android.util.SparseIntArray sViewsWithIds;
  static {
    sIncludes = null;
    sViewsWithIds = null;
  }
  // views
  @NonNull
  private final LinearLayout mboundView0;
  @NonNull
  private final ImageView mboundView1;
  // dirty flag
  private long mDirtyFlags = 0xffffffffffffffffL;

  public ItemCreateGroupSearchBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
    // The 3 slots hold the root at 0, the ImageView at 1 and the CheckBox at 2, found by their
    // tags because sViewsWithIds is null.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
  }

  private ItemCreateGroupSearchBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    // The CheckBox from slot 2 goes to the base class, which exposes it as chk.
    super(bindingComponent, root, 0
        , (CheckBox) bindings[2]
        );
    this.mboundView0 = (LinearLayout) bindings[0];
    this.mboundView0.setTag(null);
    this.mboundView1 = (ImageView) bindings[1];
    this.mboundView1.setTag(null);
    this.chk.setTag(null);
    setRootTag(root);
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
      // Bit 0x2 stands for a full refresh, separate from the 0x1 set by setData.
      mDirtyFlags = 0x2L;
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
  public boolean setVariable(int variableId, @Nullable Object variable)  {
    boolean variableSet = true;
    // Any other id returns false; a non-SearchItem value under id 2 makes the cast throw
    // ClassCastException.
    if (2 == variableId) {
      setData((SearchItem) variable);
    }
    else {
      variableSet = false;
    }
    return variableSet;
  }

  public void setData(@Nullable SearchItem data) {
    this.mData = data;
    synchronized(this) {
      // Setting the bit under the lock keeps it from being lost while executeBindings copies and
      // clears the flags.
      mDirtyFlags |= 0x1L;
    }
    notifyPropertyChanged(2);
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
      // Copying and clearing together means a change that arrives while views update sets a fresh
      // bit and causes another pass.
      dirtyFlags = mDirtyFlags;
      mDirtyFlags = 0;
    }
    SearchItem data = mData;
    // Mask 0x3 covers setData (0x1) and invalidateAll (0x2); after construction the flags are 0x2,
    // and 0x2 & 0x3 is nonzero, so the first pass draws the row even if setData was never called.
    if ((dirtyFlags & 0x3L) != 0) {
      // A null item passes null for both picture and name, so the calls still run instead of
      // leaving the previous values in place.
      String profilePicture = data != null ? data.getProfilePicture() : null;
      String name = data != null ? data.getName() : null;
      ImageBindingAdapters.loadHeadImage(this.mboundView1, profilePicture, null);
      TextViewBindingAdapter.setText(this.chk, name);
    }
  }
}
