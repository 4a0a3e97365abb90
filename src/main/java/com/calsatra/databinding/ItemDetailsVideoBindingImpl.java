/*
 * Binds a video-details item to a VideoDetailsAdapterVM: the vm's description LiveData fills
 * description and vm.buildLikeText fills tvLikeThrong. Two included video-player bindings are
 * refreshed in the same pass. Dirty bits record what changed: 0x1 and 0x2 for the included
 * layouts, 0x4 for the description LiveData, 0x8 for a new vm and 0x10 for a full invalidation.
 * executeBindings copies and clears the bits, uses masks to decide which texts to recompute,
 * re-registers the LiveData under local field 2, and then runs the included bindings.
 * setLifecycleOwner and invalidateAll are forwarded to both included bindings so they follow this
 * binding.
 */
package com.calsatra.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.MutableLiveData;
import com.calsatra.R;
import com.calsatra.di.vm.VideoDetailsAdapterVM;
import com.calsatra.view.IconButton2;
import com.ralvotro.arch.ui.views.StateButton;

public class ItemDetailsVideoBindingImpl extends ItemDetailsVideoBinding {

  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes;
  @Nullable
  private static final SparseIntArray sViewsWithIds;
  static {
    // The include table spans 18 slots; both included layouts sit under the root (slot 0) and take
    // slots 16 and 17.
    sIncludes = new ViewDataBinding.IncludedLayouts(18);
    sIncludes.setIncludes(0,
        new String[] {"layout_video_player", "layout_video_player"},
        new int[] {16, 17},
        new int[] {R.layout.layout_video_player, R.layout.layout_video_player});
    // Maps view ids to slots 1 to 15 so mapBindings finds these views by id rather than by tag.
    sViewsWithIds = new SparseIntArray();
    sViewsWithIds.put(R.id.btnFocus, 1);
    sViewsWithIds.put(R.id.comment, 2);
    sViewsWithIds.put(R.id.follow, 3);
    sViewsWithIds.put(R.id.fullscreen, 4);
    sViewsWithIds.put(R.id.like, 5);
    sViewsWithIds.put(R.id.likeButton, 6);
    sViewsWithIds.put(R.id.likeCount, 7);
    sViewsWithIds.put(R.id.llPersonalInfo, 8);
    sViewsWithIds.put(R.id.repeat, 9);
    sViewsWithIds.put(R.id.description, 10);
    sViewsWithIds.put(R.id.tagText, 11);
    sViewsWithIds.put(R.id.tvContent, 12);
    sViewsWithIds.put(R.id.tvLikeCommentNum, 13);
    sViewsWithIds.put(R.id.tvLikeThrong, 14);
    sViewsWithIds.put(R.id.tvMore, 15);
  }
  // views
  @NonNull
  private final LinearLayout mboundView0;
  // dirty flag
  private long mDirtyFlags = 0xffffffffffffffffL;

