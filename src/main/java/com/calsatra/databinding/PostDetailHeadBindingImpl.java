/*
 * Concrete header binding that shows the PostData variable's display name and profile picture and
 * drives an included content binding. Calling setData stores the data, sets dirty bit 0x2 and
 * requests a rebind. executeBindings then reads the two values and writes them to the name and
 * head views. Bit 0x1 records changes reported by the included binding, and 0x4 means rebind
 * everything. Every pass ends by executing the included binding.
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
import androidx.databinding.adapters.TextViewBindingAdapter;
import androidx.lifecycle.LifecycleOwner;
import androidx.viewpager.widget.ViewPager;
import com.calsatra.R;
import com.calsatra.model.PostData;
import com.ralvotro.arch.ui.views.StateButton;
import net.lucode.hackware.magicindicator.MagicIndicator;

public class PostDetailHeadBindingImpl extends PostDetailHeadBinding {

  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes;
  @Nullable
  private static final SparseIntArray sViewsWithIds;
  static {
    // Nine slots; the included layout sits under the root, and its binding goes in slot 3.
    sIncludes = new ViewDataBinding.IncludedLayouts(9);
    sIncludes.setIncludes(0,
        new String[] {"item_sub_post_content"},
        new int[] {3},
        new int[] {R.layout.item_sub_post_content});
    sViewsWithIds = new SparseIntArray();
    // Only these four views are found by id; head and name, in slots 1 and 2, are bound by
    // expressions and located through their tags instead.
    sViewsWithIds.put(R.id.follow, 4);
    sViewsWithIds.put(R.id.banner, 5);
    sViewsWithIds.put(R.id.ind, 6);
    sViewsWithIds.put(R.id.date, 7);
  }
  // views
  @NonNull
  private final LinearLayout mboundView0;
  // dirty flag
  private long mDirtyFlags = 0xffffffffffffffffL;

  public PostDetailHeadBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
    this(bindingComponent, root, mapBindings(bindingComponent, root, 9, sIncludes, sViewsWithIds));
  }

  private PostDetailHeadBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    // One observed local field, the included content binding. The slot indexes follow the tables;
    // for example, bindings[5] is the banner id and bindings[1] is the head view.
    super(bindingComponent, root, 1
        , (ViewPager) bindings[5]
        , (ItemSubPostContentBinding) bindings[3]
        , (TextView) bindings[7]
        , (StateButton) bindings[4]
        , (ImageView) bindings[1]
        , (MagicIndicator) bindings[6]
        , (TextView) bindings[2]
        );
    // Clears the tags that mapBindings used to find the head and name views.
    this.head.setTag(null);
    this.name.setTag(null);
    this.mboundView0 = (LinearLayout) bindings[0];
    this.mboundView0.setTag(null);
    setRootTag(root);
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
      // 0x4 is the all-dirty bit, sitting above 0x1 (content change) and 0x2 (data set).
      mDirtyFlags = 0x4L;
    }
    content.invalidateAll();
    requestRebind();
  }

  @Override
  public boolean hasPendingBindings() {
    synchronized(this) {
      if (mDirtyFlags != 0) {
        return true;
      }
    }
    if (content.hasPendingBindings()) {
      return true;
    }
    return false;
  }

  @Override
  public boolean setVariable(int variableId, @Nullable Object variable)  {
    boolean variableSet = true;
    // Variable id 2 is routed to setData; any other id returns false and is ignored.
    if (2 == variableId) {
      setData((PostData) variable);
    }
    else {
      variableSet = false;
    }
    return variableSet;
  }

  public void setData(@Nullable PostData data) {
    this.mData = data;
    synchronized(this) {
      mDirtyFlags |= 0x2L;
    }
    // Announces the change under the same id 2 that setVariable maps to setData.
    notifyPropertyChanged(2);
    super.requestRebind();
  }

  @Override
  public void setLifecycleOwner(@Nullable LifecycleOwner lifecycleOwner) {
    super.setLifecycleOwner(lifecycleOwner);
    // Forwards the owner to the included content binding.
    content.setLifecycleOwner(lifecycleOwner);
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    switch (localFieldId) {
      case 0 :
        return onChangeContent((ItemSubPostContentBinding) object, fieldId);
    }
    return false;
  }

  private boolean onChangeContent(ItemSubPostContentBinding content, int fieldId) {
    // Only field id 0 from the included binding marks bit 0x1; other ids return false.
    if (fieldId == 0) {
      synchronized(this) {
        mDirtyFlags |= 0x1L;
      }
      return true;
    }
    return false;
  }

  @Override
  protected void executeBindings() {
    long dirtyFlags = 0;
    synchronized(this) {
      // The flags are copied and reset under the lock, so a change arriving during the rebind
      // raises a new pass instead of being cleared unseen.
      dirtyFlags = mDirtyFlags;
      mDirtyFlags = 0;
    }
    PostData data = mData;
    String dataDisplayName = null;
    String dataDisplayProfilePic = null;
    // 0x6 covers a new data value or a full invalidation. A content-only change skips this work,
    // for example 0x1 & 0x6 = 0.
    if ((dirtyFlags & 0x6L) != 0) {
      // With null data, both values stay null and are still written to the views below.
      if (data != null) {
        dataDisplayName = data.getDisplayName();
        dataDisplayProfilePic = data.getDisplayProfilePic();
      }
    }
    // Both views are written only when the data or everything changed, using the values read
    // above.
    if ((dirtyFlags & 0x6L) != 0) {
      com.calsatra.util.ImageBindingAdapters.loadHeadImage(this.head, dataDisplayProfilePic, null);
      TextViewBindingAdapter.setText(this.name, dataDisplayName);
    }
    // Runs the included binding's pending work on every pass, even when no bit in 0x6 was set.
    executeBindingsOn(content);
  }
}
