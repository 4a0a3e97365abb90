/*
 * Links a FeedBackVM to the feedback layout in both directions. The view-model's feed-back
 * content, toast message and submit-enabled LiveData drive the inputFeedback text, the
 * textFeedBackDes text and whether tvConfirmUpdate is enabled. Text typed into inputFeedback is
 * written back into the feed-back content LiveData. mDirtyFlags records what has changed: bits
 * 0x1, 0x2 and 0x4 stand for the three LiveData, 0x8 for a new view-model and 0x10 for a full
 * invalidation. executeBindings reads and clears those bits and updates only the views they
 * affect.
 */
package com.calsatra.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.InverseBindingListener;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;
import androidx.lifecycle.MutableLiveData;
import androidx.recyclerview.widget.RecyclerView;
import com.calsatra.R;
import com.calsatra.di.vm.FeedBackVM;
import com.ralvotro.arch.ui.views.BarView;

public class ActivityFeedBackBindingImpl extends ActivityFeedBackBinding {

  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes;
  @Nullable
  private static final SparseIntArray sViewsWithIds;
  static {
    sIncludes = null;
    // Keys are view ids and values are slots in the bindings array. Slots 4 to 11 are views only
    // looked up by id. Slots 0 to 3 are the root and the three views that receive bound values.
    sViewsWithIds = new SparseIntArray();
    sViewsWithIds.put(R.id.barView, 4);
    sViewsWithIds.put(R.id.content_layout, 5);
    sViewsWithIds.put(R.id.imagesLayout, 6);
    sViewsWithIds.put(R.id.line, 7);
    sViewsWithIds.put(R.id.recyclerView, 8);
    sViewsWithIds.put(R.id.textFeedBack, 9);
    sViewsWithIds.put(R.id.textLink, 10);
    sViewsWithIds.put(R.id.textLinkDes, 11);
  }
  // views
  @NonNull
  private final LinearLayout mboundView0;
  /**
   * Runs when the text in inputFeedback changes and copies it into getFeedBackContent, unless the
   * view-model or its LiveData is null. That write marks bit 0x1, so the same text is bound back
   * into the field. TextViewBindingAdapter.setText ignores text equal to what is already shown, so
   * this does not loop.
   */
  private InverseBindingListener inputFeedback0AttrChanged = new InverseBindingListener() {
    @Override
    public void onChange() {
      String callbackArg_0 = TextViewBindingAdapter.getTextString(inputFeedback);
      FeedBackVM viewModel = mViewModel;
      if (viewModel != null) {
        MutableLiveData<String> liveData = viewModel.getFeedBackContent();
        if (liveData != null) {
          liveData.setValue(callbackArg_0);
        }
      }
    }
  };
  // dirty flag
  private long mDirtyFlags = 0xffffffffffffffffL;

