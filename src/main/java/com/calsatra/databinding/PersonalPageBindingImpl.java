/*
 * Binds the personal page and passes user data to its included header. mapBindings fills twelve
 * slots, and slot 1 holds a HeaderPersonal30Binding for the included header. setData stores a
 * UserInfo, sets bit 0x1 and requests a rebind. executeBindings gives that user info to the header
 * when the data bit or the invalidate-all bit 0x4 is set, then flushes the header's pending
 * bindings. invalidateAll, hasPendingBindings and setLifecycleOwner also act on head, keeping the
 * header in step with this binding.
 */
package com.calsatra.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LifecycleOwner;
import androidx.viewpager.widget.ViewPager;
import com.calsatra.R;
import com.calsatra.di.vm.PersonlVM30;
import com.calsatra.model.UserInfo;
import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.appbar.CollapsingToolbarLayout;
import com.qmuiteam.qmui.widget.QMUIRadiusImageView;
import com.ralvotro.arch.ui.views.BarView;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import net.lucode.hackware.magicindicator.MagicIndicator;

public class PersonalPageBindingImpl extends PersonalPageBinding {

  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes;
  @Nullable
  private static final SparseIntArray sViewsWithIds;
  static {
    // Sized to the full slot count of 12. setIncludes on index 0 (the root) declares that
    // header_personal_3_0 is included there and occupies slot 1. mapBindings therefore creates a
    // child binding for it instead of a plain view.
    sIncludes = new ViewDataBinding.IncludedLayouts(12);
    sIncludes.setIncludes(0,
        new String[] {"header_personal_3_0"},
        new int[] {1},
        new int[] {R.layout.header_personal_3_0});
    // Plain child views take slots 2 to 11, because slot 1 is reserved for the include.
    sViewsWithIds = new SparseIntArray();
    sViewsWithIds.put(R.id.abl, 2);
    sViewsWithIds.put(R.id.barView, 3);
    sViewsWithIds.put(R.id.coordinatorLayout, 4);
    sViewsWithIds.put(R.id.collapsingToolbar, 5);
    sViewsWithIds.put(R.id.magicIndicator, 6);
    sViewsWithIds.put(R.id.iv, 7);
    sViewsWithIds.put(R.id.smartRef, 8);
    sViewsWithIds.put(R.id.tv, 9);
    sViewsWithIds.put(R.id.tvChat, 10);
    sViewsWithIds.put(R.id.viewPager, 11);
  }
  // views
  @NonNull
  private final LinearLayout mboundView0;
  // variables
  @Nullable
  private UserInfo mData;
  // dirty flag
  private long mDirtyFlags = 0xffffffffffffffffL;

  public PersonalPageBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
    this(bindingComponent, root, mapBindings(bindingComponent, root, 12, sIncludes, sViewsWithIds));
  }

  private PersonalPageBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    // bindings[1] is the included header's binding, cast to HeaderPersonal30Binding and stored as
    // head. The other slots follow the id table, so abl from slot 2 goes first.
    super(bindingComponent, root, 0
        , (AppBarLayout) bindings[2]
        , (BarView) bindings[3]
        , (CoordinatorLayout) bindings[4]
        , (CollapsingToolbarLayout) bindings[5]
        , (HeaderPersonal30Binding) bindings[1]
        , (MagicIndicator) bindings[6]
        , (QMUIRadiusImageView) bindings[7]
        , (SmartRefreshLayout) bindings[8]
        , (TextView) bindings[9]
        , (TextView) bindings[10]
        , (ViewPager) bindings[11]
        );
    this.mboundView0 = (LinearLayout) bindings[0];
    this.mboundView0.setTag(null);
    setRootTag(root);
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
      // 0x4 is the invalidate-all bit, kept separate from the 0x1 that setData uses. After
      // construction the flags are 0x4. Since 0x4 & 0x5 is nonzero, the first executeBindings
      // passes mData to head even if setData was never called.
      mDirtyFlags = 0x4L;
    }
    // The header is invalidated too, so its views rebind in the same pass as this binding.
    head.invalidateAll();
    requestRebind();
  }

  @Override
  public boolean hasPendingBindings() {
    synchronized(this) {
      if (mDirtyFlags != 0) {
        return true;
      }
    }
    // Reports pending work when the header alone is dirty, even if this binding's own flags are
    // clear.
    if (head.hasPendingBindings()) {
      return true;
    }
    return false;
  }

  @Override
  public boolean setVariable(int variableId, @Nullable Object variable)  {
    boolean variableSet = true;
    // Ids 9 and 2 are the only ones recognised; any other id sets variableSet to false.
    if (9 == variableId) {
      setViewModel((PersonlVM30) variable);
    }
    else if (2 == variableId) {
      setData((UserInfo) variable);
    }
    else {
      variableSet = false;
    }
    return variableSet;
  }

  public void setViewModel(@Nullable PersonlVM30 viewModel) {
    // Stores the value in the viewModel field inherited from PersonalPageBinding.
    this.viewModel = viewModel;
  }

  public void setData(@Nullable UserInfo data) {
    // Steps run in this order: store the value, set the data bit under the lock, notify property
    // listeners with id 2, then request a rebind. As a result, executeBindings sees both the new
    // value and its bit.
    this.mData = data;
    synchronized(this) {
      mDirtyFlags |= 0x1L;
    }
    notifyPropertyChanged(2);
    super.requestRebind();
  }

  @Override
  public void setLifecycleOwner(@Nullable LifecycleOwner lifecycleOwner) {
    super.setLifecycleOwner(lifecycleOwner);
    // Passes the same owner to the header, so its lifecycle-aware bindings follow this page's
    // lifecycle.
    head.setLifecycleOwner(lifecycleOwner);
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    return false;
  }

  @Override
  protected void executeBindings() {
    long dirtyFlags = 0;
    // Copies and clears the flags under the lock. A setData that arrives during the rest of this
    // method sets a new bit and causes another rebind instead of being lost.
    synchronized(this) {
      dirtyFlags = mDirtyFlags;
      mDirtyFlags = 0;
    }
    UserInfo data = mData;
    // Runs when the data bit 0x1 or the invalidate-all bit 0x4 is set. Flags of 0x1 after setData
    // give 0x1 & 0x5 = 0x1, so head receives the new user info.
    if ((dirtyFlags & 0x5L) != 0) {
      head.setUserInfo(data);
    }
    // Flushes the header's pending bindings now, so its views update in this same pass.
    executeBindingsOn(head);
  }
}
