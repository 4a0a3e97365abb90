/*
 * Binds the sticker-maker layout and fills its included header with a fixed title and left icon.
 * mapBindings puts the header binding in slot 2 and finds the delete view and the pack list by id.
 * A full invalidation makes executeBindings set the header title and icon from resources and then
 * run the header's own bindings, while setViewModel stores the model and requests a rebind.
 */
package com.calsatra.databinding;

import android.util.SparseIntArray;
import android.view.View;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.lifecycle.LifecycleOwner;
import com.calsatra.R;
import com.calsatra.di.vm.MakeStickerVM;

public class FragmentStickerMakerBindingImpl extends FragmentStickerMakerBinding {

  @Nullable
  private static final IncludedLayouts sIncludes;
  @Nullable
  private static final SparseIntArray sViewsWithIds;
  static {
    sIncludes = new IncludedLayouts(4);
    sIncludes.setIncludes(0,
        new String[] {"common_header"},
        new int[] {2},
        new int[] {R.layout.common_header});
    sViewsWithIds = new SparseIntArray();
    sViewsWithIds.put(R.id.deletePack, 1);
    sViewsWithIds.put(R.id.rvPacks, 3);
  }
  // views
  @NonNull
  private final android.widget.LinearLayout mboundView0;
  // dirty flag
  private long mDirtyFlags = 0xffffffffffffffffL;

  public FragmentStickerMakerBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
    this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
  }

  private FragmentStickerMakerBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    // The 0 means no local fields are observed, so onFieldChange always returns false.
    super(bindingComponent, root, 0
        , (android.view.View) bindings[1]
        , (com.calsatra.databinding.CommonHeaderBinding) bindings[2]
        , (androidx.recyclerview.widget.RecyclerView) bindings[3]
        );
    this.mboundView0 = (android.widget.LinearLayout) bindings[0];
    this.mboundView0.setTag(null);
    setRootTag(root);
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
      // 0x2 is the bit that drives the header setup, and the header is invalidated too so its own
      // bindings rerun.
      mDirtyFlags = 0x2L;
    }
    header.invalidateAll();
    requestRebind();
  }

  @Override
  public boolean hasPendingBindings() {
    synchronized(this) {
      if (mDirtyFlags != 0) {
        return true;
      }
    }
    // Once this binding's own flags are clear, the result is the header's state, so pending header
    // work alone still counts.
    return header.hasPendingBindings();
  }

  @Override
  public boolean setVariable(int variableId, @Nullable Object variable)  {
    // 9 is the id OwohFragment gives its view model.
    if (9 == variableId) {
      setViewModel((MakeStickerVM) variable);
      return true;
    }
    return false;
  }

  public void setViewModel(@Nullable MakeStickerVM ViewModel) {
    this.mViewModel = ViewModel;
    synchronized(this) {
      // 0x1 marks the model change; it does not include 0x2, so setting a model does not reapply
      // the header title and icon.
      mDirtyFlags |= 0x1L;
    }
    notifyPropertyChanged(9);
    super.requestRebind();
  }

  @Override
  public void setLifecycleOwner(@Nullable LifecycleOwner lifecycleOwner) {
    super.setLifecycleOwner(lifecycleOwner);
    header.setLifecycleOwner(lifecycleOwner);
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    return false;
  }

  @Override
  protected void executeBindings() {
    long dirtyFlags = 0;
    synchronized(this) {
      dirtyFlags = mDirtyFlags;
      mDirtyFlags = 0;
    }
    // Only a full invalidation, such as the one in the constructor, sets the title and icon,
    // resolved from the root view's resources and context.
    if ((dirtyFlags & 0x2L) != 0) {
      this.header.setTitle(getRoot().getResources().getString(R.string.whatsticker_create_title));
      this.header.setLeftIcon(androidx.appcompat.content.res.AppCompatResources.getDrawable(getRoot().getContext(), R.drawable.community_header_selector));
    }
    executeBindingsOn(header);
  }
}
