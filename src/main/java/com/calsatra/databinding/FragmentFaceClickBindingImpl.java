/*
 * Concrete binding for a root LinearLayout with two included layouts in slots 1 and 2 and no views
 * of its own to set. It registers both children as contained bindings and forwards invalidation,
 * pending checks, the lifecycle owner and execution to them. Its dirty flag uses bits 0x1 and 0x2
 * for changes reported for field ids 0 and 1, and bit 0x4 for a full invalidation.
 */
package com.calsatra.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LifecycleOwner;
import com.calsatra.BR;
import com.calsatra.R;

public class FragmentFaceClickBindingImpl extends FragmentFaceClickBinding {

  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes;
  @Nullable
  private static final SparseIntArray sViewsWithIds;
  static {
    sIncludes = new ViewDataBinding.IncludedLayouts(3);
    sIncludes.setIncludes(0,
        new String[] {"view_comment_layout_et", "chat_face_container"},
        new int[] {1, 2},
        new int[] {R.layout.view_comment_layout_et, R.layout.chat_face_container});
    // No views with ids: only the root and the two includes are mapped.
    sViewsWithIds = null;
  }
  // views
  @NonNull
  private final LinearLayout mboundView0;
  // dirty flag
  private long mDirtyFlags = 0xffffffffffffffffL;

  public FragmentFaceClickBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
    this(bindingComponent, root, mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
  }

  private FragmentFaceClickBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    // Two local fields, matching the two ids that onFieldChange handles.
    super(bindingComponent, root, 2
        , (ViewCommentLayoutEtBinding) bindings[1]
        , (ChatFaceContainerBinding) bindings[2]
        );
    this.mboundView0 = (LinearLayout) bindings[0];
    this.mboundView0.setTag(null);
    // Contained bindings route their rebind requests through this parent; this runs after the
    // super call so etPanel and facePanel are already set.
    setContainedBinding(this.etPanel);
    setContainedBinding(this.facePanel);
    setRootTag(root);
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
      // Bit 0x4 marks a full refresh; the two children are invalidated as well.
      mDirtyFlags = 0x4L;
    }
    etPanel.invalidateAll();
    facePanel.invalidateAll();
    requestRebind();
  }

  @Override
  public boolean hasPendingBindings() {
    synchronized(this) {
      if (mDirtyFlags != 0) {
        return true;
      }
    }
    if (etPanel.hasPendingBindings()) {
      return true;
    }
    if (facePanel.hasPendingBindings()) {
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
    super.setLifecycleOwner(lifecycleOwner);
    etPanel.setLifecycleOwner(lifecycleOwner);
    facePanel.setLifecycleOwner(lifecycleOwner);
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    // Field 0 maps to bit 0x1 and field 1 to bit 0x2; any other id is ignored and returns false.
    switch (localFieldId) {
      case 0:
        return onChangeIncluded(0x1L, fieldId);
      case 1:
        return onChangeIncluded(0x2L, fieldId);
    }
    return false;
  }

  private boolean onChangeIncluded(long flag, int fieldId) {
    // Only a change reported for BR._all marks the flag dirty and returns true; a change of any
    // single property returns false and leaves the flags as they are.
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
    executeBindingsOn(etPanel);
    executeBindingsOn(facePanel);
  }
}
