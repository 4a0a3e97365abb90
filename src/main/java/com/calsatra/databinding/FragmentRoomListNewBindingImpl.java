/*
 * Concrete binding for the room-list layout. In one mapBindings pass the constructor finds six
 * slots: the root, an inner LinearLayout, the included banner binding and three views found by id.
 * It hands these to the parent and then marks everything dirty. The layout declares no variables,
 * so a rebind here only clears its own flags and runs the banner binding's pending work. Changes
 * reported by the banner arrive as local field 0 and set a dirty bit, which makes this binding
 * report pending work.
 */
package com.calsatra.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LifecycleOwner;

import com.calsatra.R;
import com.calsatra.view.OwohCoordinatorLayout;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.ralvotro.arch.ui.views.BarView;

public class FragmentRoomListNewBindingImpl extends FragmentRoomListNewBinding {

  private static final ViewDataBinding.IncludedLayouts sIncludes;

  private static final SparseIntArray sViewsWithIds;

  private final LinearLayout mboundView0;

  private final LinearLayout mboundView1;

  /**
   * Starts with every bit set. The constructor's invalidateAll replaces it with 0x2 for a full
   * rebind, and 0x1 is later OR-ed in when the banner reports a change.
   */
  private long mDirtyFlags = -1L;

  static {
    // The include sits inside the view at slot 1, and its binding is stored in slot 2. The length
    // 6 must match the slot count given to mapBindings.
    sIncludes = new ViewDataBinding.IncludedLayouts(6);
    sIncludes.setIncludes(1, 
        new String[] {"include_room_list_banner_new"},
        new int[] {2},
        new int[] {R.layout.include_room_list_banner_new});
    sViewsWithIds = new SparseIntArray();
    sViewsWithIds.put(R.id.barView, 3);
    sViewsWithIds.put(R.id.smartRef, 4);
    sViewsWithIds.put(R.id.bcl, 5);
  }

  public FragmentRoomListNewBindingImpl(DataBindingComponent bindingComponent,
      View root) {
    this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
  }

  private FragmentRoomListNewBindingImpl(DataBindingComponent bindingComponent, View root,
      Object[] bindings) {
    // One local field, the banner binding, watched as local field 0. The casts depend on the slot
    // numbers set up in the static block.
    super(bindingComponent, root, 1
        , (IncludeRoomListBannerNewBinding) bindings[2], (BarView) bindings[3]
        , (OwohCoordinatorLayout) bindings[5], (SmartRefreshLayout) bindings[4]
        );
    this.mboundView0 = (LinearLayout) bindings[0];
    // The two LinearLayouts are found through binding tags, and clearing the tags removes those
    // markers once mapping is done.
    this.mboundView0.setTag(null);
    this.mboundView1 = (LinearLayout) bindings[1];
    this.mboundView1.setTag(null);
    setRootTag(root);
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
        mDirtyFlags = 0x2L;
    }
    // The banner is invalidated as well, so the rebind requested next refreshes both layouts
    // together.
    bannerBinding.invalidateAll();
    requestRebind();
  }

  @Override
  public boolean hasPendingBindings() {
    synchronized(this) {
        if (mDirtyFlags != 0) {
            return true;
        }
    }
    // Pending work in the banner counts as pending here even when this binding's own flags are
    // zero.
    if (bannerBinding.hasPendingBindings()) {
        return true;
    }
    return false;
  }

  @Override
  public boolean setVariable(int variableId, Object variable) {
    boolean variableSet = true;
      return variableSet;
  }

  @Override
  public void setLifecycleOwner(LifecycleOwner lifecycleOwner) {
    super.setLifecycleOwner(lifecycleOwner);
    // Passing the owner down keeps the banner's LiveData observers on the same lifecycle as this
    // layout.
    bannerBinding.setLifecycleOwner(lifecycleOwner);
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    switch (localFieldId) {
      case 0 :
        // Only local field 0 exists. Any other id is ignored and reports no change.
        return onChangeBanner((IncludeRoomListBannerNewBinding) object, fieldId);
    }
    return false;
  }
  private boolean onChangeBanner(IncludeRoomListBannerNewBinding Banner, int fieldId) {
    switch (fieldId) {
      // Only field id 0 is handled. It sets bit 0x1 and returns true, and other field ids leave
      // the flags alone.
      case 0: {
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        return true;
      }
    }
    return false;
  }

  @Override
  protected void executeBindings() {
    synchronized(this) {
        // The flags are cleared before the banner executes, so nothing of this layout's own is
        // bound. The banner then applies whatever it has pending.
        mDirtyFlags = 0;
    }
    executeBindingsOn(bannerBinding);
  }
}
