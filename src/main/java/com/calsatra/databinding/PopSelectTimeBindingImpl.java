/*
 * Concrete binding that looks up eight child views by id, passes them to the base constructor and
 * keeps the root LinearLayout. Nothing is bound to data, so after construction its only work is
 * tracking one dirty bit that invalidateAll sets and executeBindings clears.
 */
package com.calsatra.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import com.calsatra.R;
import com.contrarywind.view.WheelView;

public class PopSelectTimeBindingImpl extends PopSelectTimeBinding {

  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes;
  @Nullable
  private static final SparseIntArray sViewsWithIds;
  static {
    sIncludes = null;
    // The ids take slots 1 to 8 in this order, so the five wheels land in slots 4 through 8.
    sViewsWithIds = new SparseIntArray();
    sViewsWithIds.put(R.id.cancel, 1);
    sViewsWithIds.put(R.id.sure, 2);
    sViewsWithIds.put(R.id.title, 3);
    sViewsWithIds.put(R.id.wheel1, 4);
    sViewsWithIds.put(R.id.wheel2, 5);
    sViewsWithIds.put(R.id.wheel3, 6);
    sViewsWithIds.put(R.id.wheel4, 7);
    sViewsWithIds.put(R.id.wheel5, 8);
  }
  // views
  @NonNull
  private final LinearLayout mboundView0;
  // dirty flag
  private long mDirtyFlags = 0xffffffffffffffffL;

  public PopSelectTimeBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
    // Nine slots: index 0 for the root and indexes 1 to 8 for the ids.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 9, sIncludes, sViewsWithIds));
  }

  private PopSelectTimeBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    // Slot 3 is the title and is cast to TextView; each cast must agree with the table, or
    // construction throws ClassCastException.
    super(bindingComponent, root, 0
        , (View) bindings[1]
        , (View) bindings[2]
        , (android.widget.TextView) bindings[3]
        , (WheelView) bindings[4]
        , (WheelView) bindings[5]
        , (WheelView) bindings[6]
        , (WheelView) bindings[7]
        , (WheelView) bindings[8]
        );
    this.mboundView0 = (LinearLayout) bindings[0];
    this.mboundView0.setTag(null);
    setRootTag(root);
    // Marks the binding dirty so a first rebind is scheduled.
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
    // All variable ids are rejected because none exist.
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
      // Clearing the flag is all a rebind does here.
      mDirtyFlags = 0;
    }
  }
}
