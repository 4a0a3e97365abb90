/*
 * Shows the view model's HTML text in the content view. executeBindings gets the model's HTML
 * LiveData, observes it as local field 0 and passes its value to setHtmlText. A later change to
 * that LiveData comes back through onFieldChange, sets bit 0x1 and queues another pass.
 */
package com.calsatra.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.MutableLiveData;
import com.calsatra.R;
import com.calsatra.di.vm.TermVM;

public class FragmentTermBindingImpl extends FragmentTermBinding {

  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes;
  @Nullable
  private static final SparseIntArray sViewsWithIds;
  static {
    sIncludes = null;
    sViewsWithIds = new SparseIntArray();
    sViewsWithIds.put(R.id.rlLayout, 2);
  }
  // views
  @NonNull
  private final LinearLayout mboundView0;
  // dirty flag
  private long mDirtyFlags = 0xffffffffffffffffL;

  public FragmentTermBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
    // Three slots: the root at 0, the content view at 1, found by its binding tag, and rlLayout at
    // 2, found by id.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
  }

  private FragmentTermBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    super(bindingComponent, root, 1
        , (RelativeLayout) bindings[2]
        , (TextView) bindings[1]
        );
    this.tvContent.setTag(null);
    this.mboundView0 = (LinearLayout) bindings[0];
    this.mboundView0.setTag(null);
    setRootTag(root);
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
      // Bits are 0x1 for the HTML LiveData, 0x2 for the model and 0x4 for a full rebind; all three
      // are in the 0x7 mask, so any of them reruns the text update.
      mDirtyFlags = 0x4L;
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
    if (9 == variableId) {
      setViewModel((TermVM) variable);
    }
    else {
      variableSet = false;
    }
    return variableSet;
  }

  public void setViewModel(@Nullable TermVM viewModel) {
    this.mViewModel = viewModel;
    synchronized(this) {
      mDirtyFlags |= 0x2L;
    }
    notifyPropertyChanged(9);
    super.requestRebind();
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    switch (localFieldId) {
      case 0 :
        return onChangeHtmlLiveData((MutableLiveData<String>) object, fieldId, 0x1L);
    }
    return false;
  }

  private boolean onChangeHtmlLiveData(MutableLiveData<String> liveData, int fieldId, long bit) {
    // Only field id 0 counts as a change; any other id returns false and leaves the flags as they
    // are.
    if (fieldId == 0) {
      synchronized(this) {
        mDirtyFlags |= bit;
      }
      return true;
    }
    return false;
  }

  @Override
  protected void executeBindings() {
    long dirtyFlags = 0;
    synchronized(this) {
      dirtyFlags = mDirtyFlags;
      mDirtyFlags = 0;
    }
    TermVM viewModel = mViewModel;
    if ((dirtyFlags & 0x7L) != 0) {
      MutableLiveData<String> liveData0 = null;
      if (viewModel != null) {
        liveData0 = viewModel.getHtmlLiveData();
      }
      // With a null model the registration is cleared and setHtmlText receives null; with a model
      // it follows that model's current LiveData and drops any previous one.
      updateLiveDataRegistration(0, liveData0);
      String value0 = liveData0 != null ? liveData0.getValue() : null;
      com.calsatra.util.ImageBindingAdapters.setHtmlText(this.tvContent, value0);
    }
  }
}
