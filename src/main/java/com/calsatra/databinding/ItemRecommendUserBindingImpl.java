/*
 * Binds a FollowersItem to a recommended-user row: the profile picture goes to the head image and
 * the name to an unnamed TextView. The constructor resolves nineteen views by index, passes
 * seventeen to the base class and keeps the root and the name view. setItem or setVariable marks
 * bit 0x1 and schedules a rebind; executeBindings then reads the item once and updates both views.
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
import com.calsatra.model.FollowersItem;
import com.calsatra.view.CrescentMoonPhotoSetView;
import com.ralvotro.arch.ui.views.StateButton;

public class ItemRecommendUserBindingImpl extends ItemRecommendUserBinding {

  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes;
  @Nullable
  private static final SparseIntArray sViewsWithIds;
  static {
    sIncludes = null;
    // Maps each view id to its slot in the bindings array; slots 1 to 17 follow this order into
    // the base constructor, slot 0 is the root and slot 18 is the name view, which has no id.
    sViewsWithIds = new SparseIntArray();
    sViewsWithIds.put(R.id.cpsvPhotoSet, 1);
    sViewsWithIds.put(R.id.follow, 2);
    sViewsWithIds.put(R.id.head, 3);
    sViewsWithIds.put(R.id.ivIsVideo1, 4);
    sViewsWithIds.put(R.id.ivIsVideo2, 5);
    sViewsWithIds.put(R.id.ivIsVideo3, 6);
    sViewsWithIds.put(R.id.ivPost1, 7);
    sViewsWithIds.put(R.id.ivPost2, 8);
    sViewsWithIds.put(R.id.ivPost3, 9);
    sViewsWithIds.put(R.id.llPost, 10);
    sViewsWithIds.put(R.id.photo1, 11);
    sViewsWithIds.put(R.id.photo2, 12);
    sViewsWithIds.put(R.id.photo3, 13);
    sViewsWithIds.put(R.id.photoSetView, 14);
    sViewsWithIds.put(R.id.tvIsArticle1, 15);
    sViewsWithIds.put(R.id.tvIsArticle2, 16);
    sViewsWithIds.put(R.id.tvIsArticle3, 17);
  }
  // views
  @NonNull
  private final LinearLayout mboundView0;
  @NonNull
  private final TextView mboundView18;
  // dirty flag
  private long mDirtyFlags = 0xffffffffffffffffL;

  public ItemRecommendUserBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
    // 19 slots: the root, the seventeen id views and the name TextView.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 19, sIncludes, sViewsWithIds));
  }

  private ItemRecommendUserBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    super(bindingComponent, root, 0
        , (CrescentMoonPhotoSetView) bindings[1]
        , (StateButton) bindings[2]
        , (ImageView) bindings[3]
        , (ImageView) bindings[4]
        , (ImageView) bindings[5]
        , (ImageView) bindings[6]
        , (ImageView) bindings[7]
        , (ImageView) bindings[8]
        , (ImageView) bindings[9]
        , (LinearLayout) bindings[10]
        , (ImageView) bindings[11]
        , (ImageView) bindings[12]
        , (ImageView) bindings[13]
        , (CrescentMoonPhotoSetView) bindings[14]
        , (TextView) bindings[15]
        , (TextView) bindings[16]
        , (TextView) bindings[17]
        );
    this.mboundView0 = (LinearLayout) bindings[0];
    this.mboundView0.setTag(null);
    this.mboundView18 = (TextView) bindings[18];
    this.mboundView18.setTag(null);
    setRootTag(root);
    // The first pass writes both views even while the item is still null.
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
      // Bit 0x2 means a full rebind and is kept apart from bit 0x1, which setItem uses for the
      // item.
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
    // Only BR.data is accepted and it routes to setItem; a value that is not a FollowersItem fails
    // the cast with ClassCastException.
    if (BR.data == variableId) {
      setItem((FollowersItem) variable);
    }
    else {
      variableSet = false;
    }
    return variableSet;
  }

  public void setItem(@Nullable FollowersItem item) {
    this.mItem = item;
    synchronized(this) {
      // OR keeps bit 0x2 if a full rebind is still pending.
      mDirtyFlags |= 0x1L;
    }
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
      // Snapshot and clear in one locked step; a setItem arriving later in the pass sets 0x1 again
      // and schedules another pass, so no change is lost.
      dirtyFlags = mDirtyFlags;
      mDirtyFlags = 0;
    }
    FollowersItem item = mItem;
    String itemProfilePicture = null;
    String itemName = null;
    // Example: after a pass the flags are 0; setItem makes them 0x1, and 0x1 & 0x3 is non-zero, so
    // both views are rewritten.
    if ((dirtyFlags & 0x3L) != 0) {
      // With a null item both values stay null, so loadHeadImage receives a null picture and the
      // name view gets null text.
      if (item != null) {
        itemProfilePicture = item.getProfilePicture();
        itemName = item.getName();
      }
      com.calsatra.util.ImageBindingAdapters.loadHeadImage(this.head, itemProfilePicture, null);
      androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView18, itemName);
    }
  }
}
