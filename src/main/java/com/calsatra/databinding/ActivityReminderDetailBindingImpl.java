/*
 * Shows the seven LiveData strings of a ReminderDetailVM (title, content, tag name, pet name,
 * start date, end date, remind text) in seven TextViews, one each. Each LiveData owns one dirty
 * bit from 0x1 to 0x40, the model owns 0x80 and a full refresh owns 0x100. A change only sets its
 * bit under the lock and asks for a rebind; executeBindings later takes and clears the bits,
 * re-observes the LiveData of each block it runs, and copies that LiveData's current value into
 * its view.
 */
package com.calsatra.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;
import androidx.lifecycle.MutableLiveData;
import com.calsatra.R;
import com.calsatra.ui.reminder.ReminderDetailVM;
import com.ralvotro.arch.ui.views.BarView;

/** Binding of activity_reminder_detail (ReminderDetailActivity): the reminder's fields as the view model holds them. */
public class ActivityReminderDetailBindingImpl extends ActivityReminderDetailBinding {

  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes;
  @Nullable
  private static final SparseIntArray sViewsWithIds;
  static {
    sIncludes = null;
    sViewsWithIds = new SparseIntArray();
    // Views with ids take indexes 8 and 9 in the bindings array; indexes 0 to 7 are the root and
    // the seven bound TextViews, located through their binding tags.
    sViewsWithIds.put(R.id.barView, 8);
    sViewsWithIds.put(R.id.reminder_detail_delete, 9);
  }
  // views
  @NonNull
  private final LinearLayout mboundView0;
  /**
   * mboundView1 to mboundView7 receive title, content, tag name, pet name, start date, end date
   * and remind text in that order, as executeBindings assigns them.
   */
  @NonNull
  private final TextView mboundView1;
  @NonNull
  private final TextView mboundView2;
  @NonNull
  private final TextView mboundView3;
  @NonNull
  private final TextView mboundView4;
  @NonNull
  private final TextView mboundView5;
  @NonNull
  private final TextView mboundView6;
  @NonNull
  private final TextView mboundView7;
  // dirty flag
  private long mDirtyFlags = 0xffffffffffffffffL;

