/*
 * Binds a nearby user row. mapBindings fills ten slots from the root and a table of nine ids, and
 * the private constructor casts slots 1 to 9 into the base class views. A UserAround value set
 * through setUser or setVariable(BR.data) is stored in mUser. Dirty bit 0x1 marks the user and 0x2
 * a full invalidation. executeBindings only clears both bits.
 */
package com.calsatra.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import com.calsatra.BR;
import com.calsatra.R;
import com.calsatra.model.UserAround;
import com.calsatra.view.CrescentMoonPhotoSetView;
import com.qmuiteam.qmui.widget.QMUIRadiusImageView;

public class ItemNearbyUserBindingImpl extends ItemNearbyUserBinding {

  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes;
  @Nullable
  private static final SparseIntArray sViewsWithIds;
  static {
    sIncludes = null;
    sViewsWithIds = new SparseIntArray();
    // Slot numbers follow insertion order. For example, R.id.avatar is slot 3 and is cast to
    // QMUIRadiusImageView, while R.id.infoLayout in slot 4 becomes a LinearLayout.
    sViewsWithIds.put(R.id.photoSet, 1);
    sViewsWithIds.put(R.id.nameText, 2);
    sViewsWithIds.put(R.id.avatar, 3);
    sViewsWithIds.put(R.id.infoLayout, 4);
    sViewsWithIds.put(R.id.icon1, 5);
    sViewsWithIds.put(R.id.icon2, 6);
    sViewsWithIds.put(R.id.icon3, 7);
    sViewsWithIds.put(R.id.tagText1, 8);
    sViewsWithIds.put(R.id.tagText2, 9);
  }
  // views
  @NonNull
  private final LinearLayout mboundView0;
  // dirty flag
  private long mDirtyFlags = 0xffffffffffffffffL;

  public ItemNearbyUserBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
    // Ten slots: the root in slot 0 plus the nine ids.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 10, sIncludes, sViewsWithIds));
  }

  private ItemNearbyUserBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    super(bindingComponent, root, 0
        , (CrescentMoonPhotoSetView) bindings[1]
        , (TextView) bindings[2]
        , (QMUIRadiusImageView) bindings[3]
        , (LinearLayout) bindings[4]
        , (ImageView) bindings[5]
        , (ImageView) bindings[6]
        , (ImageView) bindings[7]
        , (TextView) bindings[8]
        , (TextView) bindings[9]
        );
    this.mboundView0 = (LinearLayout) bindings[0];
    // The root's layout tag is cleared, and setRootTag then attaches this binding to the root
    // view.
    this.mboundView0.setTag(null);
    setRootTag(root);
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
      // 0x2 marks a full invalidation, kept apart from the 0x1 user bit.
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
    // The user variable is registered under BR.data. Other ids return false and leave the state
    // unchanged, and a value that is not a UserAround fails the cast.
    if (BR.data == variableId) {
      setUser((UserAround) variable);
    }
    else {
      variableSet = false;
    }
    return variableSet;
  }

  public void setUser(@Nullable UserAround user) {
    this.mUser = user;
    synchronized(this) {
      // OR keeps a pending 0x2, so invalidateAll followed by setUser leaves 0x3 until the next
      // bind pass.
      mDirtyFlags |= 0x1L;
    }
    // Observers hear about BR.data before the rebind is scheduled.
    notifyPropertyChanged(BR.data);
    super.requestRebind();
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    return false;
  }

  @Override
  protected void executeBindings() {
    synchronized(this) {
      mDirtyFlags = 0;
    }
  }
}
