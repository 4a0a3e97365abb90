/*
 * Abstract binding for the sticker-editing layout. It holds the back and next image views, a
 * title, two frame containers, a sticker view, a constraint root, an image view and the binding of
 * an included control panel. The constructor stores each reference and registers the control panel
 * as a contained child, so a subclass can invalidate, execute and pass lifecycle owners to it
 * together with this binding.
 */
package com.calsatra.databinding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

import com.xinlan.imageeditlibrary.editimage.view.StickerView;

public abstract class FragmentStickerBinding extends ViewDataBinding {
  public final ImageView back;

  public final FrameLayout container;

  /**
   * Binding of the included control-panel layout rather than a plain view. It is tracked as a
   * child by setContainedBinding in the constructor.
   */
  public final InclundStickerLayoutBinding controlPanel;

  public final ImageView next;

  public final TextView titleTxt;

  public final FrameLayout totalContainerLayout;

  public final StickerView stickerView;

  public final ConstraintLayout baseLayout;

  /**
   * Marked NonNull, so callers may use it without a null check. The constructor assigns it first,
   * before the other fields.
   */
  @NonNull
  public final android.widget.ImageView imageView;

  protected FragmentStickerBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView back, FrameLayout container,
      InclundStickerLayoutBinding controlPanel, ImageView next, TextView titleTxt,
      FrameLayout totalContainerLayout, StickerView stickerView,
      ConstraintLayout baseLayout, android.widget.ImageView imageView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.imageView = imageView;
    this.back = back;
    this.container = container;
    this.controlPanel = controlPanel;
    // Registration happens right after the field is set, so the child is linked before the
    // constructor finishes.
    setContainedBinding(this.controlPanel);
    this.next = next;
    this.titleTxt = titleTxt;
    this.totalContainerLayout = totalContainerLayout;
    this.stickerView = stickerView;
    this.baseLayout = baseLayout;
  }
}
