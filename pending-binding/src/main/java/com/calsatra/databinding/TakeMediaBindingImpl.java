package com.calsatra.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LifecycleOwner;
import com.calsatra.BR;
import com.calsatra.R;
import com.calsatra.video.widget.AspectFrameLayout;
import com.calsatra.video.widget.RecordProgressView;

public class TakeMediaBindingImpl extends TakeMediaBinding {

  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes;
  @Nullable
  private static final SparseIntArray sViewsWithIds;
  static {
    sIncludes = new ViewDataBinding.IncludedLayouts(6);
    sIncludes.setIncludes(0,
        new String[] {"view_preview_bottom", "view_preview_top"},
        new int[] {3, 4},
        new int[] {R.layout.view_preview_bottom, R.layout.view_preview_top});
    sViewsWithIds = new SparseIntArray();
    sViewsWithIds.put(R.id.bottomIndicator, 1);
    sViewsWithIds.put(R.id.layoutAspect, 2);
    sViewsWithIds.put(R.id.mRecordProgBar, 5);
  }
  // views
  @NonNull
  private final LinearLayout mboundView0;
  // dirty flag
  private long mDirtyFlags = 0xffffffffffffffffL;

  public TakeMediaBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
    this(bindingComponent, root, mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
  }

  private TakeMediaBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    super(bindingComponent, root, 2
        , (View) bindings[1]
        , (AspectFrameLayout) bindings[2]
        , (ViewPreviewBottomBinding) bindings[3]
        , (ViewPreviewTopBinding) bindings[4]
        , (RecordProgressView) bindings[5]
        );
    this.mboundView0 = (LinearLayout) bindings[0];
    this.mboundView0.setTag(null);
    setContainedBinding(this.layoutBottom);
    setContainedBinding(this.layoutTop);
    setRootTag(root);
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
      mDirtyFlags = 0x4L;
    }
    layoutBottom.invalidateAll();
    layoutTop.invalidateAll();
    requestRebind();
  }

  @Override
  public boolean hasPendingBindings() {
    synchronized(this) {
      if (mDirtyFlags != 0) {
        return true;
      }
    }
    if (layoutBottom.hasPendingBindings()) {
      return true;
    }
    if (layoutTop.hasPendingBindings()) {
      return true;
    }
    return false;
  }

  @Override
  public boolean setVariable(int variableId, @Nullable Object variable)  {
    boolean variableSet = true;
    variableSet = false;
    return variableSet;
  }

  @Override
  public void setLifecycleOwner(@Nullable LifecycleOwner lifecycleOwner) {
    super.setLifecycleOwner(lifecycleOwner);
    layoutBottom.setLifecycleOwner(lifecycleOwner);
    layoutTop.setLifecycleOwner(lifecycleOwner);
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
    executeBindingsOn(layoutBottom);
    executeBindingsOn(layoutTop);
  }
}
