/*
 * Binds the plan A image editing layout, which nests a step-1 layout through an include.
 * mapBindings fills five slots: the root LinearLayout at 0, the included layout's
 * ViewEditImagePlanAStep1Binding at 1, and three id-tagged views at 2 to 4, which the private
 * constructor casts in the parent's argument order. invalidateAll, hasPendingBindings and
 * executeBindings handle this binding's own flag and then the child editImageStep1, and
 * setLifecycleOwner forwards the owner to that child too.
 */
package com.calsatra.databinding;

import android.util.SparseIntArray;
import android.view.View;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import com.calsatra.R;

public class FragmentEditImagePlanABindingImpl extends FragmentEditImagePlanABinding {

  @Nullable
  private static final IncludedLayouts sIncludes;
  @Nullable
  private static final SparseIntArray sViewsWithIds;
  static {
    sIncludes = new IncludedLayouts(5);
    // Registers one include on the root view at index 0: the layout named by the string and layout
    // id becomes a child binding stored in slot 1.
    sIncludes.setIncludes(0,
        new String[] {"view_edit_image_plan_a_step_1"},
        new int[] {1},
        new int[] {R.layout.view_edit_image_plan_a_step_1});
    sViewsWithIds = new SparseIntArray();
    sViewsWithIds.put(R.id.btCloseImag, 2);
    sViewsWithIds.put(R.id.done, 3);
    sViewsWithIds.put(R.id.handleImage, 4);
  }
  // views
  @NonNull
  private final android.widget.LinearLayout mboundView0;
  // dirty flag
  private long mDirtyFlags = 0xffffffffffffffffL;

  public FragmentEditImagePlanABindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
    this(bindingComponent, root, mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
  }

  private FragmentEditImagePlanABindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    super(bindingComponent, root, 0
        , (android.widget.ImageView) bindings[2]
        , (android.widget.TextView) bindings[3]
        , (com.calsatra.databinding.ViewEditImagePlanAStep1Binding) bindings[1]
        , (com.calsatra.image.edit.corpview.CropImageView) bindings[4]
        );
    this.mboundView0 = (android.widget.LinearLayout) bindings[0];
    this.mboundView0.setTag(null);
    setRootTag(root);
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
      mDirtyFlags = 0x1L;
    }
    editImageStep1.invalidateAll();
    requestRebind();
  }

  @Override
  public boolean hasPendingBindings() {
    synchronized(this) {
      if (mDirtyFlags != 0) {
        return true;
      }
    }
    // Reached only when this binding's own flag is zero; pending work in the child still counts as
    // pending here.
    return editImageStep1.hasPendingBindings();
  }

  @Override
  public boolean setVariable(int variableId, @Nullable Object variable)  {
    return true;
  }

  @Override
  public void setLifecycleOwner(@Nullable androidx.lifecycle.LifecycleOwner lifecycleOwner) {
    super.setLifecycleOwner(lifecycleOwner);
    editImageStep1.setLifecycleOwner(lifecycleOwner);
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
    // Clears this binding's own flag first, then runs any pending bindings of the child, so both
    // finish in one pass.
    executeBindingsOn(editImageStep1);
  }
}
