/*
 * Connects BindingEmailVM to the email screen in both directions. The view model's email and
 * confirm-email LiveData fill newPwdInput and newPwdAgainInput, and a LiveData boolean sets
 * submitButton's enabled state. Edits typed into either field are written back to the matching
 * LiveData by an inverse listener, which then calls updateSubmitEnabled. Each source owns a bit in
 * mDirtyFlags: LiveData slots 0, 1 and 2 set 0x1, 0x2 and 0x4, a new view model sets 0x8, and
 * invalidateAll sets 0x10; executeBindings takes and clears these bits and refreshes only the
 * matching views.
 */
package com.calsatra.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.InverseBindingListener;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;
import androidx.lifecycle.MutableLiveData;

import com.calsatra.R;
import com.calsatra.di.vm.BindingEmailVM;

public class ActivityBindingEmailBindingImpl extends ActivityBindingEmailBinding {

  private static final ViewDataBinding.IncludedLayouts sIncludes;
  private static final SparseIntArray sViewsWithIds;
  static {
    sIncludes = null;
    // Views with ids but no expressions; the three bound views sit in slots 1 to 3 and the root in
    // slot 0, giving 9 slots.
    sViewsWithIds = new SparseIntArray();
    sViewsWithIds.put(R.id.bar_view, 4);
    sViewsWithIds.put(R.id.input_newPwd_title, 5);
    sViewsWithIds.put(R.id.line1, 6);
    sViewsWithIds.put(R.id.input_newPwd_again_title, 7);
    sViewsWithIds.put(R.id.line2, 8);
  }
  // views
  @NonNull
  private final androidx.constraintlayout.widget.ConstraintLayout rootLayout;
  // Inverse Binding Event Handlers
  private InverseBindingListener newPwdListener = new InverseBindingListener() {
    // Runs when newPwdInput's text changes: the text goes into the email LiveData, then
    // updateSubmitEnabled is called. With no view model set, the edit is not written anywhere.
    @Override
    public void onChange() {
      String enteredText = TextViewBindingAdapter.getTextString(newPwdInput);
      BindingEmailVM viewModel = mViewModel;
      if (viewModel != null) {
        MutableLiveData<String> emailData = viewModel.getEmailLiveData();
        // A null LiveData skips the write but still lets updateSubmitEnabled run.
        if (emailData != null) {
          emailData.setValue(enteredText);
        }
        viewModel.updateSubmitEnabled();
      }
    }
  };
  /**
   * Same flow for newPwdAgainInput, writing into the confirm-email LiveData instead.
   */
  private InverseBindingListener newPwdAgainListener = new InverseBindingListener() {
    @Override
    public void onChange() {
      String enteredText = TextViewBindingAdapter.getTextString(newPwdAgainInput);
      BindingEmailVM viewModel = mViewModel;
      if (viewModel != null) {
        MutableLiveData<String> confirmEmailData = viewModel.getConfirmEmailLiveData();
        if (confirmEmailData != null) {
          confirmEmailData.setValue(enteredText);
        }
        viewModel.updateSubmitEnabled();
      }
    }
  };

