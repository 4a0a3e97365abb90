/*
 * Builds the media capture screen from a ConstraintLayout root that contains two included layouts.
 * Construction maps six slots, wires the included bindings into the base fields, and calls
 * invalidateAll. That call marks this binding and both includes dirty before scheduling one
 * rebind. Pending state, lifecycle owner and execution are each forwarded to the top and bottom
 * includes, so callers deal only with this binding.
 */
package com.calsatra.databinding;

import android.util.SparseIntArray;
import android.view.View;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.lifecycle.LifecycleOwner;
import com.calsatra.R;

public class TakeMediaBindingImpl extends TakeMediaBinding {

  @Nullable
  private static final IncludedLayouts sIncludes;
  @Nullable
  private static final SparseIntArray sViewsWithIds;
  static {
    sIncludes = new IncludedLayouts(6);
    // Declares that view slot 0, the root, holds the two includes, which fill slots 1 and 2; the
    // plain views with ids take slots 3 to 5.
    sIncludes.setIncludes(0,
        new String[] {"view_preview_top", "view_preview_bottom"},
        new int[] {1, 2},
        new int[] {R.layout.view_preview_top, R.layout.view_preview_bottom});
    sViewsWithIds = new SparseIntArray();
    sViewsWithIds.put(R.id.layoutAspect, 3);
    sViewsWithIds.put(R.id.mRecordProgBar, 4);
    sViewsWithIds.put(R.id.bottomIndicator, 5);
  }
  // views
  @NonNull
  private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;
  // dirty flag
  private long mDirtyFlags = 0xffffffffffffffffL;

  public TakeMediaBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
    this(bindingComponent, root, mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
  }

  private TakeMediaBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    // Slots are passed out of numeric order to match the parameter list; for example, slot 5
    // becomes bottomIndicator and slot 3 becomes layoutAspect.
    super(bindingComponent, root, 0
        , (androidx.recyclerview.widget.RecyclerView) bindings[5]
        , (com.calsatra.video.widget.AspectFrameLayout) bindings[3]
        , (com.calsatra.databinding.ViewPreviewBottomBinding) bindings[2]
        , (com.calsatra.databinding.ViewPreviewTopBinding) bindings[1]
        , (com.calsatra.video.widget.RecordProgressView) bindings[4]
        );
    this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
    this.mboundView0.setTag(null);
    setRootTag(root);
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
      mDirtyFlags = 0x1L;
    }
    layoutTop.invalidateAll();
    layoutBottom.invalidateAll();
    requestRebind();
  }

  @Override
  public boolean hasPendingBindings() {
    synchronized(this) {
      if (mDirtyFlags != 0) {
        return true;
      }
    }
    // Even when this binding's own flag is zero, it still reports pending work while either
    // included binding has some.
    return layoutTop.hasPendingBindings() || layoutBottom.hasPendingBindings();
  }

  @Override
  public boolean setVariable(int variableId, @Nullable Object variable)  {
    // Reports any variable id as set, although nothing is stored.
    return true;
  }

  @Override
  public void setLifecycleOwner(@Nullable LifecycleOwner lifecycleOwner) {
    super.setLifecycleOwner(lifecycleOwner);
    layoutTop.setLifecycleOwner(lifecycleOwner);
    layoutBottom.setLifecycleOwner(lifecycleOwner);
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
    // Runs the top include's pending bindings before the bottom one's, after this binding's own
    // flag has been cleared.
    executeBindingsOn(layoutTop);
    executeBindingsOn(layoutBottom);
  }
}
