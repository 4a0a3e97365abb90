/*
 * Binds the picture layout. mapBindings finds the blur view, the ImageView and the TextView by id
 * and places them in slots 1 to 3, with slot 0 the root. The single ImageVM variable drives the
 * image: setting it marks bit 0x1 and schedules a rebind, while invalidateAll marks bit 0x2.
 * executeBindings takes and clears the flags under the lock and loads the ImageVM's url into
 * content when either bit is set.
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
import com.calsatra.BR;
import com.calsatra.R;
import com.calsatra.di.vm.ImageVM;

public class FragmentImageBindingImpl extends FragmentImageBinding {

  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes;
  @Nullable
  private static final SparseIntArray sViewsWithIds;
  static {
    sIncludes = null;
    sViewsWithIds = new SparseIntArray();
    sViewsWithIds.put(R.id.blur, 1);
    sViewsWithIds.put(R.id.content, 2);
    sViewsWithIds.put(R.id.tvSingleLongImage, 3);
  }
  // views
  @NonNull
  private final LinearLayout mboundView0;
  // dirty flag
  private long mDirtyFlags = 0xffffffffffffffffL;

  public FragmentImageBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
    this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
  }

  private FragmentImageBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    super(bindingComponent, root, 0
        , (View) bindings[1]
        , (ImageView) bindings[2]
        , (TextView) bindings[3]
        );
    this.mboundView0 = (LinearLayout) bindings[0];
    this.mboundView0.setTag(null);
    setRootTag(root);
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
      mDirtyFlags = 0x2L;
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
    // Only BR.vm is accepted and routed to setImageVm; any other id returns false and leaves
    // mImageVm unchanged.
    if (BR.vm == variableId) {
      setImageVm((ImageVM) variable);
    }
    else {
      variableSet = false;
    }
    return variableSet;
  }

  public void setImageVm(@Nullable ImageVM imageVm) {
    this.mImageVm = imageVm;
    synchronized(this) {
      // Bit 0x1 means the variable changed; OR keeps any pending 0x2 from invalidateAll so the
      // next pass still sees both.
      mDirtyFlags |= 0x1L;
    }
    notifyPropertyChanged(BR.vm);
    super.requestRebind();
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    return false;
  }

  @Override
  protected void executeBindings() {
    long dirtyFlags;
    synchronized(this) {
      // Copying and then zeroing under the lock means a setImageVm that arrives during the load
      // sets its bit again for the next pass instead of being lost.
      dirtyFlags = mDirtyFlags;
      mDirtyFlags = 0;
    }
    // The picture page shows the url its ImageFragment put in imageVm.imageUrl before binding it.
    ImageVM imageVm = mImageVm;
    // Mask 0x3 covers both bits: after setImageVm the flags are 0x1, and 0x1 & 0x3 = 1, so the
    // image loads. A null imageVm skips the load and leaves content as it was. The url value is
    // read fresh on each pass and is not observed, so a later change shows only after another
    // rebind.
    if ((dirtyFlags & 0x3L) != 0 && imageVm != null) {
      com.calsatra.util.ImageBindingAdapters.loadImage(this.content, imageVm.getImageUrl().getValue(), null);
    }
  }
}
