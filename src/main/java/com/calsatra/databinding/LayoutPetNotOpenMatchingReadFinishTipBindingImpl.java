/*
 * Binds the read-finish tip layout, whose only variable is a CommonTipVM named vm. setVariable
 * routes the BR.vm id to setVm, which stores the model, sets dirty bit 0x1, notifies listeners of
 * the vm property and requests a rebind. executeBindings then clears every flag without writing to
 * any view. invalidateAll uses a separate bit, 0x2, so a full invalidation and a model change stay
 * distinct in mDirtyFlags.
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
import com.calsatra.BR;
import com.calsatra.R;
import com.calsatra.di.vm.CommonTipVM;
import com.calsatra.view.TextImageView;
import com.qmuiteam.qmui.widget.QMUIRadiusImageView;

public class LayoutPetNotOpenMatchingReadFinishTipBindingImpl extends LayoutPetNotOpenMatchingReadFinishTipBinding {

  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes;
  @Nullable
  private static final SparseIntArray sViewsWithIds;
  static {
    sIncludes = null;
    // Nine ids map to slots 1 through 9, and slot 0 holds the root, which is why mapBindings below
    // is given a count of 10. For example, tip_image goes to slot 3 and is cast to
    // QMUIRadiusImageView.
    sViewsWithIds = new SparseIntArray();
    sViewsWithIds.put(R.id.btn_open_matching, 1);
    sViewsWithIds.put(R.id.iv_close, 2);
    sViewsWithIds.put(R.id.tip_image, 3);
    sViewsWithIds.put(R.id.tip_title, 4);
    sViewsWithIds.put(R.id.tip_title_layout, 5);
    sViewsWithIds.put(R.id.tv_left_title, 6);
    sViewsWithIds.put(R.id.tv_middle_title, 7);
    sViewsWithIds.put(R.id.tv_right_title, 8);
    sViewsWithIds.put(R.id.tv_tip, 9);
  }
  // views
  @NonNull
  private final LinearLayout mboundView0;
  // dirty flag
  private long mDirtyFlags = 0xffffffffffffffffL;

  public LayoutPetNotOpenMatchingReadFinishTipBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
    this(bindingComponent, root, mapBindings(bindingComponent, root, 10, sIncludes, sViewsWithIds));
  }

  private LayoutPetNotOpenMatchingReadFinishTipBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    super(bindingComponent, root, 0
        , (TextView) bindings[1]
        , (ImageView) bindings[2]
        , (QMUIRadiusImageView) bindings[3]
        , (TextView) bindings[4]
        , (LinearLayout) bindings[5]
        , (TextImageView) bindings[6]
        , (TextImageView) bindings[7]
        , (TextImageView) bindings[8]
        , (TextView) bindings[9]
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
    // Any other id leaves variableSet false, which tells the caller the variable does not belong
    // to this layout.
    if (BR.vm == variableId) {
      setVm((CommonTipVM) variable);
    }
    else {
      variableSet = false;
    }
    return variableSet;
  }

  public void setVm(@Nullable CommonTipVM vm) {
    this.mVm = vm;
    // The OR keeps the 0x2 bit from invalidateAll if it is still pending, so flags of 0x2 become
    // 0x3 instead of losing the earlier request.
    synchronized(this) {
      mDirtyFlags |= 0x1L;
    }
    notifyPropertyChanged(BR.vm);
    super.requestRebind();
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
