/*
 * Wires the camera layout to its binding: mapBindings walks the root view once into an 11-slot
 * array, with the root LinearLayout in slot 0 and the ten id-tagged views in slots 1 to 10. The
 * private constructor casts each slot to the type the parent expects. Nothing is bound from data,
 * so the only state is mDirtyFlags: set to 1 by invalidateAll during construction and cleared by
 * executeBindings, with hasPendingBindings reporting whether it is non-zero.
 */
package com.calsatra.databinding;

import android.util.SparseIntArray;
import android.view.SurfaceView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import com.calsatra.R;

public class FragmentCameraBindingImpl extends FragmentCameraBinding {

  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes;
  @Nullable
  private static final SparseIntArray sViewsWithIds;
  static {
    sIncludes = null;
    sViewsWithIds = new SparseIntArray();
    // Slot numbers here must match the cast order in the private constructor; album at slot 1
    // becomes the first view argument.
    sViewsWithIds.put(R.id.album, 1);
    sViewsWithIds.put(R.id.back, 2);
    sViewsWithIds.put(R.id.camera, 3);
    sViewsWithIds.put(R.id.flash_light, 4);
    sViewsWithIds.put(R.id.reverse_lens, 5);
    sViewsWithIds.put(R.id.shoot, 6);
    sViewsWithIds.put(R.id.sound_a, 7);
    sViewsWithIds.put(R.id.sound_b, 8);
    sViewsWithIds.put(R.id.sound_c, 9);
    sViewsWithIds.put(R.id.sound_d, 10);
  }
  // views
  @NonNull
  private final LinearLayout mboundView0;
  // dirty flag
  private long mDirtyFlags = 0xffffffffffffffffL;

  public FragmentCameraBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
    // 11 is one more than the highest slot, 10, so every id above has a place in the array.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 11, sIncludes, sViewsWithIds));
  }

  private FragmentCameraBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    // A view whose class differs from its cast, for example a camera id on something other than a
    // SurfaceView, fails here with ClassCastException.
    super(bindingComponent, root, 0
        , (ImageView) bindings[1]
        , (ImageView) bindings[2]
        , (SurfaceView) bindings[3]
        , (ImageView) bindings[4]
        , (ImageView) bindings[5]
        , (ImageView) bindings[6]
        , (View) bindings[7]
        , (View) bindings[8]
        , (View) bindings[9]
        , (View) bindings[10]
        );
    this.mboundView0 = (LinearLayout) bindings[0];
    this.mboundView0.setTag(null);
    setRootTag(root);
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
      mDirtyFlags = 0x1L;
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
    variableSet = false;
    return variableSet;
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
