/*
 * Binds the four LiveData strings of an UpdatePhoneVM to the update phone screen: one way for the
 * status message and country code, both ways for the new number and the verification code. Model
 * to view: a LiveData change sets its dirty bit (0x1 status, 0x2 country code, 0x4 new phone, 0x8
 * captcha), the model owns 0x10 and a full refresh 0x20, and executeBindings copies the values
 * into the views. View to model: text watchers on the two EditTexts call InverseBindingListeners
 * that write the typed text back into the model's LiveData.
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
import androidx.databinding.DataBindingComponent;
import androidx.databinding.InverseBindingListener;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;
import androidx.lifecycle.MutableLiveData;
import com.calsatra.R;
import com.calsatra.di.vm.UpdatePhoneVM;
import com.ralvotro.arch.ui.views.BarView;

public class ActivityUpdatePhoneBindingImpl extends ActivityUpdatePhoneBinding {

  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes;
  @Nullable
  private static final SparseIntArray sViewsWithIds;
  static {
    sIncludes = null;
    sViewsWithIds = new SparseIntArray();
    // Only the bar, code label and confirm button have ids (indexes 5 to 7); the old phone label,
    // area code, new phone and code inputs sit at 1 to 4 and are found by tag.
    sViewsWithIds.put(R.id.bar_view, 5);
    sViewsWithIds.put(R.id.tv_get_code, 6);
    sViewsWithIds.put(R.id.tv_confirm_update, 7);
  }
  // views
  @NonNull
  private final LinearLayout mboundView0;
  /**
   * Called by the watcher on etNewPhone after each edit and copies the text into vm.getNewPhone().
   * With no model or no LiveData the edit is dropped, while the field keeps the text.
   */
  private InverseBindingListener etNewPhone2AttrChanged = new InverseBindingListener() {
    @Override
    public void onChange() {
      String callbackArg_0 = TextViewBindingAdapter.getTextString(etNewPhone);
      UpdatePhoneVM vm = mVm;
      if (vm != null) {
        MutableLiveData<String> liveData = vm.getNewPhone();
        if (liveData != null) {
          // setValue must run on the main thread, which holds because text watchers fire there.
          liveData.setValue(callbackArg_0);
        }
      }
    }
  };
  /**
   * Same as above, for etCode and the captcha LiveData.
   */
  private InverseBindingListener etCode3AttrChanged = new InverseBindingListener() {
    @Override
    public void onChange() {
      String callbackArg_0 = TextViewBindingAdapter.getTextString(etCode);
      UpdatePhoneVM vm = mVm;
      if (vm != null) {
        MutableLiveData<String> liveData = vm.getCaptcha();
        if (liveData != null) {
          liveData.setValue(callbackArg_0);
        }
      }
    }
  };
  // dirty flag
  private long mDirtyFlags = 0xffffffffffffffffL;

  public ActivityUpdatePhoneBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
    this(bindingComponent, root, mapBindings(bindingComponent, root, 8, sIncludes, sViewsWithIds));
  }

  private ActivityUpdatePhoneBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    // Four local slots: 0 status message, 1 country code, 2 new phone, 3 captcha. The view
    // arguments are not in index order; etNewPhone is index 3 and etCode index 4.
    super(bindingComponent, root, 4
        , (BarView) bindings[5]
        , (EditText) bindings[4]
        , (EditText) bindings[3]
        , (TextView) bindings[2]
        , (Button) bindings[7]
        , (TextView) bindings[6]
        , (TextView) bindings[1]
        );
    // The four views found by tag have that tag cleared; the id-bearing views need no clearing.
    this.tvOldPhone.setTag(null);
    this.tvAreaCodeContent.setTag(null);
    this.etNewPhone.setTag(null);
    this.etCode.setTag(null);
    this.mboundView0 = (LinearLayout) bindings[0];
    this.mboundView0.setTag(null);
    setRootTag(root);
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
      // 0x20 is the only bit that installs the text watchers and it also sits in every value mask,
      // so the first pass fills all four views and then hooks up two-way binding.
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
    // 9 is the vm variable's id; setVm sends the same number to notifyPropertyChanged.
    if (9 == variableId) {
      setVm((UpdatePhoneVM) variable);
    }
    else {
      variableSet = false;
    }
    return variableSet;
  }

  public void setVm(@Nullable UpdatePhoneVM vm) {
    this.mVm = vm;
    synchronized(this) {
      // 0x10 is in the four value masks but not in the watcher mask 0x20, so a new model refreshes
      // values and registrations while the watchers stay in place; they read mVm when called, so
      // they already write into the new model.
      mDirtyFlags |= 0x10L;
    }
    notifyPropertyChanged(9);
    super.requestRebind();
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    // Slot n maps to bit 1L << n. Example: typing in etCode makes the listener set the captcha
    // LiveData, whose observer arrives here as slot 3, setting 0x8, so only the 0x38 block runs on
    // the next pass.
    switch (localFieldId) {
      case 0 :
        return onChangeStatusMessage((MutableLiveData<String>) object, fieldId, 0x1L);
      case 1 :
        return onChangeCountryCode((MutableLiveData<String>) object, fieldId, 0x2L);
      case 2 :
        return onChangeNewPhone((MutableLiveData<String>) object, fieldId, 0x4L);
      case 3 :
        return onChangeCaptcha((MutableLiveData<String>) object, fieldId, 0x8L);
    }
    return false;
  }

  private boolean onChangeCaptcha(MutableLiveData<String> liveData, int fieldId, long bit) {
    // Only field id 0 (BR._all) from the LiveData observer counts.
    if (fieldId == 0) {
      synchronized(this) {
        mDirtyFlags |= bit;
      }
      return true;
    }
    return false;
  }

  private boolean onChangeCountryCode(MutableLiveData<String> liveData, int fieldId, long bit) {
    if (fieldId == 0) {
      synchronized(this) {
        mDirtyFlags |= bit;
      }
      return true;
    }
    return false;
  }

  private boolean onChangeNewPhone(MutableLiveData<String> liveData, int fieldId, long bit) {
    if (fieldId == 0) {
      synchronized(this) {
        mDirtyFlags |= bit;
      }
      return true;
    }
    return false;
  }

  private boolean onChangeStatusMessage(MutableLiveData<String> liveData, int fieldId, long bit) {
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
      // Taken and cleared under the lock, so changes during the pass set fresh bits for another
      // pass.
      mDirtyFlags = 0;
    }
    UpdatePhoneVM vm = mVm;
    // 0x31 is full refresh 0x20, model 0x10 and status message 0x1.
    if ((dirtyFlags & 0x31L) != 0) {
      MutableLiveData<String> liveData0 = null;
      if (vm != null) {
        liveData0 = vm.getStatusMessage();
      }
      updateLiveDataRegistration(0, liveData0);
      String value0 = liveData0 != null ? liveData0.getValue() : null;
      // The status message is what tvOldPhone shows.
      TextViewBindingAdapter.setText(this.tvOldPhone, value0);
    }
    if ((dirtyFlags & 0x32L) != 0) {
      MutableLiveData<String> liveData1 = null;
      if (vm != null) {
        liveData1 = vm.getCountryCode();
      }
      updateLiveDataRegistration(1, liveData1);
      String value1 = liveData1 != null ? liveData1.getValue() : null;
      TextViewBindingAdapter.setText(this.tvAreaCodeContent, value1);
    }
    if ((dirtyFlags & 0x34L) != 0) {
      MutableLiveData<String> liveData2 = null;
      if (vm != null) {
        liveData2 = vm.getNewPhone();
      }
      updateLiveDataRegistration(2, liveData2);
      String value2 = liveData2 != null ? liveData2.getValue() : null;
      // Feeds the model's value back into the input; TextViewBindingAdapter.setText leaves the
      // text alone when it already matches, so the echo of a user edit does not rewrite the field
      // or start another round.
      TextViewBindingAdapter.setText(this.etNewPhone, value2);
    }
    if ((dirtyFlags & 0x38L) != 0) {
      MutableLiveData<String> liveData3 = null;
      if (vm != null) {
        liveData3 = vm.getCaptcha();
      }
      updateLiveDataRegistration(3, liveData3);
      String value3 = liveData3 != null ? liveData3.getValue() : null;
      TextViewBindingAdapter.setText(this.etCode, value3);
    }
    // Only on a full refresh, and after the value blocks above, so setting the initial text does
    // not fire the listeners back into the model.
    if ((dirtyFlags & 0x20L) != 0) {
      TextViewBindingAdapter.setTextWatcher(this.etNewPhone, (TextViewBindingAdapter.BeforeTextChanged)null, (TextViewBindingAdapter.OnTextChanged)null, (TextViewBindingAdapter.AfterTextChanged)null, etNewPhone2AttrChanged);
      TextViewBindingAdapter.setTextWatcher(this.etCode, (TextViewBindingAdapter.BeforeTextChanged)null, (TextViewBindingAdapter.OnTextChanged)null, (TextViewBindingAdapter.AfterTextChanged)null, etCode3AttrChanged);
    }
  }
}