  public ActivityReminderDetailBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
    // Array size 10 covers indexes 0 to 9: root, seven tagged TextViews, bar and delete label.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 10, sIncludes, sViewsWithIds));
  }

  private ActivityReminderDetailBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    // 7 is the number of local observable slots, one for each LiveData id 0 to 6 used by
    // updateLiveDataRegistration and onFieldChange; a slot id of 7 or more would not fit.
    super(bindingComponent, root, 7
        , (BarView) bindings[8]
        , (TextView) bindings[9]
        );
    this.mboundView0 = (LinearLayout) bindings[0];
    // Clears the binding tag once the view has been found, leaving the view's tag unused.
    this.mboundView0.setTag(null);
    this.mboundView1 = (TextView) bindings[1];
    this.mboundView1.setTag(null);
    this.mboundView2 = (TextView) bindings[2];
    this.mboundView2.setTag(null);
    this.mboundView3 = (TextView) bindings[3];
    this.mboundView3.setTag(null);
    this.mboundView4 = (TextView) bindings[4];
    this.mboundView4.setTag(null);
    this.mboundView5 = (TextView) bindings[5];
    this.mboundView5.setTag(null);
    this.mboundView6 = (TextView) bindings[6];
    this.mboundView6.setTag(null);
    this.mboundView7 = (TextView) bindings[7];
    this.mboundView7.setTag(null);
    setRootTag(root);
    // Marks everything dirty so the first pass fills all seven views, even before a model is set
    // (each then gets null text).
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
      // 0x100 alone is enough: every mask in executeBindings includes it, so all seven blocks run.
      mDirtyFlags = 0x100L;
    }
    requestRebind();
  }

  @Override
  public boolean hasPendingBindings() {
    synchronized(this) {
      // True between a change and the next executeBindings, which zeroes the flags.
      if (mDirtyFlags != 0) {
        return true;
      }
    }
    return false;
  }

  /** The screen sets its view model under variable 6. */
  @Override
  public boolean setVariable(int variableId, @Nullable Object variable)  {
    boolean variableSet = true;
    if (6 == variableId) {
      setVm((ReminderDetailVM) variable);
    }
    else {
      // No other variable id belongs to this layout; returning false reports that nothing was set.
      variableSet = false;
    }
    return variableSet;
  }

  public void setVm(@Nullable ReminderDetailVM vm) {
    // Stored before flagging, so the next executeBindings reads the new model.
    this.mVm = vm;
    synchronized(this) {
      // 0x80 is in every block's mask, so a new model rebinds all seven views and moves each
      // LiveData registration to the new model's LiveData.
      mDirtyFlags |= 0x80L;
    }
    // Announces variable 6 to property listeners; the rebind request after it schedules
    // executeBindings.
    notifyPropertyChanged(6);
    super.requestRebind();
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    // localFieldId is the slot given to updateLiveDataRegistration, and slot n maps to bit 1L <<
    // n; for example slot 4 (start date) maps to 0x10.
    switch (localFieldId) {
      case 0 :
        return onChangeVmTitle((MutableLiveData<String>) object, fieldId, 0x1L);
      case 1 :
        return onChangeVmContent((MutableLiveData<String>) object, fieldId, 0x2L);
      case 2 :
        return onChangeVmTagName((MutableLiveData<String>) object, fieldId, 0x4L);
      case 3 :
        return onChangeVmPetName((MutableLiveData<String>) object, fieldId, 0x8L);
      case 4 :
        return onChangeVmStartDate((MutableLiveData<String>) object, fieldId, 0x10L);
      case 5 :
        return onChangeVmEndDate((MutableLiveData<String>) object, fieldId, 0x20L);
      case 6 :
        return onChangeVmRemindText((MutableLiveData<String>) object, fieldId, 0x40L);
    }
    // A slot outside 0 to 6 marks nothing and returns false, so no rebind is requested for it.
    return false;
  }

  /**
   * The seven onChange helpers differ only in the bit they set; each ignores the LiveData object
   * because executeBindings reads the value itself.
   */
  private boolean onChangeVmTitle(MutableLiveData<String> liveData, int fieldId, long bit) {
    // LiveData observers report field id 0, which is BR._all; any other id is ignored.
    if (fieldId == 0) {
      synchronized(this) {
        mDirtyFlags |= bit;
      }
      return true;
    }
    return false;
  }

  private boolean onChangeVmContent(MutableLiveData<String> liveData, int fieldId, long bit) {
    if (fieldId == 0) {
      synchronized(this) {
        mDirtyFlags |= bit;
      }
      return true;
    }
    return false;
  }

  private boolean onChangeVmTagName(MutableLiveData<String> liveData, int fieldId, long bit) {
    if (fieldId == 0) {
      synchronized(this) {
        mDirtyFlags |= bit;
      }
      return true;
    }
    return false;
  }

  private boolean onChangeVmPetName(MutableLiveData<String> liveData, int fieldId, long bit) {
    if (fieldId == 0) {
      synchronized(this) {
        mDirtyFlags |= bit;
      }
      return true;
    }
    return false;
  }

  private boolean onChangeVmStartDate(MutableLiveData<String> liveData, int fieldId, long bit) {
    if (fieldId == 0) {
      synchronized(this) {
        mDirtyFlags |= bit;
      }
      return true;
    }
    return false;
  }

  private boolean onChangeVmEndDate(MutableLiveData<String> liveData, int fieldId, long bit) {
    if (fieldId == 0) {
      synchronized(this) {
        mDirtyFlags |= bit;
      }
      return true;
    }
    return false;
  }

  private boolean onChangeVmRemindText(MutableLiveData<String> liveData, int fieldId, long bit) {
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
      // Taking and clearing the flags in one locked step means a change arriving while the views
      // are updated sets a fresh bit and causes another pass instead of being lost.
      dirtyFlags = mDirtyFlags;
      mDirtyFlags = 0;
    }
    // Read once so every block below works with the same model.
    ReminderDetailVM vm = mVm;
    // 0x181 is full refresh 0x100, model 0x80 and title 0x1. Example: only the content LiveData
    // changes, the flags are 0x2, so only the 0x182 block runs and only mboundView2 is updated.
    if ((dirtyFlags & 0x181L) != 0) {
      MutableLiveData<String> liveData0 = null;
      // With no model the LiveData stays null, so slot 0 loses its observer and the view gets null
      // text.
      if (vm != null) {
        liveData0 = vm.getTitle();
      }
      // Registering on every pass keeps slot 0 observing the current model's title; after a model
      // change the observer moves from the old LiveData to the new one.
      updateLiveDataRegistration(0, liveData0);
      // getValue is null until the LiveData is first set; the view then shows empty text.
      TextViewBindingAdapter.setText(this.mboundView1, liveData0 != null ? liveData0.getValue() : null);
    }
    if ((dirtyFlags & 0x182L) != 0) {
      MutableLiveData<String> liveData1 = null;
      if (vm != null) {
        liveData1 = vm.getContent();
      }
      updateLiveDataRegistration(1, liveData1);
      TextViewBindingAdapter.setText(this.mboundView2, liveData1 != null ? liveData1.getValue() : null);
    }
    if ((dirtyFlags & 0x184L) != 0) {
      MutableLiveData<String> liveData2 = null;
      if (vm != null) {
        liveData2 = vm.getTagName();
      }
      updateLiveDataRegistration(2, liveData2);
      TextViewBindingAdapter.setText(this.mboundView3, liveData2 != null ? liveData2.getValue() : null);
    }
    if ((dirtyFlags & 0x188L) != 0) {
      MutableLiveData<String> liveData3 = null;
      if (vm != null) {
        liveData3 = vm.getPetName();
      }
      updateLiveDataRegistration(3, liveData3);
      TextViewBindingAdapter.setText(this.mboundView4, liveData3 != null ? liveData3.getValue() : null);
    }
    if ((dirtyFlags & 0x190L) != 0) {
      MutableLiveData<String> liveData4 = null;
      if (vm != null) {
        liveData4 = vm.getStartDate();
      }
      updateLiveDataRegistration(4, liveData4);
      TextViewBindingAdapter.setText(this.mboundView5, liveData4 != null ? liveData4.getValue() : null);
    }
    if ((dirtyFlags & 0x1a0L) != 0) {
      MutableLiveData<String> liveData5 = null;
      if (vm != null) {
        liveData5 = vm.getEndDate();
      }
      updateLiveDataRegistration(5, liveData5);
      TextViewBindingAdapter.setText(this.mboundView6, liveData5 != null ? liveData5.getValue() : null);
    }
    // Last block, keyed to the remind text bit 0x40 plus the model and refresh bits.
    if ((dirtyFlags & 0x1c0L) != 0) {
      MutableLiveData<String> liveData6 = null;
      if (vm != null) {
        liveData6 = vm.getRemindText();
      }
      updateLiveDataRegistration(6, liveData6);
      TextViewBindingAdapter.setText(this.mboundView7, liveData6 != null ? liveData6.getValue() : null);
    }
  }
}
