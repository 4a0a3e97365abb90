/*
 * Concrete binding for the same eleven-view layout, with no variables. The static table gives each
 * view id a slot, mapBindings walks the inflated tree once to fill a 12-slot array, and the
 * private constructor casts slots 1 to 11 into the base fields while slot 0 is the root
 * LinearLayout. Binding reduces to the single dirty bit: invalidateAll sets it and requests a
 * rebind, and executeBindings clears it.
 */
package com.calsatra.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import com.calsatra.R;
import com.ralvotro.arch.ui.views.BarView;
import com.ralvotro.arch.ui.views.RowLayout;

public class FragmentImSingleUserDetailBindingImpl extends FragmentImSingleUserDetailBinding {

  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes;
  @Nullable
  private static final SparseIntArray sViewsWithIds;
  static {
    sIncludes = null;
    sViewsWithIds = new SparseIntArray();
    // Each id maps to a slot; adding a view means a new slot here, a larger size in the
    // mapBindings call, and a new cast in the same position in the private constructor.
    sViewsWithIds.put(R.id.add_member_iv, 1);
    sViewsWithIds.put(R.id.clear_record_row, 2);
    sViewsWithIds.put(R.id.leftIcon, 3);
    sViewsWithIds.put(R.id.notDisturbRow, 4);
    sViewsWithIds.put(R.id.search_history_row, 5);
    sViewsWithIds.put(R.id.title, 6);
    sViewsWithIds.put(R.id.title_view, 7);
    sViewsWithIds.put(R.id.topChatRow, 8);
    sViewsWithIds.put(R.id.user_face, 9);
    sViewsWithIds.put(R.id.userName, 10);
    sViewsWithIds.put(R.id.view_dialog_bg, 11);
  }
  // views
  @NonNull
  private final LinearLayout mboundView0;
  // dirty flag
  private long mDirtyFlags = 0xffffffffffffffffL;

  public FragmentImSingleUserDetailBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
    // 12 is the eleven listed ids plus slot 0 for the root.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 12, sIncludes, sViewsWithIds));
  }

  private FragmentImSingleUserDetailBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    super(bindingComponent, root, 0
        , (ImageView) bindings[1]
        , (RowLayout) bindings[2]
        , (ImageView) bindings[3]
        , (RowLayout) bindings[4]
        , (RowLayout) bindings[5]
        , (TextView) bindings[6]
        , (BarView) bindings[7]
        , (RowLayout) bindings[8]
        , (ImageView) bindings[9]
        , (TextView) bindings[10]
        , (View) bindings[11]
        );
    this.mboundView0 = (LinearLayout) bindings[0];
    this.mboundView0.setTag(null);
    setRootTag(root);
    // Replaces the all-set initial flags with this binding's single bit and schedules the first
    // executeBindings.
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
      // 0x1 is the only flag here; any nonzero value keeps hasPendingBindings true until
      // executeBindings runs.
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
    // Returns false for every id, so setting a variable on this binding never takes effect.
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
