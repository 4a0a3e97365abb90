/*
 * Declares the base binding for a sticker-pack maker screen: a delete-pack view, an included
 * common-header binding, a pack list and a MakeStickerVM. The constructor stores the views and
 * registers the header as a contained binding, so the subclass only maps slots and implements
 * setViewModel.
 */
package com.calsatra.databinding;

import android.view.View;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;
import com.calsatra.di.vm.MakeStickerVM;

public abstract class FragmentStickerMakerBinding extends ViewDataBinding {
  @NonNull
  public final View deletePack;

  @NonNull
  public final CommonHeaderBinding header;

  @NonNull
  public final RecyclerView rvPacks;

  @Nullable
  protected MakeStickerVM mViewModel;

  protected FragmentStickerMakerBinding(Object _bindingComponent, View _root, int _localFieldCount,
      View deletePack, CommonHeaderBinding header, RecyclerView rvPacks) {
    super(_bindingComponent, _root, _localFieldCount);
    this.deletePack = deletePack;
    this.header = header;
    setContainedBinding(this.header);
    this.rvPacks = rvPacks;
  }

  public abstract void setViewModel(@Nullable MakeStickerVM viewModel);

  @Nullable
  public MakeStickerVM getViewModel() {
    return mViewModel;
  }
}
