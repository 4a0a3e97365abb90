/*
 * Concrete binding for a layout that includes another layout as etPanel and finds one coordinator
 * layout by id. It observes the included binding as local field 0. A change reported from etPanel
 * sets dirty bit 0x1, and invalidateAll sets 0x2. Every executeBindings pass clears the flags and
 * then runs the included binding's own pending work. Invalidation, the pending check and the
 * lifecycle owner are all forwarded to etPanel.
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
import com.calsatra.view.OwohCoordinatorLayout;

public class PostDetailBindingImpl extends PostDetailBinding {

  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes;
  @Nullable
  private static final SparseIntArray sViewsWithIds;
  static {
    // Three slots: 0 is the root, 1 is the coordinator layout and 2 is the included layout.
    sIncludes = new ViewDataBinding.IncludedLayouts(3);
    // The include sits under the root (index 0), and its binding is placed in slot 2.
    sIncludes.setIncludes(0,
        new String[] {"view_comment_layout"},
        new int[] {2},
        new int[] {R.layout.view_comment_layout});
    sViewsWithIds = new SparseIntArray();
    sViewsWithIds.put(R.id.bcl, 1);
  }
  // views
  @NonNull
  private final LinearLayout mboundView0;
  // dirty flag
  private long mDirtyFlags = 0xffffffffffffffffL;

  public PostDetailBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
    this(bindingComponent, root, mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
  }

  private PostDetailBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    // One observed local field, the included binding that setContainedBinding registers below.
    super(bindingComponent, root, 1
        , (OwohCoordinatorLayout) bindings[1]
        , (ViewCommentLayoutBinding) bindings[2]
        );
    this.mboundView0 = (LinearLayout) bindings[0];
    this.mboundView0.setTag(null);
    // Registers etPanel as a contained binding so its changes reach onFieldChange with
    // localFieldId 0.
    setContainedBinding(this.etPanel);
    setRootTag(root);
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
      // 0x2 means rebind everything; 0x1 is kept for changes from the included binding.
      mDirtyFlags = 0x2L;
    }
    // Invalidating the child as well keeps both bindings marked for a full rebind.
    etPanel.invalidateAll();
    requestRebind();
  }

  @Override
  public boolean hasPendingBindings() {
    synchronized(this) {
      if (mDirtyFlags != 0) {
        return true;
      }
    }
    // Also reports pending when only the included binding has work, even if this binding's own
    // flags are clear.
    if (etPanel.hasPendingBindings()) {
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
    // Passes the same owner down to the included binding.
    etPanel.setLifecycleOwner(lifecycleOwner);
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
    // Only a change reported for all properties (BR._all) marks this binding dirty; any other
    // field id returns false with no effect.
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
    // The included binding is executed on every pass, whichever flag bits were set.
    executeBindingsOn(etPanel);
  }
}
