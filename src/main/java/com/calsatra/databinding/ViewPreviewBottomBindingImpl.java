/*
 * Binds a LinearLayout root and five child views found by id. The id map puts btShutter at slot 1
 * through pointView at slot 5, mapBindings fills a six-slot array, and the private constructor
 * casts slots 1 to 5 in the order the parent constructor expects. After construction one dirty bit
 * stays set until executeBindings clears it.
 */
package com.calsatra.databinding;

import android.util.SparseIntArray;
import android.view.View;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import com.calsatra.R;

public class ViewPreviewBottomBindingImpl extends ViewPreviewBottomBinding {

  @Nullable
  private static final IncludedLayouts sIncludes;
  @Nullable
  private static final SparseIntArray sViewsWithIds;
  static {
    sIncludes = null;
    sViewsWithIds = new SparseIntArray();
    sViewsWithIds.put(R.id.btShutter, 1);
    // The ids in the layout use underscores, but the field is named btnRecordDelete; only the slot
    // number links them.
    sViewsWithIds.put(R.id.btn_record_delete, 2);
    sViewsWithIds.put(R.id.btn_record_preview, 3);
    sViewsWithIds.put(R.id.layoutGroupDeleted, 4);
    sViewsWithIds.put(R.id.pointView, 5);
  }
  // views
  @NonNull
  private final android.widget.LinearLayout mboundView0;
  // dirty flag
  private long mDirtyFlags = 0xffffffffffffffffL;

  public ViewPreviewBottomBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
    // Six slots: the root at 0 and the five mapped ids.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
  }

  private ViewPreviewBottomBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    super(bindingComponent, root, 0
        , (com.calsatra.video.widget.ShutterPictureVideo) bindings[1]
        , (android.widget.TextView) bindings[2]
        , (android.widget.TextView) bindings[3]
        , (android.widget.LinearLayout) bindings[4]
        , (android.view.View) bindings[5]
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
      // The comparison is returned inside the lock, so the read of mDirtyFlags is synchronized.
      return mDirtyFlags != 0;
    }
  }

  @Override
  public boolean setVariable(int variableId, @Nullable Object variable)  {
    return true;
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    return false;
  }

  @Override
  protected void executeBindings() {
    synchronized(this) {
      // Only the flag is reset; no view is updated.
      mDirtyFlags = 0;
    }
  }
}
