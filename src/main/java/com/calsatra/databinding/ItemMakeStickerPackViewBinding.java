/*
 * Holds typed references to a sticker pack row's views, along with a MakeStickerItemPackVM
 * variable. The views are a delete image button, a sticker number text, a layout, a cover image
 * and three texts. setPack is left to subclasses, and getPack returns mPack.
 */
package com.calsatra.databinding;

import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;
import com.calsatra.di.vm.MakeStickerItemPackVM;

public abstract class ItemMakeStickerPackViewBinding extends ViewDataBinding {
  @NonNull
  public final ImageButton btnDeleteStickerPack;

  @NonNull
  public final TextView btnStickerNumber;

  @NonNull
  public final LinearLayout packLayout;

  @NonNull
  public final ImageView coverImage;

  @NonNull
  public final TextView txtPackMade;

  @NonNull
  public final TextView txtCreatePack;

  @NonNull
  public final TextView txtName;

  /**
   * Null until something assigns a pack view model.
   */
  @Nullable
  protected MakeStickerItemPackVM mPack;

  /**
   * The views are matched by position. A subclass must pass them in this exact order, and each one
   * is stored unchanged in its field.
   */
  protected ItemMakeStickerPackViewBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageButton btnDeleteStickerPack, TextView btnStickerNumber, LinearLayout packLayout,
      ImageView coverImage, TextView txtPackMade, TextView txtCreatePack, TextView txtName) {
    super(_bindingComponent, _root, _localFieldCount);
    this.btnDeleteStickerPack = btnDeleteStickerPack;
    this.btnStickerNumber = btnStickerNumber;
    this.packLayout = packLayout;
    this.coverImage = coverImage;
    this.txtPackMade = txtPackMade;
    this.txtCreatePack = txtCreatePack;
    this.txtName = txtName;
  }

  public abstract void setPack(@Nullable MakeStickerItemPackVM pack);

  @Nullable
  public MakeStickerItemPackVM getPack() {
    return mPack;
  }
}
