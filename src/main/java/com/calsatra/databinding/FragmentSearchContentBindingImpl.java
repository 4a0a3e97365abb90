/*
 * Concrete binding for the search-content layout. One mapBindings pass fills four slots (the root
 * and three views found by id), and the constructor casts each slot to its field type. There are
 * no variables or observed fields. As a result, invalidateAll only sets bit 0x1, and
 * executeBindings only clears it.
 */
package com.calsatra.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.viewpager.widget.ViewPager;

import com.calsatra.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import net.lucode.hackware.magicindicator.MagicIndicator;

public class FragmentSearchContentBindingImpl extends FragmentSearchContentBinding {

  private static final ViewDataBinding.IncludedLayouts sIncludes;

  private static final SparseIntArray sViewsWithIds;

  private final LinearLayout mboundView0;

  private long mDirtyFlags = -1L;

  static {
    sIncludes = null;
    sViewsWithIds = new SparseIntArray();
    sViewsWithIds.put(R.id.tab, 1);
    // The refresh layout is found by the id smartRef and lands in slot 2, which the constructor
    // passes on as smartRefresh.
    sViewsWithIds.put(R.id.smartRef, 2);
    sViewsWithIds.put(R.id.viewPager, 3);
  }

  public FragmentSearchContentBindingImpl(DataBindingComponent bindingComponent,
      View root) {
    // Four slots in all: the root LinearLayout at 0 and the views found by id at 1 to 3.
    this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
  }

  private FragmentSearchContentBindingImpl(DataBindingComponent bindingComponent, View root,
      Object[] bindings) {
    // Zero local fields, so no LiveData or child binding is watched.
    super(bindingComponent, root, 0
        , (SmartRefreshLayout) bindings[2], (MagicIndicator) bindings[1]
        , (ViewPager) bindings[3]
        );
    this.mboundView0 = (LinearLayout) bindings[0];
    this.mboundView0.setTag(null);
    setRootTag(root);
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
        // A single bit is enough, since no values are ever bound.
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
  public boolean setVariable(int variableId, Object variable) {
    boolean variableSet = true;
      return variableSet;
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    return false;
  }

  @Override
  protected void executeBindings() {
    // Clearing the flag is the whole rebind; after it, hasPendingBindings returns false.
    synchronized(this) {
        mDirtyFlags = 0;
    }
  }
}
