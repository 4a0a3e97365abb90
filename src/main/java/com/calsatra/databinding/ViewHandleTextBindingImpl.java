/*
 * Binds the text-editing panel, a LinearLayout root with eight child views found by id. The public
 * constructor maps nine slots. The private one casts slots 1 to 8, in the id table's order, onto
 * the base constructor's parameters and keeps slot 0 as the root. invalidateAll then sets one
 * dirty bit and requests a rebind. With no variables or observed fields, that rebind only clears
 * the bit.
 */
package com.calsatra.databinding;

import android.util.SparseIntArray;
import android.view.View;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import com.calsatra.R;

public class ViewHandleTextBindingImpl extends ViewHandleTextBinding {

  @Nullable
  private static final IncludedLayouts sIncludes;
  @Nullable
  private static final SparseIntArray sViewsWithIds;
  static {
    sIncludes = null;
    sViewsWithIds = new SparseIntArray();
    sViewsWithIds.put(R.id.border, 1);
    sViewsWithIds.put(R.id.borderColorPicker, 2);
    sViewsWithIds.put(R.id.borderLl, 3);
    sViewsWithIds.put(R.id.borderWidthProgress, 4);
    sViewsWithIds.put(R.id.color, 5);
    sViewsWithIds.put(R.id.colorProgress, 6);
    sViewsWithIds.put(R.id.edit_text, 7);
    sViewsWithIds.put(R.id.font, 8);
  }
  // views
  @NonNull
  private final android.widget.LinearLayout mboundView0;
  // dirty flag
  private long mDirtyFlags = 0xffffffffffffffffL;

  public ViewHandleTextBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
    // Nine slots: the root plus eight ids, so 1 + 8 = 9.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 9, sIncludes, sViewsWithIds));
  }

  private ViewHandleTextBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    // Slots 2, 4 and 6 are cast to ColorPickerView, so each id in those positions must belong to a
    // view of that type in the layout, or the cast fails during construction.
    super(bindingComponent, root, 0
        , (android.widget.TextView) bindings[1]
        , (com.calsatra.camera.ColorPickerView) bindings[2]
        , (android.widget.LinearLayout) bindings[3]
        , (com.calsatra.camera.ColorPickerView) bindings[4]
        , (android.widget.TextView) bindings[5]
        , (com.calsatra.camera.ColorPickerView) bindings[6]
        , (android.widget.EditText) bindings[7]
        , (android.widget.TextView) bindings[8]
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
    requestRebind();
  }

  @Override
  public boolean hasPendingBindings() {
    synchronized(this) {
      // Returns the test directly under the lock, which gives the same result as the two-step
      // check in the other bindings.
      return mDirtyFlags != 0;
    }
  }

  @Override
  public boolean setVariable(int variableId, @Nullable Object variable)  {
    return false;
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
