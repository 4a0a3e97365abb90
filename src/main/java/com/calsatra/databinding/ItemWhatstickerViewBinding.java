/*
 * Abstract binding type for a sticker tile. It exposes the btnDeleteSticker Button, the
 * makeStickerCover ImageView and the makeStickerDefault View, and holds the StickerItemVM that the
 * subclass reads to fill the cover.
 */
package com.calsatra.databinding;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;
import com.calsatra.di.vm.StickerItemVM;

public abstract class ItemWhatstickerViewBinding extends ViewDataBinding {
  @NonNull
  public final Button btnDeleteSticker;

  @NonNull
  public final ImageView makeStickerCover;

  @NonNull
  public final View makeStickerDefault;

  /**
   * Null until a sticker item is set; getStickerItem returns it as stored.
   */
  @Nullable
  protected StickerItemVM mStickerItem;

  protected ItemWhatstickerViewBinding(Object _bindingComponent, View _root, int _localFieldCount,
      Button btnDeleteSticker, ImageView makeStickerCover, View makeStickerDefault) {
    super(_bindingComponent, _root, _localFieldCount);
    this.btnDeleteSticker = btnDeleteSticker;
    this.makeStickerCover = makeStickerCover;
    this.makeStickerDefault = makeStickerDefault;
  }

  /**
   * The subclass stores the item, marks it dirty and requests a rebind.
   */
  public abstract void setStickerItem(@Nullable StickerItemVM stickerItem);

  @Nullable
  public StickerItemVM getStickerItem() {
    return mStickerItem;
  }
}
