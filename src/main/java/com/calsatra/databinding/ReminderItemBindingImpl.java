/*
 * Binds a LinearLayout root and a second LinearLayout in slot 1 that holds ten included layouts,
 * plus a GridView and a TextView found by id. mapBindings builds a 14-slot array from the static
 * tables. The private constructor hands those slots to the base class in parameter order, not slot
 * order. invalidateAll, hasPendingBindings, setLifecycleOwner and executeBindings each fan out to
 * all ten child bindings in one fixed order, so the parent's pending state includes its rows.
 */
package com.calsatra.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.GridView;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LifecycleOwner;
import com.calsatra.R;
import com.calsatra.ui.reminder.manage.CreateReminderVM;

/** Binding of activity_create_reminder (CreateReminderActivity): its rows are included layouts with bindings of their own. */
public class ReminderItemBindingImpl extends ReminderItemBinding {

  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes;
  @Nullable
  private static final SparseIntArray sViewsWithIds;
  static {
    sIncludes = new ViewDataBinding.IncludedLayouts(14);
    // The three parallel arrays pair each include name with a slot and a layout resource, so the
    // first reminder_item_title lands in slot 2 and the second in slot 4.
    sIncludes.setIncludes(1,
        new String[] {"reminder_item_title", "reminder_item_tag", "reminder_item_title", "reminder_item_position", "reminder_item_remark", "reminder_item_time", "reminder_item_all_day", "reminder_item_time_start", "reminder_item_time_end", "reminder_item_time_pre"},
        new int[] {2, 3, 4, 5, 6, 7, 8, 9, 10, 11},
        new int[] {R.layout.reminder_item_title, R.layout.reminder_item_tag, R.layout.reminder_item_title, R.layout.reminder_item_position, R.layout.reminder_item_remark, R.layout.reminder_item_time, R.layout.reminder_item_all_day, R.layout.reminder_item_time_start, R.layout.reminder_item_time_end, R.layout.reminder_item_time_pre});
    sViewsWithIds = new SparseIntArray();
    // Views found by id follow the include slots: gridView takes 12 and reminder_save 13, which
    // gives 14 slots with the root at 0.
    sViewsWithIds.put(R.id.gridView, 12);
    sViewsWithIds.put(R.id.reminder_save, 13);
  }
  // views
  @NonNull
  private final LinearLayout mboundView0;
  @NonNull
  private final LinearLayout mboundView1;
  // dirty flag
  private long mDirtyFlags = 0xffffffffffffffffL;

  public ReminderItemBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
    this(bindingComponent, root, mapBindings(bindingComponent, root, 14, sIncludes, sViewsWithIds));
  }

  private ReminderItemBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    // Arguments follow the base parameter order. itemDescribe gets slot 4 and itemTitle slot 2,
    // and both are ReminderItemTitleBinding, so swapping the two indices would swap those rows
    // without any cast error.
    super(bindingComponent, root, 0
        , (GridView) bindings[12]
        , (ReminderItemTitleBinding) bindings[4]
        , (ReminderItemPositionBinding) bindings[5]
        , (ReminderItemRemarkBinding) bindings[6]
        , (ReminderItemTagBinding) bindings[3]
        , (ReminderItemTimeBinding) bindings[7]
        , (ReminderItemAllDayBinding) bindings[8]
        , (ReminderItemTimeEndBinding) bindings[10]
        , (ReminderItemTimePreBinding) bindings[11]
        , (ReminderItemTimeStartBinding) bindings[9]
        , (ReminderItemTitleBinding) bindings[2]
        , (TextView) bindings[13]
        );
    this.mboundView0 = (LinearLayout) bindings[0];
    this.mboundView0.setTag(null);
    this.mboundView1 = (LinearLayout) bindings[1];
    this.mboundView1.setTag(null);
    setRootTag(root);
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
      // A nonzero own flag marks this binding dirty; each child is then invalidated so its own
      // bindings are pending too.
      mDirtyFlags = 0x2L;
    }
    itemTitle.invalidateAll();
    itemTag.invalidateAll();
    itemDescribe.invalidateAll();
    itemPosition.invalidateAll();
    itemRemark.invalidateAll();
    itemTime.invalidateAll();
    itemTimeAllDay.invalidateAll();
    itemTimeStart.invalidateAll();
    itemTimeEnd.invalidateAll();
    itemTimePre.invalidateAll();
    requestRebind();
  }

  @Override
  public boolean hasPendingBindings() {
    synchronized(this) {
      if (mDirtyFlags != 0) {
        return true;
      }
    }
    // Children are consulted only when this binding's own flags are zero, and the first dirty
    // child returns true.
    if (itemTitle.hasPendingBindings()) {
      return true;
    }
    if (itemTag.hasPendingBindings()) {
      return true;
    }
    if (itemDescribe.hasPendingBindings()) {
      return true;
    }
    if (itemPosition.hasPendingBindings()) {
      return true;
    }
    if (itemRemark.hasPendingBindings()) {
      return true;
    }
    if (itemTime.hasPendingBindings()) {
      return true;
    }
    if (itemTimeAllDay.hasPendingBindings()) {
      return true;
    }
    if (itemTimeStart.hasPendingBindings()) {
      return true;
    }
    if (itemTimeEnd.hasPendingBindings()) {
      return true;
    }
    if (itemTimePre.hasPendingBindings()) {
      return true;
    }
    return false;
  }

  /** The screen sets its view model under variable 6; the layout shows none of it. */
  @Override
  public boolean setVariable(int variableId, @Nullable Object variable)  {
    boolean variableSet = true;
    if (6 == variableId) {
      // A non-null value that is not a CreateReminderVM makes this cast throw ClassCastException;
      // null passes and resets mVm.
      setVm((CreateReminderVM) variable);
    }
    else {
      variableSet = false;
    }
    return variableSet;
  }

  public void setVm(@Nullable CreateReminderVM vm) {
    // No dirty bit is set and no rebind is requested, so getVm returns this value but no view is
    // refreshed.
    this.mVm = vm;
  }

  @Override
  public void setLifecycleOwner(@Nullable LifecycleOwner lifecycleOwner) {
    super.setLifecycleOwner(lifecycleOwner);
    // Each included binding gets the same owner, so its observation and rebind scheduling follow
    // this binding's lifecycle owner.
    itemTitle.setLifecycleOwner(lifecycleOwner);
    itemTag.setLifecycleOwner(lifecycleOwner);
    itemDescribe.setLifecycleOwner(lifecycleOwner);
    itemPosition.setLifecycleOwner(lifecycleOwner);
    itemRemark.setLifecycleOwner(lifecycleOwner);
    itemTime.setLifecycleOwner(lifecycleOwner);
    itemTimeAllDay.setLifecycleOwner(lifecycleOwner);
    itemTimeStart.setLifecycleOwner(lifecycleOwner);
    itemTimeEnd.setLifecycleOwner(lifecycleOwner);
    itemTimePre.setLifecycleOwner(lifecycleOwner);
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
    // Own flags are already zero before the children run; executeBindingsOn lets each included
    // binding apply its pending work in include order.
    executeBindingsOn(itemTitle);
    executeBindingsOn(itemTag);
    executeBindingsOn(itemDescribe);
    executeBindingsOn(itemPosition);
    executeBindingsOn(itemRemark);
    executeBindingsOn(itemTime);
    executeBindingsOn(itemTimeAllDay);
    executeBindingsOn(itemTimeStart);
    executeBindingsOn(itemTimeEnd);
    executeBindingsOn(itemTimePre);
  }
}
