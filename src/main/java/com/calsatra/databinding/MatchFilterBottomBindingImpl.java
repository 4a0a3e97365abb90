/*
 * Connects the filter bottom layout to MatchFilterBottomBinding. mapBindings fills a ten-slot
 * array using the id table, and the private constructor casts the slots into the parent's nine
 * view fields. It then untags and registers the root and marks the binding dirty. Since nothing is
 * bound, a rebind only resets the dirty flag.
 */
package com.calsatra.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import com.calsatra.R;

public class MatchFilterBottomBindingImpl extends MatchFilterBottomBinding {

  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes;
  @Nullable
  private static final SparseIntArray sViewsWithIds;
  static {
    sIncludes = null;
    sViewsWithIds = new SparseIntArray();
    sViewsWithIds.put(R.id.bottom_sure, 1);
    sViewsWithIds.put(R.id.filter1, 2);
    sViewsWithIds.put(R.id.filter1Tv, 3);
    sViewsWithIds.put(R.id.filter2, 4);
    sViewsWithIds.put(R.id.filter2Tv, 5);
    sViewsWithIds.put(R.id.filter3, 6);
    sViewsWithIds.put(R.id.filter3Tv, 7);
    sViewsWithIds.put(R.id.filter4, 8);
    sViewsWithIds.put(R.id.filter4Tv, 9);
  }
  // views
  @NonNull
  private final LinearLayout mboundView0;
  // dirty flag
  private long mDirtyFlags = 0xffffffffffffffffL;

  public MatchFilterBottomBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
    this(bindingComponent, root, mapBindings(bindingComponent, root, 10, sIncludes, sViewsWithIds));
  }

  private MatchFilterBottomBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    // Each index matches the table: filter2Tv was put at 5, so bindings[5] is cast to TextView and
    // becomes filter2Tv. Reordering either side would break the pairing.
    super(bindingComponent, root, 0
        , (View) bindings[1]
        , (View) bindings[2]
        , (TextView) bindings[3]
        , (View) bindings[4]
        , (TextView) bindings[5]
        , (View) bindings[6]
        , (TextView) bindings[7]
        , (View) bindings[8]
        , (TextView) bindings[9]
        );
    this.mboundView0 = (LinearLayout) bindings[0];
    // Removes the root's layout tag now that mapBindings has used it.
    this.mboundView0.setTag(null);
    // Attaches this binding to the root view so it can be looked up from that view later.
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
