/*
 * Binds an event item whose 22 child views are found by id and passed to the base class, with the
 * root LinearLayout in slot 0. No variables or observed fields exist, so the binding only holds
 * view references. The constructor maps the views, clears the root tag and calls invalidateAll,
 * which sets dirty bit 0x1 and requests a pass. executeBindings only clears that bit, after which
 * hasPendingBindings returns false.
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
import com.ralvotro.arch.ui.views.StateButton;

public class ItemEventBindingImpl extends ItemEventBinding {

  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes;
  @Nullable
  private static final SparseIntArray sViewsWithIds;
  static {
    sIncludes = null;
    // Slots 1 to 22 follow the string order of the id names, so tv10 gets slot 4 ahead of tv2 at
    // slot 5; the constructor reads the slots in this same order.
    sViewsWithIds = new SparseIntArray();
    sViewsWithIds.put(R.id.iconBtn4, 1);
    sViewsWithIds.put(R.id.ns, 2);
    sViewsWithIds.put(R.id.tv1, 3);
    sViewsWithIds.put(R.id.tv10, 4);
    sViewsWithIds.put(R.id.tv2, 5);
    sViewsWithIds.put(R.id.tv3, 6);
    sViewsWithIds.put(R.id.tv4, 7);
    sViewsWithIds.put(R.id.tv5, 8);
    sViewsWithIds.put(R.id.tv6, 9);
    sViewsWithIds.put(R.id.tv7, 10);
    sViewsWithIds.put(R.id.tv8, 11);
    sViewsWithIds.put(R.id.tv9, 12);
    sViewsWithIds.put(R.id.tvHashtag1, 13);
    sViewsWithIds.put(R.id.tvHashtag10, 14);
    sViewsWithIds.put(R.id.tvHashtag2, 15);
    sViewsWithIds.put(R.id.tvHashtag3, 16);
    sViewsWithIds.put(R.id.tvHashtag4, 17);
    sViewsWithIds.put(R.id.tvHashtag5, 18);
    sViewsWithIds.put(R.id.tvHashtag6, 19);
    sViewsWithIds.put(R.id.tvHashtag7, 20);
    sViewsWithIds.put(R.id.tvHashtag8, 21);
    sViewsWithIds.put(R.id.tvHashtag9, 22);
  }
  // views
  @NonNull
  private final LinearLayout mboundView0;
  // dirty flag
  private long mDirtyFlags = 0xffffffffffffffffL;

  public ItemEventBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
    // 23 slots: the root plus the 22 id-mapped views.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 23, sIncludes, sViewsWithIds));
  }

  private ItemEventBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    // A local field count of 0 means nothing is observed.
    super(bindingComponent, root, 0
        , (StateButton) bindings[1]
        , (View) bindings[2]
        , (TextView) bindings[3]
        , (TextView) bindings[4]
        , (TextView) bindings[5]
        , (TextView) bindings[6]
        , (TextView) bindings[7]
        , (TextView) bindings[8]
        , (TextView) bindings[9]
        , (TextView) bindings[10]
        , (TextView) bindings[11]
        , (TextView) bindings[12]
        , (TextView) bindings[13]
        , (TextView) bindings[14]
        , (TextView) bindings[15]
        , (TextView) bindings[16]
        , (TextView) bindings[17]
        , (TextView) bindings[18]
        , (TextView) bindings[19]
        , (TextView) bindings[20]
        , (TextView) bindings[21]
        , (TextView) bindings[22]
        );
    this.mboundView0 = (LinearLayout) bindings[0];
    // The id-mapped children keep their tags; only the root tag is cleared.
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
    // Each variable id is rejected, since none is declared.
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
      // No view depends on data, so resetting the flag completes the pass.
      mDirtyFlags = 0;
    }
  }
}
