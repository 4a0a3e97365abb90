/*
 * Concrete binding for the edit-image plan B layout: it maps the inflated view tree into a 16-slot
 * array and casts each slot into the parent's fields. The layout has no variables and no observed
 * fields, so the only binding work is forwarding invalidation, pending checks, the lifecycle owner
 * and execution to the two included step bindings. Construction goes through the public
 * constructor, which maps the views before the private one reads the array.
 */
package com.calsatra.databinding;

import android.util.SparseIntArray;
import android.view.View;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.lifecycle.LifecycleOwner;
import com.calsatra.R;

public class FragmentEditImagePlanBBindingImpl extends FragmentEditImagePlanBBinding {

  @Nullable
  private static final IncludedLayouts sIncludes;
  @Nullable
  private static final SparseIntArray sViewsWithIds;
  static {
    // Slot count 16 covers the root (slot 0), the two includes (slots 1 and 2) and the 13 views
    // with ids (slots 3 to 15); it matches the count passed to mapBindings.
    sIncludes = new IncludedLayouts(16);
    // Includes found under the root (slot 0) are placed in slots 1 and 2, in the order of the
    // names given.
    sIncludes.setIncludes(0,
        new String[] {"view_edit_image_plan_b_step_1", "view_edit_image_plan_b_step_2"},
        new int[] {1, 2},
        new int[] {R.layout.view_edit_image_plan_b_step_1, R.layout.view_edit_image_plan_b_step_2});
    sViewsWithIds = new SparseIntArray();
    sViewsWithIds.put(R.id.back, 3);
    sViewsWithIds.put(R.id.bgView, 4);
    sViewsWithIds.put(R.id.brushContainingView, 5);
    sViewsWithIds.put(R.id.colorLl, 6);
    sViewsWithIds.put(R.id.colorProgress, 7);
    sViewsWithIds.put(R.id.container, 8);
    sViewsWithIds.put(R.id.drawingImageView, 9);
    sViewsWithIds.put(R.id.handleImage, 10);
    sViewsWithIds.put(R.id.next, 11);
    sViewsWithIds.put(R.id.progressPanel, 12);
    sViewsWithIds.put(R.id.stickerPanel, 13);
    sViewsWithIds.put(R.id.textStickerPanel, 14);
    sViewsWithIds.put(R.id.widthProgress, 15);
  }
  // views
  @NonNull
  private final android.widget.LinearLayout mboundView0;
  // dirty flag
  private long mDirtyFlags = 0xffffffffffffffffL;

  public FragmentEditImagePlanBBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
    this(bindingComponent, root, mapBindings(bindingComponent, root, 16, sIncludes, sViewsWithIds));
  }

  private FragmentEditImagePlanBBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    // Zero local fields: nothing here is observed, so onFieldChange never has work to do.
    super(bindingComponent, root, 0
        , (android.widget.ImageView) bindings[3]
        , (android.view.View) bindings[4]
        , (com.calsatra.camera.editimage.edit.widget.BrushView) bindings[5]
        , (android.widget.LinearLayout) bindings[6]
        , (com.calsatra.camera.ColorPickerView) bindings[7]
        , (android.widget.FrameLayout) bindings[8]
        , (com.calsatra.camera.editimage.edit.widget.DrawingImageView) bindings[9]
        , (com.calsatra.databinding.ViewEditImagePlanBStep1Binding) bindings[1]
        , (com.calsatra.databinding.ViewEditImagePlanBStep2Binding) bindings[2]
        , (android.widget.ImageView) bindings[10]
        , (android.widget.TextView) bindings[11]
        , (android.widget.LinearLayout) bindings[12]
        , (com.xinlan.imageeditlibrary.editimage.view.StickerView) bindings[13]
        , (com.xinlan.imageeditlibrary.editimage.view.TextStickerView) bindings[14]
        , (com.calsatra.camera.ColorPickerView) bindings[15]
        );
    this.mboundView0 = (android.widget.LinearLayout) bindings[0];
    this.mboundView0.setTag(null);
    setRootTag(root);
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
      // Bit 0x1 is the only flag this class uses; the children are invalidated too so one rebind
      // refreshes all three bindings.
      mDirtyFlags = 0x1L;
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
    // Pending if this binding or either included binding still has work.
    return editImageStep1.hasPendingBindings() || editImageStep2.hasPendingBindings();
  }

  @Override
  public boolean setVariable(int variableId, @Nullable Object variable)  {
    return true;
  }

  @Override
  public void setLifecycleOwner(@Nullable LifecycleOwner lifecycleOwner) {
    super.setLifecycleOwner(lifecycleOwner);
    editImageStep1.setLifecycleOwner(lifecycleOwner);
    editImageStep2.setLifecycleOwner(lifecycleOwner);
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
    executeBindingsOn(editImageStep1);
    executeBindingsOn(editImageStep2);
  }
}