  public ActivityFeedBackBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
    // mapBindings walks the view tree under root and fills a 12-slot array, slots 0 to 11,
    // following sViewsWithIds and the tags on the bound views.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 12, sIncludes, sViewsWithIds));
  }

  private ActivityFeedBackBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    // The 3 is the number of observed LiveData, local field ids 0 to 2. The views are cast from
    // the slots filled by mapBindings.
    super(bindingComponent, root, 3
        , (BarView) bindings[4]
        , (EditText) bindings[1]
        , (ConstraintLayout) bindings[5]
        , (ConstraintLayout) bindings[6]
        , (View) bindings[7]
        , (RecyclerView) bindings[8]
        , (Button) bindings[3]
        , (TextView) bindings[9]
        , (TextView) bindings[2]
        , (TextView) bindings[10]
        , (TextView) bindings[11]
        );
    // Clears the layout tags on the bound views once they have been found.
    this.inputFeedback.setTag(null);
    this.textFeedBackDes.setTag(null);
    this.tvConfirmUpdate.setTag(null);
    this.mboundView0 = (LinearLayout) bindings[0];
    this.mboundView0.setTag(null);
    setRootTag(root);
    // Schedules the first binding pass so the views show the view-model state before anything else
    // changes.
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
      // Sets only 0x10, which every mask in executeBindings includes. For example, 0x19 & 0x10 is
      // nonzero, so the next pass updates every view and installs the text watcher.
      mDirtyFlags = 0x10L;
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
    // 9 is the id of the viewModel variable. Any other id returns false so the caller knows this
    // layout has no such variable.
    if (9 == variableId) {
      setViewModel((FeedBackVM) variable);
    }
    else {
      variableSet = false;
    }
    return variableSet;
  }

  public void setViewModel(@Nullable FeedBackVM viewModel) {
    this.mViewModel = viewModel;
    synchronized(this) {
      // The masks 0x19, 0x1a and 0x1c all include 0x8, so a new view-model re-reads all three
      // LiveData. 0x10 stays clear, so the text watcher is not installed again.
      mDirtyFlags |= 0x8L;
    }
    notifyPropertyChanged(9);
    super.requestRebind();
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    // Each local field id maps to its own dirty bit, 1 << id: 0 to 0x1, 1 to 0x2 and 2 to 0x4.
    // Unknown ids return false.
    switch (localFieldId) {
      case 0 :
        return onChangeFeedBackContent((MutableLiveData<String>) object, fieldId, 0x1L);
      case 1 :
        return onChangeToastMessage((MutableLiveData<String>) object, fieldId, 0x2L);
      case 2 :
        return onChangeSubmitEnabled((MutableLiveData<Boolean>) object, fieldId, 0x4L);
    }
    return false;
  }

  private boolean onChangeFeedBackContent(MutableLiveData<String> liveData, int fieldId, long bit) {
    // A fieldId of 0 means the LiveData's value changed. Any other id is ignored and returns
    // false, so no rebind is requested.
    if (fieldId == 0) {
      synchronized(this) {
        mDirtyFlags |= bit;
      }
      return true;
    }
    return false;
  }

  private boolean onChangeSubmitEnabled(MutableLiveData<Boolean> liveData, int fieldId, long bit) {
    if (fieldId == 0) {
      synchronized(this) {
        mDirtyFlags |= bit;
      }
      return true;
    }
    return false;
  }

  private boolean onChangeToastMessage(MutableLiveData<String> liveData, int fieldId, long bit) {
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
      // Takes a copy of the flags and clears them under the lock. A change that arrives during
      // this pass sets new bits and triggers another pass instead of being lost.
      dirtyFlags = mDirtyFlags;
      mDirtyFlags = 0;
    }
    FeedBackVM viewModel = mViewModel;
    // 0x19 is 0x10 | 0x8 | 0x1: a full invalidation, a new view-model or a content change.
    // updateLiveDataRegistration moves the observer for slot 0 to the current LiveData, or drops
    // it when that LiveData is null.
    if ((dirtyFlags & 0x19L) != 0) {
      MutableLiveData<String> liveData0 = null;
      if (viewModel != null) {
        liveData0 = viewModel.getFeedBackContent();
      }
      updateLiveDataRegistration(0, liveData0);
      String value0 = liveData0 != null ? liveData0.getValue() : null;
      TextViewBindingAdapter.setText(this.inputFeedback, value0);
    }
    // 0x1a is 0x10 | 0x8 | 0x2. A null view-model or a null value binds null text to
    // textFeedBackDes.
    if ((dirtyFlags & 0x1aL) != 0) {
      MutableLiveData<String> liveData1 = null;
      if (viewModel != null) {
        liveData1 = viewModel.getToastMessage();
      }
      updateLiveDataRegistration(1, liveData1);
      String value1 = liveData1 != null ? liveData1.getValue() : null;
      TextViewBindingAdapter.setText(this.textFeedBackDes, value1);
    }
    // 0x1c is 0x10 | 0x8 | 0x4. safeUnbox turns null into false, so tvConfirmUpdate is disabled
    // until a true value arrives.
    if ((dirtyFlags & 0x1cL) != 0) {
      MutableLiveData<Boolean> liveData2 = null;
      if (viewModel != null) {
        liveData2 = viewModel.getSubmitEnabled();
      }
      updateLiveDataRegistration(2, liveData2);
      Boolean value2 = liveData2 != null ? liveData2.getValue() : null;
      this.tvConfirmUpdate.setEnabled(ViewDataBinding.safeUnbox(value2));
    }
    // Only a full invalidation installs the watcher. The three plain text callbacks are null, so
    // only the inverse listener reacts to edits.
    if ((dirtyFlags & 0x10L) != 0) {
      TextViewBindingAdapter.setTextWatcher(this.inputFeedback, (TextViewBindingAdapter.BeforeTextChanged)null, (TextViewBindingAdapter.OnTextChanged)null, (TextViewBindingAdapter.AfterTextChanged)null, inputFeedback0AttrChanged);
    }
  }
}
