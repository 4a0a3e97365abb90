/*
 * Concrete post-content binding. An eight-slot mapBindings pass finds the root and seven children
 * with ids, and the constructor casts slots 1 to 7 into the base fields in order while keeping
 * slot 0 as the root LinearLayout. After tagging the root it calls invalidateAll. executeBindings
 * later only clears the flags, since the layout binds no variables.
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
import com.zhy.view.flowlayout.TagFlowLayout;
import com.calsatra.view.EllipsisView;

public class ItemSubPostContentBindingImpl extends ItemSubPostContentBinding {

  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes;
  @Nullable
  private static final SparseIntArray sViewsWithIds;
  static {
    sIncludes = null;
    // These slot numbers fix the cast order in the constructor. For example, who_like maps to slot
    // 4, which is cast to TextView and stored as whoLike, so renumbering an entry means changing
    // the matching cast.
    sViewsWithIds = new SparseIntArray();
    sViewsWithIds.put(R.id.contentEllipsis, 1);
    sViewsWithIds.put(R.id.flowLayout, 2);
    sViewsWithIds.put(R.id.like, 3);
    sViewsWithIds.put(R.id.who_like, 4);
    sViewsWithIds.put(R.id.comment, 5);
    sViewsWithIds.put(R.id.share, 6);
    sViewsWithIds.put(R.id.whoLikeTips, 7);
  }
  // views
  @NonNull
  private final LinearLayout mboundView0;
  // dirty flag
  private long mDirtyFlags = 0xffffffffffffffffL;

  public ItemSubPostContentBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
    // The count must cover the highest slot, 7, plus the root at 0, which gives eight.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 8, sIncludes, sViewsWithIds));
  }

  private ItemSubPostContentBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    super(bindingComponent, root, 0
        , (EllipsisView) bindings[1]
        , (TagFlowLayout) bindings[2]
        , (View) bindings[3]
        , (TextView) bindings[4]
        , (View) bindings[5]
        , (View) bindings[6]
        , (TextView) bindings[7]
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
    // No observable fields are registered (local field count 0), so a field change never triggers
    // a rebind.
    return false;
  }

  @Override
  protected void executeBindings() {
    synchronized(this) {
      mDirtyFlags = 0;
    }
  }
}
