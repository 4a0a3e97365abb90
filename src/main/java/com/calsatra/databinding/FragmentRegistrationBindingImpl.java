/*
 * Keeps the registration form's text fields and the view model's string LiveData in two-way sync.
 * On each rebind, executeBindings reads four LiveData from the model, registers each as an
 * observed local field and writes its value into a view; a LiveData change comes back through
 * onFieldChange, which sets the matching dirty bit and queues another pass. In the other
 * direction, three InverseBindingListener fields copy what the user types into three of those
 * LiveData, and they are attached as text watchers only on a full rebind. The country-code text
 * view is bound one way.
 */
package com.calsatra.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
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
import com.calsatra.di.vm.RegistrationVM;

public class FragmentRegistrationBindingImpl extends FragmentRegistrationBinding {

  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes;
  @Nullable
  private static final SparseIntArray sViewsWithIds;
  static {
    sIncludes = null;
    // Slots 1 to 4, the bound inputs and the country-code view, are found by binding tags that the
    // constructor clears; slots 5 to 10 are found only by id.
    sViewsWithIds = new SparseIntArray();
    sViewsWithIds.put(R.id.btn_register, 5);
    sViewsWithIds.put(R.id.cbPolicy, 6);
    sViewsWithIds.put(R.id.img_pw_visible, 7);
    sViewsWithIds.put(R.id.img_pw_visible2, 8);
    sViewsWithIds.put(R.id.txtTerms, 9);
    sViewsWithIds.put(R.id.txtWarning, 10);
  }
  // views
  @NonNull
  private final LinearLayout mboundView0;
  /**
   * Runs when the text of edtPhone changes and stores it in the model's getConfirmPwLiveData
   * value. With a null model or a null LiveData the edit is not stored. setValue then fires
   * onFieldChange, and the next rebind writes the same text back; TextViewBindingAdapter.setText
   * skips unchanged text, which stops a loop.
   */
  private InverseBindingListener edtPhone0AttrChanged = new InverseBindingListener() {
    @Override
    public void onChange() {
      String callbackArg_0 = TextViewBindingAdapter.getTextString(edtPhone);
      RegistrationVM viewModel = mViewModel;
      if (viewModel != null) {
        MutableLiveData<String> liveData = viewModel.getConfirmPwLiveData();
        if (liveData != null) {
          liveData.setValue(callbackArg_0);
        }
      }
    }
  };
  /**
   * Same flow for edtEmailPw, whose text goes to getPhoneLiveData.
   */
  private InverseBindingListener edtEmailPw1AttrChanged = new InverseBindingListener() {
    @Override
    public void onChange() {
      String callbackArg_0 = TextViewBindingAdapter.getTextString(edtEmailPw);
      RegistrationVM viewModel = mViewModel;
      if (viewModel != null) {
        MutableLiveData<String> liveData = viewModel.getPhoneLiveData();
        if (liveData != null) {
          liveData.setValue(callbackArg_0);
        }
      }
    }
  };
  /**
   * Same flow for edtEmailPw2, whose text goes to getPasswordLiveData.
   */
  private InverseBindingListener edtEmailPw22AttrChanged = new InverseBindingListener() {
    @Override
    public void onChange() {
      String callbackArg_0 = TextViewBindingAdapter.getTextString(edtEmailPw2);
      RegistrationVM viewModel = mViewModel;
      if (viewModel != null) {
        MutableLiveData<String> liveData = viewModel.getPasswordLiveData();
        if (liveData != null) {
          liveData.setValue(callbackArg_0);
        }
      }
    }
  };
  // dirty flag
  private long mDirtyFlags = 0xffffffffffffffffL;

