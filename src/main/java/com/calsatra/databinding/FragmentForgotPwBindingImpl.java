/*
 * Two-way binding between the phone form's views and a ForgotPwVM: three LiveData values from the
 * view model drive the phone text, the country code text and the button's enabled state, while
 * text typed into the phone field is written back to the phone LiveData. The dirty flag has one
 * bit per observed LiveData (0x1 phone, 0x2 area code, 0x4 submit enabled), 0x8 for a new view
 * model and 0x10 for a full invalidation. executeBindings refreshes only the views whose bits are
 * set.
 */
package com.calsatra.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.InverseBindingListener;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;
import androidx.lifecycle.MutableLiveData;
import com.calsatra.R;
import com.calsatra.di.vm.ForgotPwVM;

public class FragmentForgotPwBindingImpl extends FragmentForgotPwBinding {

  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes;
  @Nullable
  private static final SparseIntArray sViewsWithIds;
  static {
    sIncludes = null;
    sViewsWithIds = new SparseIntArray();
    // Only the image view and the warning text are mapped by id (slots 4 and 5); the edit field,
    // country code text and button fill slots 1 to 3 through their layout tags.
    sViewsWithIds.put(R.id.iv_del_phone, 4);
    sViewsWithIds.put(R.id.txtWarning, 5);
  }
  // views
  @NonNull
  private final LinearLayout mboundView0;
  /**
   * Runs when the phone field's text changes; copies the text into the view model's phone
   * LiveData, and drops it when the view model or the LiveData is null.
   */
  private InverseBindingListener edtPhone0AttrChanged = new InverseBindingListener() {
    @Override
    public void onChange() {
      String callbackArg_0 = TextViewBindingAdapter.getTextString(edtPhone);
      ForgotPwVM viewModel = mViewModel;
      if (viewModel != null) {
        MutableLiveData<String> liveData = viewModel.getPhoneText();
        if (liveData != null) {
          liveData.setValue(callbackArg_0);
        }
      }
    }
  };
  // dirty flag
  private long mDirtyFlags = 0xffffffffffffffffL;

  public FragmentForgotPwBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
    this(bindingComponent, root, mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
  }

  private FragmentForgotPwBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    super(bindingComponent, root, 3
        , (Button) bindings[3]
        , (EditText) bindings[1]
        , (ImageView) bindings[4]
        , (TextView) bindings[2]
        , (TextView) bindings[5]
        );
    this.edtPhone.setTag(null);
    this.txtCountryCode.setTag(null);
    this.btnSearch.setTag(null);
    this.mboundView0 = (LinearLayout) bindings[0];
    this.mboundView0.setTag(null);
    setRootTag(root);
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
      // Bit 0x10 alone stands for a full refresh; every mask in executeBindings includes it, so
      // all views are set and the text watcher is installed.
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
    // Only variable id 9 is accepted and cast to ForgotPwVM; any other id returns false and
    // changes nothing, and a value of another type throws ClassCastException.
    if (9 == variableId) {
      setViewModel((ForgotPwVM) variable);
    }
    else {
      variableSet = false;
    }
    return variableSet;
  }

  public void setViewModel(@Nullable ForgotPwVM viewModel) {
    this.mViewModel = viewModel;
    synchronized(this) {
      mDirtyFlags |= 0x8L;
    }
    notifyPropertyChanged(9);
    super.requestRebind();
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    switch (localFieldId) {
      case 0 :
        // Slot 0 is phone text, slot 1 area code, slot 2 submit enabled; each handler gets its own
        // bit.
        return onChangePhoneText((MutableLiveData<String>) object, fieldId, 0x1L);
      case 1 :
        return onChangeAreaCodeText((MutableLiveData<String>) object, fieldId, 0x2L);
      case 2 :
        return onChangeSubmitEnabled((MutableLiveData<Boolean>) object, fieldId, 0x4L);
    }
    return false;
  }

  private boolean onChangeAreaCodeText(MutableLiveData<String> liveData, int fieldId, long bit) {
    // Only field id 0 sets the bit and returns true; the other two handlers follow the same rule.
    if (fieldId == 0) {
      synchronized(this) {
        mDirtyFlags |= bit;
      }
      return true;
    }
    return false;
  }

  private boolean onChangePhoneText(MutableLiveData<String> liveData, int fieldId, long bit) {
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

  @Override
  protected void executeBindings() {
    long dirtyFlags = 0;
    synchronized(this) {
      // Takes and clears the flags under the lock, so changes arriving during this pass set fresh
      // bits for the next one.
      dirtyFlags = mDirtyFlags;
      mDirtyFlags = 0;
    }
    ForgotPwVM viewModel = mViewModel;
    // 0x19 is phone (0x1), new view model (0x8) and full refresh (0x10); after setViewModel only
    // 0x8 is set, 0x8 & 0x19 is non-zero, so the phone text is re-read.
    if ((dirtyFlags & 0x19L) != 0) {
      MutableLiveData<String> liveData0 = null;
      if (viewModel != null) {
        liveData0 = viewModel.getPhoneText();
      }
      // Observes slot 0 with the current LiveData, or stops observing when the view model is null,
      // in which case the field is set to null text.
      updateLiveDataRegistration(0, liveData0);
      String value0 = liveData0 != null ? liveData0.getValue() : null;
      TextViewBindingAdapter.setText(this.edtPhone, value0);
    }
    if ((dirtyFlags & 0x1aL) != 0) {
      MutableLiveData<String> liveData1 = null;
      if (viewModel != null) {
        liveData1 = viewModel.getAreaCodeText();
      }
      updateLiveDataRegistration(1, liveData1);
      String value1 = liveData1 != null ? liveData1.getValue() : null;
      TextViewBindingAdapter.setText(this.txtCountryCode, value1);
    }
    if ((dirtyFlags & 0x1cL) != 0) {
      MutableLiveData<Boolean> liveData2 = null;
      if (viewModel != null) {
        liveData2 = viewModel.getSubmitEnabled();
      }
      updateLiveDataRegistration(2, liveData2);
      Boolean value2 = liveData2 != null ? liveData2.getValue() : null;
      // A null LiveData or a null value unboxes to false, so the button is disabled.
      this.btnSearch.setEnabled(ViewDataBinding.safeUnbox(value2));
    }
    // The watcher is attached only on a full refresh, not on every rebind.
    if ((dirtyFlags & 0x10L) != 0) {
      TextViewBindingAdapter.setTextWatcher(this.edtPhone, (TextViewBindingAdapter.BeforeTextChanged)null, (TextViewBindingAdapter.OnTextChanged)null, (TextViewBindingAdapter.AfterTextChanged)null, edtPhone0AttrChanged);
    }
  }
}
