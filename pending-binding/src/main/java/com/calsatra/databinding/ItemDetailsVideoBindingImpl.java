package com.calsatra.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LifecycleOwner;
import com.calsatra.BR;
import com.calsatra.R;
import com.calsatra.view.IconButton2;
import com.ralvotro.arch.ui.views.StateButton;

public class ItemDetailsVideoBindingImpl extends ItemDetailsVideoBinding {

  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes;
  @Nullable
  private static final SparseIntArray sViewsWithIds;
  static {
    sIncludes = new ViewDataBinding.IncludedLayouts(17);
    sIncludes.setIncludes(0,
        new String[] {"layout_video_player", "layout_video_player"},
        new int[] {15, 16},
        new int[] {R.layout.layout_video_player, R.layout.layout_video_player});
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
    sViewsWithIds.put(R.id.tagText, 10);
    sViewsWithIds.put(R.id.tvContent, 11);
    sViewsWithIds.put(R.id.tvLikeCommentNum, 12);
    sViewsWithIds.put(R.id.tvLikeThrong, 13);
    sViewsWithIds.put(R.id.tvMore, 14);
  }
  // views
  @NonNull
  private final LinearLayout mboundView0;
  // dirty flag
  private long mDirtyFlags = 0xffffffffffffffffL;

  public ItemDetailsVideoBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
    this(bindingComponent, root, mapBindings(bindingComponent, root, 17, sIncludes, sViewsWithIds));
  }

  private ItemDetailsVideoBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    super(bindingComponent, root, 2
        , (IconButton2) bindings[1]
        , (View) bindings[2]
        , (StateButton) bindings[3]
        , (View) bindings[4]
        , (View) bindings[5]
        , (StateButton) bindings[6]
        , (TextView) bindings[7]
        , (LinearLayout) bindings[8]
        , (View) bindings[9]
        , (TextView) bindings[10]
        , (TextView) bindings[11]
        , (TextView) bindings[12]
        , (TextView) bindings[13]
        , (TextView) bindings[14]
        , (LayoutVideoPlayerBinding) bindings[15]
        , (LayoutVideoPlayerBinding) bindings[16]
        );
    this.mboundView0 = (LinearLayout) bindings[0];
    this.mboundView0.setTag(null);
    setContainedBinding(this.videoLayout);
    setContainedBinding(this.videoPlayerLayout);
    setRootTag(root);
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
      mDirtyFlags = 0x8L;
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
    if (BR.vm == variableId) {
      setVm((Object) variable);
    }
    else {
      variableSet = false;
    }
    return variableSet;
  }

  public void setVm(@Nullable Object vm) {
    this.mVm = vm;
    synchronized(this) {
      mDirtyFlags |= 0x4L;
    }
    notifyPropertyChanged(BR.vm);
    super.requestRebind();
  }

  @Override
  public void setLifecycleOwner(@Nullable LifecycleOwner lifecycleOwner) {
    super.setLifecycleOwner(lifecycleOwner);
    videoLayout.setLifecycleOwner(lifecycleOwner);
    videoPlayerLayout.setLifecycleOwner(lifecycleOwner);
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    switch (localFieldId) {
      case 0:
        return onChangeIncluded(0x1L, fieldId);
      case 1:
        return onChangeIncluded(0x2L, fieldId);
    }
    return false;
  }

  private boolean onChangeIncluded(long flag, int fieldId) {
    if (fieldId == BR._all) {
      synchronized(this) {
        mDirtyFlags |= flag;
      }
      return true;
    }
    return false;
  }

  @Override
  protected void executeBindings() {
    synchronized(this) {
      mDirtyFlags = 0;
    }
    executeBindingsOn(videoLayout);
    executeBindingsOn(videoPlayerLayout);
  }
}