  public ItemDetailsVideoBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
    this(bindingComponent, root, mapBindings(bindingComponent, root, 18, sIncludes, sViewsWithIds));
  }

  private ItemDetailsVideoBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    // A local field count of 3 reserves ids 0 and 1 for the included layouts and 2 for the
    // description LiveData, matching the cases in onFieldChange.
    super(bindingComponent, root, 3
        , (IconButton2) bindings[1]
        , (View) bindings[2]
        , (TextView) bindings[10]
        , (StateButton) bindings[3]
        , (View) bindings[4]
        , (View) bindings[5]
        , (StateButton) bindings[6]
        , (TextView) bindings[7]
        , (LinearLayout) bindings[8]
        , (View) bindings[9]
        , (TextView) bindings[11]
        , (TextView) bindings[12]
        , (TextView) bindings[13]
        , (TextView) bindings[14]
        , (TextView) bindings[15]
        , (LayoutVideoPlayerBinding) bindings[16]
        , (LayoutVideoPlayerBinding) bindings[17]
        );
    this.mboundView0 = (LinearLayout) bindings[0];
    this.mboundView0.setTag(null);
    setRootTag(root);
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
      // 0x10 is in both the 0x1c and the 0x18 mask, so a full invalidation refreshes both texts;
      // the included bindings keep their own flags and are invalidated separately.
      mDirtyFlags = 0x10L;
    }
    videoLayout.invalidateAll();
    videoPlayerLayout.invalidateAll();
    requestRebind();
  }

  @Override
  public boolean hasPendingBindings() {
    synchronized(this) {
      if (mDirtyFlags != 0) {
        return true;
      }
    }
    // Pending work in either included binding counts, because executeBindings runs them as part of
    // this pass.
    if (videoLayout.hasPendingBindings()) {
      return true;
    }
    if (videoPlayerLayout.hasPendingBindings()) {
      return true;
    }
    return false;
  }

  @Override
  public boolean setVariable(int variableId, @Nullable Object variable)  {
    boolean variableSet = true;
    // Only id 9 is accepted and it sets vm; any other id returns false.
    if (9 == variableId) {
      setVm((VideoDetailsAdapterVM) variable);
    }
    else {
      variableSet = false;
    }
    return variableSet;
  }

  public void setVm(@Nullable VideoDetailsAdapterVM vm) {
    this.mVm = vm;
    synchronized(this) {
      // Bit 0x8 causes the LiveData to be re-registered and the like text to be recomputed on the
      // next pass.
      mDirtyFlags |= 0x8L;
    }
    notifyPropertyChanged(9);
    super.requestRebind();
  }

  @Override
  public void setLifecycleOwner(@Nullable LifecycleOwner lifecycleOwner) {
    // LiveData registered by data binding is observed only with a lifecycle owner, so each
    // included binding is given the same owner as this one.
    super.setLifecycleOwner(lifecycleOwner);
    videoLayout.setLifecycleOwner(lifecycleOwner);
    videoPlayerLayout.setLifecycleOwner(lifecycleOwner);
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    // Each handler sets its bit and returns true only for fieldId 0; any other fieldId, or an
    // unknown localFieldId, returns false and causes no rebind.
    switch (localFieldId) {
      case 0 :
        return onChangeVideoLayout((LayoutVideoPlayerBinding) object, fieldId);
      case 1 :
        return onChangeVideoPlayerLayout((LayoutVideoPlayerBinding) object, fieldId);
      case 2 :
        return onChangeVmDescLiveData((MutableLiveData<String>) object, fieldId);
    }
    return false;
  }

  private boolean onChangeVideoLayout(LayoutVideoPlayerBinding videoLayout, int fieldId) {
    if (fieldId == 0) {
      synchronized(this) {
        mDirtyFlags |= 0x1L;
      }
      return true;
    }
    return false;
  }

  private boolean onChangeVideoPlayerLayout(LayoutVideoPlayerBinding videoPlayerLayout, int fieldId) {
    if (fieldId == 0) {
      synchronized(this) {
        mDirtyFlags |= 0x2L;
      }
      return true;
    }
    return false;
  }

  private boolean onChangeVmDescLiveData(MutableLiveData<String> vmDescLiveData, int fieldId) {
    if (fieldId == 0) {
      synchronized(this) {
        // Returning true tells the base class that the description change needs a rebind.
        mDirtyFlags |= 0x4L;
      }
      return true;
    }
    return false;
  }

  @Override
  protected void executeBindings() {
    long dirtyFlags = 0;
    synchronized(this) {
      dirtyFlags = mDirtyFlags;
      mDirtyFlags = 0;
    }
    VideoDetailsAdapterVM vm = mVm;
    // Both texts start as null, so a null vm or a null LiveData sets null text instead of skipping
    // the update.
    String vmDescLiveDataGetValue = null;
    String vmBuildLikeText = null;
    // Mask 0x1c = 0x4 | 0x8 | 0x10; when only the description changed, flags are 0x4, 0x4 & 0x1c
    // is nonzero so the description refreshes, while 0x4 & 0x18 is 0 and buildLikeText is not
    // called.
    if ((dirtyFlags & 0x1cL) != 0) {
      MutableLiveData<String> vmDescLiveData = null;
      if (vm != null) {
        vmDescLiveData = vm.getDescLiveData();
      }
      // Registering on every matching pass lets a new vm's LiveData replace the previous one under
      // id 2; passing null drops the old observation.
      updateLiveDataRegistration(2, vmDescLiveData);
      if (vmDescLiveData != null) {
        vmDescLiveDataGetValue = vmDescLiveData.getValue();
      }
      // The like text depends on the vm alone, so it is recomputed for bits 0x8 or 0x10 but not
      // for 0x4.
      if ((dirtyFlags & 0x18L) != 0 && vm != null) {
        vmBuildLikeText = vm.buildLikeText();
      }
    }
    if ((dirtyFlags & 0x1cL) != 0) {
      TextViewBindingAdapter.setText(this.description, vmDescLiveDataGetValue);
    }
    if ((dirtyFlags & 0x18L) != 0) {
      TextViewBindingAdapter.setText(this.tvLikeThrong, vmBuildLikeText);
    }
    // Included layouts bind after this binding's own views; bits 0x1 and 0x2 are read by no mask
    // here and only trigger this pass.
    executeBindingsOn(videoLayout);
    executeBindingsOn(videoPlayerLayout);
  }
}
