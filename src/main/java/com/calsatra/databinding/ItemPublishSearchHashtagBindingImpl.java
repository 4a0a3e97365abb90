/*
 * Binds a LinearLayout-rooted layout with six id-mapped children of mixed types, including a
 * SnakeTextView and a QMUIRadiusImageView from the QMUI library. mapBindings collects them into
 * slots 1 to 6, and the private constructor casts each slot and passes them to
 * ItemPublishSearchHashtagBinding in slot order. The root stays in mboundView0. No variables are
 * accepted and onFieldChange ignores every change, so the dirty flag only drives a single pass
 * that clears it.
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
import com.calsatra.view.SnakeTextView;
import com.qmuiteam.qmui.widget.QMUIRadiusImageView;

public class ItemPublishSearchHashtagBindingImpl extends ItemPublishSearchHashtagBinding {

  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes;
  @Nullable
  private static final SparseIntArray sViewsWithIds;
  static {
    sIncludes = null;
    sViewsWithIds = new SparseIntArray();
    // Each index must line up with a cast in the private constructor. For example, slot 3 for
    // tag_name is cast to SnakeTextView and slot 4 for iv_icon to QMUIRadiusImageView, so a view
    // of another class with one of these ids throws ClassCastException at construction.
    sViewsWithIds.put(R.id.container, 1);
    sViewsWithIds.put(R.id.joinCount, 2);
    sViewsWithIds.put(R.id.tag_name, 3);
    sViewsWithIds.put(R.id.iv_icon, 4);
    sViewsWithIds.put(R.id.avatar, 5);
    sViewsWithIds.put(R.id.tagImage, 6);
  }
  // views
  @NonNull
  private final LinearLayout mboundView0;
  // dirty flag
  private long mDirtyFlags = 0xffffffffffffffffL;

  public ItemPublishSearchHashtagBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
    // Seven slots: the root plus the six children mapped above.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds));
  }

  private ItemPublishSearchHashtagBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    super(bindingComponent, root, 0
        , (LinearLayout) bindings[1]
        , (TextView) bindings[2]
        , (SnakeTextView) bindings[3]
        , (QMUIRadiusImageView) bindings[4]
        , (ImageView) bindings[5]
        , (ImageView) bindings[6]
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
    return false;
  }

  @Override
  protected void executeBindings() {
    synchronized(this) {
      mDirtyFlags = 0;
    }
  }
}