  public FragmentRegistrationBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
    this(bindingComponent, root, mapBindings(bindingComponent, root, 11, sIncludes, sViewsWithIds));
  }

  private FragmentRegistrationBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    // The 4 reserves local fields 0 to 3, one for each observed LiveData. Arguments follow slot
    // numbers, so edtPhone comes from slot 1, edtEmailPw from 2, edtEmailPw2 from 3 and
    // txtCountryCode from 4.
    super(bindingComponent, root, 4
        , (Button) bindings[5]
        , (CheckBox) bindings[6]
        , (EditText) bindings[2]
        , (EditText) bindings[3]
        , (EditText) bindings[1]
        , (ImageView) bindings[7]
        , (ImageView) bindings[8]
        , (TextView) bindings[4]
        , (TextView) bindings[9]
        , (TextView) bindings[10]
        );
    this.edtPhone.setTag(null);
    this.edtEmailPw.setTag(null);
    this.edtEmailPw2.setTag(null);
    this.txtCountryCode.setTag(null);
    this.mboundView0 = (LinearLayout) bindings[0];
    this.mboundView0.setTag(null);
    setRootTag(root);
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
      // 0x20 is the full-rebind bit: every text mask in executeBindings includes it, and only this
      // bit attaches the text watchers.
      mDirtyFlags = 0x20L;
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
      setViewModel((RegistrationVM) variable);
    }
    else {
      variableSet = false;
    }
    return variableSet;
  }

  public void setViewModel(@Nullable RegistrationVM viewModel) {
    this.mViewModel = viewModel;
    synchronized(this) {
      // 0x10 marks a new model and reruns all four text blocks, since each mask includes it, but
      // not the watcher block, which needs 0x20.
      mDirtyFlags |= 0x10L;
    }
    notifyPropertyChanged(9);
    super.requestRebind();
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    // Local ids match the updateLiveDataRegistration calls, and the bit passed is 1 shifted left
    // by the id, so a change to field 2, the password LiveData, sets 0x4.
    switch (localFieldId) {
      case 0 :
        return onChangeConfirmPwLiveData((MutableLiveData<String>) object, fieldId, 0x1L);
      case 1 :
        return onChangePhoneLiveData((MutableLiveData<String>) object, fieldId, 0x2L);
      case 2 :
        return onChangePasswordLiveData((MutableLiveData<String>) object, fieldId, 0x4L);
      case 3 :
        return onChangeCodeLiveData((MutableLiveData<String>) object, fieldId, 0x8L);
    }
    return false;
  }

  private boolean onChangeCodeLiveData(MutableLiveData<String> liveData, int fieldId, long bit) {
    // Only field id 0 counts as a change; any other id returns false and leaves the flags
    // untouched.
    if (fieldId == 0) {
      synchronized(this) {
        mDirtyFlags |= bit;
      }
      return true;
    }
    return false;
  }

  private boolean onChangeConfirmPwLiveData(MutableLiveData<String> liveData, int fieldId, long bit) {
    if (fieldId == 0) {
      synchronized(this) {
        mDirtyFlags |= bit;
      }
      return true;
    }
    return false;
  }

  private boolean onChangePasswordLiveData(MutableLiveData<String> liveData, int fieldId, long bit) {
    if (fieldId == 0) {
      synchronized(this) {
        mDirtyFlags |= bit;
      }
      return true;
    }
    return false;
  }

  private boolean onChangePhoneLiveData(MutableLiveData<String> liveData, int fieldId, long bit) {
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
      // Copying and clearing under the lock means a change that arrives while views are written
      // sets fresh bits for the next pass.
      dirtyFlags = mDirtyFlags;
      mDirtyFlags = 0;
    }
    RegistrationVM viewModel = mViewModel;
    // Mask 0x31 is this LiveData's bit 0x1 plus the model bit 0x10 and the full-rebind bit 0x20.
    // For example, after setViewModel the flags are 0x10, 0x10 & 0x31 is nonzero, and the block
    // rereads the LiveData.
    if ((dirtyFlags & 0x31L) != 0) {
      MutableLiveData<String> liveData0 = null;
      if (viewModel != null) {
        liveData0 = viewModel.getConfirmPwLiveData();
      }
      // Re-registering moves observation to the current model's LiveData and drops the previous
      // one; with a null model it registers null and setText receives null.
      updateLiveDataRegistration(0, liveData0);
      String value0 = liveData0 != null ? liveData0.getValue() : null;
      TextViewBindingAdapter.setText(this.edtPhone, value0);
    }
    if ((dirtyFlags & 0x32L) != 0) {
      MutableLiveData<String> liveData1 = null;
      if (viewModel != null) {
        liveData1 = viewModel.getPhoneLiveData();
      }
      updateLiveDataRegistration(1, liveData1);
      String value1 = liveData1 != null ? liveData1.getValue() : null;
      TextViewBindingAdapter.setText(this.edtEmailPw, value1);
    }
    if ((dirtyFlags & 0x34L) != 0) {
      MutableLiveData<String> liveData2 = null;
      if (viewModel != null) {
        liveData2 = viewModel.getPasswordLiveData();
      }
      updateLiveDataRegistration(2, liveData2);
      String value2 = liveData2 != null ? liveData2.getValue() : null;
      TextViewBindingAdapter.setText(this.edtEmailPw2, value2);
    }
    if ((dirtyFlags & 0x38L) != 0) {
      MutableLiveData<String> liveData3 = null;
      if (viewModel != null) {
        liveData3 = viewModel.getCodeLiveData();
      }
      updateLiveDataRegistration(3, liveData3);
      String value3 = liveData3 != null ? liveData3.getValue() : null;
      TextViewBindingAdapter.setText(this.txtCountryCode, value3);
    }
    // Watchers read mViewModel when they fire, so a later setViewModel needs no reattachment.
    if ((dirtyFlags & 0x20L) != 0) {
      TextViewBindingAdapter.setTextWatcher(this.edtPhone, (TextViewBindingAdapter.BeforeTextChanged)null, (TextViewBindingAdapter.OnTextChanged)null, (TextViewBindingAdapter.AfterTextChanged)null, edtPhone0AttrChanged);
      TextViewBindingAdapter.setTextWatcher(this.edtEmailPw, (TextViewBindingAdapter.BeforeTextChanged)null, (TextViewBindingAdapter.OnTextChanged)null, (TextViewBindingAdapter.AfterTextChanged)null, edtEmailPw1AttrChanged);
      TextViewBindingAdapter.setTextWatcher(this.edtEmailPw2, (TextViewBindingAdapter.BeforeTextChanged)null, (TextViewBindingAdapter.OnTextChanged)null, (TextViewBindingAdapter.AfterTextChanged)null, edtEmailPw22AttrChanged);
    }
  }
}