  public ActivityBindingEmailBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
    // mapBindings fills the slots from the layout; the private constructor then casts each slot to
    // its view type.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 9, sIncludes, sViewsWithIds));
  }
  private ActivityBindingEmailBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
    // 3 is the number of LiveData slots that updateLiveDataRegistration uses in executeBindings.
    super(bindingComponent, root, 3
        , (com.ralvotro.arch.ui.views.BarView) bindings[4]
        , (android.widget.EditText) bindings[1]
        , (android.widget.EditText) bindings[2]
        , (android.widget.TextView) bindings[7]
        , (android.widget.TextView) bindings[5]
        , (android.view.View) bindings[6]
        , (android.view.View) bindings[8]
        , (android.widget.Button) bindings[3]
        );
    // The bound views' tags are cleared after mapping, as is the root's; setRootTag then records
    // this binding on the root.
    this.newPwdInput.setTag(null);
    this.newPwdAgainInput.setTag(null);
    this.rootLayout = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
    this.rootLayout.setTag(null);
    this.submitButton.setTag(null);
    setRootTag(root);
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
        // 0x10 is covered by every mask in executeBindings (0x19, 0x1a, 0x1c), so a full
        // invalidate refreshes all three views as well as attaching the listeners.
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
    // 9 is the binding id of the viewModel variable; any other id returns false so the caller
    // knows it was not handled.
    if (9 == variableId) {
      setViewModel((BindingEmailVM) variable);
    }
    else {
      variableSet = false;
    }
    return variableSet;
  }

  public void setViewModel(@Nullable BindingEmailVM viewModel) {
    this.mViewModel = viewModel;
    synchronized(this) {
        // 0x8 is part of all three masks, so a new view model re-reads every LiveData and moves
        // the observers to the new instances, but leaves the listeners alone.
        mDirtyFlags |= 0x8L;
    }
    notifyPropertyChanged(9);
    super.requestRebind();
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    // Slot 0 holds the confirm-email LiveData, 1 the one read for the submit button, and 2 the
    // email LiveData, as registered in executeBindings; an unknown slot returns false.
    switch (localFieldId) {
      case 0 :
        return onChangeNewPwdData((androidx.lifecycle.MutableLiveData<java.lang.String>) object, fieldId);
      case 1 :
        return onChangeSubmitEnabledData((androidx.lifecycle.MutableLiveData<java.lang.Boolean>) object, fieldId);
      case 2 :
        return onChangeNewPwdAgainData((androidx.lifecycle.MutableLiveData<java.lang.String>) object, fieldId);
    }
    return false;
  }
  private boolean onChangeNewPwdData(androidx.lifecycle.MutableLiveData<java.lang.String> NewPwdData, int fieldId) {
    // fieldId 0 means the LiveData value itself changed; returning true makes the base class
    // schedule a rebind, and other field ids are ignored.
    if (fieldId == 0) {
      synchronized(this) {
          mDirtyFlags |= 0x1L;
      }
      return true;
    }
    return false;
  }
  private boolean onChangeSubmitEnabledData(androidx.lifecycle.MutableLiveData<java.lang.Boolean> SubmitEnabledData, int fieldId) {
    if (fieldId == 0) {
      synchronized(this) {
          mDirtyFlags |= 0x2L;
      }
      return true;
    }
    return false;
  }
  private boolean onChangeNewPwdAgainData(androidx.lifecycle.MutableLiveData<java.lang.String> NewPwdAgainData, int fieldId) {
    if (fieldId == 0) {
      synchronized(this) {
          mDirtyFlags |= 0x4L;
      }
      return true;
    }
    return false;
  }

  @Override
  protected void executeBindings() {
    long dirtyFlags = 0;
    synchronized(this) {
      // Flags are copied and cleared under the lock, so a change arriving while views are updated
      // sets fresh bits for the next pass instead of being lost.
      dirtyFlags = mDirtyFlags;
      mDirtyFlags = 0;
    }
    java.lang.String emailDataGetValueGetValue = null;
    androidx.lifecycle.MutableLiveData<java.lang.String> emailDataGetValue = null;
    boolean submitEnabledDataGetValue = false;
    androidx.lifecycle.MutableLiveData<java.lang.String> confirmEmailDataGetValue = null;
    java.lang.String confirmEmailDataGetValueGetValue = null;
    androidx.lifecycle.MutableLiveData<java.lang.Boolean> submitEnabledData = null;
    com.calsatra.di.vm.BindingEmailVM viewModel = mViewModel;

    if ((dirtyFlags & 0x1fL) != 0) {


      // 0x19 is 0x10 | 0x8 | 0x1: a full invalidate, a new view model or a confirm-email change.
      // Registering slot 0 moves the observer to the current LiveData, and a null one drops it.
      if ((dirtyFlags & 0x19L) != 0) {

        if (viewModel != null) {
          confirmEmailDataGetValue = viewModel.getConfirmEmailLiveData();
        }
        updateLiveDataRegistration(0, confirmEmailDataGetValue);


        if (confirmEmailDataGetValue != null) {
          confirmEmailDataGetValueGetValue = confirmEmailDataGetValue.getValue();
        }
      }
      // 0x1a adds slot 1; the button's enabled state comes from the value of getLoadingLiveData.
      if ((dirtyFlags & 0x1aL) != 0) {

        if (viewModel != null) {
          // read viewModel.loadingData
          submitEnabledData = viewModel.getLoadingLiveData();
        }
        updateLiveDataRegistration(1, submitEnabledData);

        // safeUnbox below turns a missing LiveData or a null value into false, so the button is
        // then disabled.
        java.lang.Boolean submitEnabledDataValue = null;
        if (submitEnabledData != null) {
          // read viewModel.loadingData.getValue()
          submitEnabledDataValue = submitEnabledData.getValue();
        }


        // read androidx.databinding.ViewDataBinding.safeUnbox(viewModel.loadingData.getValue())
        submitEnabledDataGetValue = androidx.databinding.ViewDataBinding.safeUnbox(submitEnabledDataValue);
      }
      // 0x1c adds slot 2, the email LiveData. Example: typing in newPwdInput sets the email value,
      // slot 2 fires, only 0x4 is set, and this pass refreshes just newPwdInput.
      if ((dirtyFlags & 0x1cL) != 0) {

        if (viewModel != null) {
          // read viewModel.emailData
          emailDataGetValue = viewModel.getEmailLiveData();
        }
        updateLiveDataRegistration(2, emailDataGetValue);


        if (emailDataGetValue != null) {
          // read viewModel.emailData.getValue()
          emailDataGetValueGetValue = emailDataGetValue.getValue();
        }
    }
    }
    // View updates use the same masks as the reads above, so each view is set only from a value
    // read in this pass.
    if ((dirtyFlags & 0x1cL) != 0) {

      androidx.databinding.adapters.TextViewBindingAdapter.setText(this.newPwdInput, emailDataGetValueGetValue);
    }
    // Listeners are attached only on a full invalidate; they read mViewModel when fired, so they
    // follow a later setViewModel without being attached again.
    if ((dirtyFlags & 0x10L) != 0) {

      TextViewBindingAdapter.setTextWatcher(this.newPwdInput, (TextViewBindingAdapter.BeforeTextChanged)null, (TextViewBindingAdapter.OnTextChanged)null, (TextViewBindingAdapter.AfterTextChanged)null, newPwdListener);
      TextViewBindingAdapter.setTextWatcher(this.newPwdAgainInput, (TextViewBindingAdapter.BeforeTextChanged)null, (TextViewBindingAdapter.OnTextChanged)null, (TextViewBindingAdapter.AfterTextChanged)null, newPwdAgainListener);
    }
    if ((dirtyFlags & 0x19L) != 0) {

      androidx.databinding.adapters.TextViewBindingAdapter.setText(this.newPwdAgainInput, confirmEmailDataGetValueGetValue);
    }
    if ((dirtyFlags & 0x1aL) != 0) {

      this.submitButton.setEnabled(submitEnabledDataGetValue);
    }
  }
  // dirty flag
  private  long mDirtyFlags = 0xffffffffffffffffL;
}
