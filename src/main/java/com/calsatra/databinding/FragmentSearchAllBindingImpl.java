/*
 * Concrete binding for the search-all layout. mapBindings fills three slots: the root
 * LinearLayout, the included search-bar binding and the FrameLayout found by id. The search bar is
 * watched as local field 0, and any change it reports with field id 0 sets bit 0x1. Invalidating,
 * checking for pending work, setting the lifecycle owner and executing are all forwarded to the
 * search bar, because this layout binds no values of its own.
 */
package com.calsatra.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LifecycleOwner;

import com.calsatra.R;

public class FragmentSearchAllBindingImpl extends FragmentSearchAllBinding {

  private static final ViewDataBinding.IncludedLayouts sIncludes;

  private static final SparseIntArray sViewsWithIds;

  private final LinearLayout mboundView0;

  /**
   * All bits are set until the constructor's invalidateAll narrows this to 0x2. Bit 0x1 marks a
   * change reported by the search bar.
   */
  private long mDirtyFlags = -1L;

  static {
    sIncludes = new ViewDataBinding.IncludedLayouts(3);
    // Index 0 means the include sits directly under the root. Its binding goes to slot 1, and the
    // array length 3 matches the mapBindings count.
    sIncludes.setIncludes(0, 
        new String[] {"view_search_bar"},
        new int[] {1},
        new int[] {R.layout.view_search_bar});
    sViewsWithIds = new SparseIntArray();
    sViewsWithIds.put(R.id.flSearchContainer, 2);
  }

  public FragmentSearchAllBindingImpl(DataBindingComponent bindingComponent,
      View root) {
    this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
  }

  private FragmentSearchAllBindingImpl(DataBindingComponent bindingComponent, View root,
      Object[] bindings) {
    // One local field, the search-bar binding, matching case 0 in onFieldChange.
    super(bindingComponent, root, 1
        , (FrameLayout) bindings[2], (ViewSearchBarBinding) bindings[1]
        );
    this.mboundView0 = (LinearLayout) bindings[0];
    this.mboundView0.setTag(null);
    setRootTag(root);
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
        mDirtyFlags = 0x2L;
    }
    // Invalidating the child too ensures the requested rebind refreshes the search bar's own
    // values.
    searchBar.invalidateAll();
    requestRebind();
  }

  @Override
  public boolean hasPendingBindings() {
    synchronized(this) {
        if (mDirtyFlags != 0) {
            return true;
        }
    }
    // Work still pending in the search bar makes this binding pending even after its own flags are
    // cleared.
    if (searchBar.hasPendingBindings()) {
        return true;
    }
    return false;
  }

  @Override
  public boolean setVariable(int variableId, Object variable) {
    boolean variableSet = true;
      return variableSet;
  }

  @Override
  public void setLifecycleOwner(LifecycleOwner lifecycleOwner) {
    super.setLifecycleOwner(lifecycleOwner);
    // The search bar observes LiveData with the same owner as this layout.
    searchBar.setLifecycleOwner(lifecycleOwner);
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    switch (localFieldId) {
      case 0 :
        return onChangeSearchBar((ViewSearchBarBinding) object, fieldId);
    }
    return false;
  }
  private boolean onChangeSearchBar(ViewSearchBarBinding SearchBar, int fieldId) {
    switch (fieldId) {
      // Field id 0 is the only one handled. It sets bit 0x1, and other ids report no change.
      case 0: {
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        return true;
      }
    }
    return false;
  }

  @Override
  protected void executeBindings() {
    synchronized(this) {
        mDirtyFlags = 0;
    }
    // With the flags cleared, the only work left is the search bar's own pending bindings.
    executeBindingsOn(searchBar);
  }
}
