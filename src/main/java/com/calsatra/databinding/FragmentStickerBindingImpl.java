/*
 * Binds a sticker-editing layout whose only bound content is an included control-panel layout.
 * mapBindings fills ten slots from the static tables, and the constructor casts them to typed
 * fields and registers the panel as local field 0. Invalidation, pending-binding checks, the
 * lifecycle owner and binding execution are all passed on to the panel. The screen defines no
 * variables, so setVariable rejects every id.
 */
package com.calsatra.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LifecycleOwner;
import com.calsatra.BR;
import com.calsatra.R;
import com.xinlan.imageeditlibrary.editimage.view.StickerView;

public class FragmentStickerBindingImpl extends FragmentStickerBinding {

  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes;
  @Nullable
  private static final SparseIntArray sViewsWithIds;
  static {
    // Slot 3 takes the included panel's binding, slots 1, 2 and 4 to 9 are filled by view id, and
    // slot 0 is the root LinearLayout.
    sIncludes = new ViewDataBinding.IncludedLayouts(10);
    sIncludes.setIncludes(0,
        new String[] {"inclund_sticker_layout"},
        new int[] {3},
        new int[] {R.layout.inclund_sticker_layout});
    sViewsWithIds = new SparseIntArray();
    sViewsWithIds.put(R.id.back, 1);
    sViewsWithIds.put(R.id.container, 2);
    sViewsWithIds.put(R.id.next, 4);
    sViewsWithIds.put(R.id.titleTxt, 5);
    sViewsWithIds.put(R.id.totalContainerLayout, 6);
    sViewsWithIds.put(R.id.stickerView, 7);
    sViewsWithIds.put(R.id.baseLayout, 8);
    sViewsWithIds.put(R.id.imageView, 9);
  }
  // views
  @NonNull
  private final LinearLayout mboundView0;
  // dirty flag
  private long mDirtyFlags = 0xffffffffffffffffL;

  public FragmentStickerBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
    this(bindingComponent, root, mapBindings(bindingComponent, root, 10, sIncludes, sViewsWithIds));
  }

  private FragmentStickerBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    super(bindingComponent, root, 1
        , (ImageView) bindings[1]
        , (FrameLayout) bindings[2]
        , (InclundStickerLayoutBinding) bindings[3]
        , (ImageView) bindings[4]
        , (TextView) bindings[5]
        , (FrameLayout) bindings[6]
        , (StickerView) bindings[7]
        , (ConstraintLayout) bindings[8]
        , (ImageView) bindings[9]
        );
    this.mboundView0 = (LinearLayout) bindings[0];
    this.mboundView0.setTag(null);
    setContainedBinding(this.controlPanel);
    setRootTag(root);
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
      // The full-rebind bit is assigned rather than ORed, and the panel is invalidated too, so the
      // next pass also rebinds the panel fully through executeBindingsOn.
      mDirtyFlags = 0x2L;
    }
    controlPanel.invalidateAll();
    requestRebind();
  }

  @Override
  public boolean hasPendingBindings() {
    synchronized(this) {
      if (mDirtyFlags != 0) {
        return true;
      }
    }
    // Pending work is reported when either this binding's flags or the panel's are set.
    if (controlPanel.hasPendingBindings()) {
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
    // Passing the owner down lets the panel observe LiveData against the same lifecycle as the
    // screen.
    super.setLifecycleOwner(lifecycleOwner);
    controlPanel.setLifecycleOwner(lifecycleOwner);
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    switch (localFieldId) {
      case 0:
        return onChangeIncluded(0x1L, fieldId);
    }
    return false;
  }

  private boolean onChangeIncluded(long flag, int fieldId) {
    // Only a whole-object change to the panel counts; it sets bit 0x1, which executeBindings
    // clears without reading, because executeBindingsOn does the panel's work.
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
    executeBindingsOn(controlPanel);
  }
}
