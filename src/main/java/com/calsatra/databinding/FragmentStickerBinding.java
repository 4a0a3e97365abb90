package com.calsatra.databinding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

import com.xinlan.imageeditlibrary.editimage.view.StickerView;

/**
 * Holds the sticker screen's views. The included sticker layout is a nested binding, and no
 * variable is bound.
 */
public abstract class FragmentStickerBinding extends ViewDataBinding {
  public final ImageView backIconImg;

  public final FrameLayout containerLayout;

  public final InclundStickerLayoutBinding inclundStickerLayout;

  public final ImageView sureIconImg;

  public final TextView titleTxt;

  public final FrameLayout totalContainerLayout;

  public final StickerView drawStickerView;

  public final ConstraintLayout baseLayout;

  protected FragmentStickerBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView backIconImg, FrameLayout containerLayout,
      InclundStickerLayoutBinding inclundStickerLayout, ImageView sureIconImg, TextView titleTxt,
      FrameLayout totalContainerLayout, StickerView drawStickerView,
      ConstraintLayout baseLayout) {
    super(_bindingComponent, _root, _localFieldCount);
    this.backIconImg = backIconImg;
    this.containerLayout = containerLayout;
    this.inclundStickerLayout = inclundStickerLayout;
    // Registers the included layout as a child so its rebind requests go through this binding.
    setContainedBinding(this.inclundStickerLayout);
    this.sureIconImg = sureIconImg;
    this.titleTxt = titleTxt;
    this.totalContainerLayout = totalContainerLayout;
    this.drawStickerView = drawStickerView;
    this.baseLayout = baseLayout;
  }
}
