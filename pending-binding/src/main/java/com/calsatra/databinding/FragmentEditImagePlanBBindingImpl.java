package com.calsatra.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LifecycleOwner;
import com.calsatra.BR;
import com.calsatra.R;
import com.calsatra.camera.ColorPickerView;
import com.calsatra.camera.editimage.edit.widget.BrushView;
import com.calsatra.camera.editimage.edit.widget.DrawingImageView;
import com.xinlan.imageeditlibrary.editimage.view.StickerView;
import com.xinlan.imageeditlibrary.editimage.view.TextStickerView;

public class FragmentEditImagePlanBBindingImpl extends FragmentEditImagePlanBBinding {

  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes;
  @Nullable
  private static final SparseIntArray sViewsWithIds;
  static {
    sIncludes = new ViewDataBinding.IncludedLayouts(16);
    sIncludes.setIncludes(0,
        new String[] {"view_edit_image_plan_b_step_1", "view_edit_image_plan_b_step_2"},
        new int[] {8, 9},
        new int[] {R.layout.view_edit_image_plan_b_step_1, R.layout.view_edit_image_plan_b_step_2});
    sViewsWithIds = new SparseIntArray();
    sViewsWithIds.put(R.id.back, 1);
    sViewsWithIds.put(R.id.bgView, 2);
    sViewsWithIds.put(R.id.brushContainingView, 3);
    sViewsWithIds.put(R.id.colorLl, 4);
    sViewsWithIds.put(R.id.colorProgress, 5);
    sViewsWithIds.put(R.id.container, 6);
    sViewsWithIds.put(R.id.drawingImageView, 7);
    sViewsWithIds.put(R.id.handleImage, 10);
    sViewsWithIds.put(R.id.next, 11);
    sViewsWithIds.put(R.id.progressPanel, 12);
    sViewsWithIds.put(R.id.stickerPanel, 13);
    sViewsWithIds.put(R.id.textStickerPanel, 14);
    sViewsWithIds.put(R.id.widthProgress, 15);
  }
  // views
  @NonNull
  private final LinearLayout mboundView0;
  // dirty flag
  private long mDirtyFlags = 0xffffffffffffffffL;

  public FragmentEditImagePlanBBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
    this(bindingComponent, root, mapBindings(bindingComponent, root, 16, sIncludes, sViewsWithIds));
  }

  private FragmentEditImagePlanBBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    super(bindingComponent, root, 2
        , (View) bindings[1]
        , (View) bindings[2]
        , (BrushView) bindings[3]
        , (LinearLayout) bindings[4]
        , (ColorPickerView) bindings[5]
        , (FrameLayout) bindings[6]
        , (DrawingImageView) bindings[7]
        , (ViewEditImagePlanBStep1Binding) bindings[8]
        , (ViewEditImagePlanBStep2Binding) bindings[9]
        , (ImageView) bindings[10]
        , (View) bindings[11]
        , (LinearLayout) bindings[12]
        , (StickerView) bindings[13]
        , (TextStickerView) bindings[14]
        , (ColorPickerView) bindings[15]
        );
    this.mboundView0 = (LinearLayout) bindings[0];
    this.mboundView0.setTag(null);
    setContainedBinding(this.editImageStep1);
    setContainedBinding(this.editImageStep2);
    setRootTag(root);
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
      mDirtyFlags = 0x4L;
    }
    editImageStep1.invalidateAll();
    editImageStep2.invalidateAll();
    requestRebind();
  }

  @Override
  public boolean hasPendingBindings() {
    synchronized(this) {
      if (mDirtyFlags != 0) {
        return true;
      }
    }
    if (editImageStep1.hasPendingBindings()) {
      return true;
    }
    if (editImageStep2.hasPendingBindings()) {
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
    editImageStep1.setLifecycleOwner(lifecycleOwner);
    editImageStep2.setLifecycleOwner(lifecycleOwner);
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
    executeBindingsOn(editImageStep1);
    executeBindingsOn(editImageStep2);
  }
}
