/*
 * Binds a LinearLayout root and twelve views found by id. The id map numbers blank1 to title as
 * slots 1 to 12 in declaration order, mapBindings fills a thirteen-slot array, and the private
 * constructor casts each slot to its field type. A single dirty bit under this object's lock
 * tracks whether the queued rebind has run, and executeBindings only clears it.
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
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import com.calsatra.R;

public class ViewRowBindingImpl extends ViewRowBinding {

  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes;
  @Nullable
  private static final SparseIntArray sViewsWithIds;
  static {
    sIncludes = null;
    sViewsWithIds = new SparseIntArray();
    sViewsWithIds.put(R.id.blank1, 1);
    sViewsWithIds.put(R.id.blank2, 2);
    sViewsWithIds.put(R.id.blank5, 3);
    sViewsWithIds.put(R.id.blank6, 4);
    sViewsWithIds.put(R.id.blank7, 5);
    sViewsWithIds.put(R.id.blank8, 6);
    sViewsWithIds.put(R.id.content, 7);
    sViewsWithIds.put(R.id.divider, 8);
    sViewsWithIds.put(R.id.itemInterior, 9);
    sViewsWithIds.put(R.id.itemLeft, 10);
    sViewsWithIds.put(R.id.itemRight, 11);
    // Slot numbers must follow the parameter order of the ViewRowBinding constructor; for example,
    // slot 7 is cast to TextView and becomes content, and slot 8 becomes divider.
    sViewsWithIds.put(R.id.title, 12);
  }
  // views
  @NonNull
  private final LinearLayout mboundView0;
  // dirty flag
  private long mDirtyFlags = 0xffffffffffffffffL;

  public ViewRowBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
    // Thirteen slots: the root at 0 plus twelve ids.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 13, sIncludes, sViewsWithIds));
  }

  private ViewRowBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    super(bindingComponent, root, 0
        , (View) bindings[1]
        , (View) bindings[2]
        , (View) bindings[3]
        , (View) bindings[4]
        , (View) bindings[5]
        , (View) bindings[6]
        , (TextView) bindings[7]
        , (View) bindings[8]
        , (FrameLayout) bindings[9]
        , (ImageView) bindings[10]
        , (ImageView) bindings[11]
        , (TextView) bindings[12]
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
    // No variable id is handled, so setVariable reports false for all ids.
    return variableSet;
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    return false;
  }

  @Override
  protected void executeBindings() {
    synchronized(this) {
      // Resets the flags so hasPendingBindings returns false until the next invalidateAll.
      mDirtyFlags = 0;
    }
  }
}
