package com.calsatra.databinding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;
import com.calsatra.camera.ColorPickerView;
import com.calsatra.camera.editimage.edit.widget.BrushView;
import com.calsatra.camera.editimage.edit.widget.DrawingImageView;
import com.xinlan.imageeditlibrary.editimage.view.StickerView;
import com.xinlan.imageeditlibrary.editimage.view.TextStickerView;

public abstract class FragmentEditImagePlanBBinding extends ViewDataBinding {
  @NonNull
  public final View back;

  @NonNull
  public final View bgView;

  @NonNull
  public final BrushView brushContainingView;

  @NonNull
  public final LinearLayout colorLl;

  @NonNull
  public final ColorPickerView colorProgress;

  @NonNull
  public final FrameLayout container;

  @NonNull
  public final DrawingImageView drawingImageView;

  @NonNull
  public final ViewEditImagePlanBStep1Binding editImageStep1;

  @NonNull
  public final ViewEditImagePlanBStep2Binding editImageStep2;

  @NonNull
  public final ImageView handleImage;

  @NonNull
  public final View next;

  @NonNull
  public final LinearLayout progressPanel;

  @NonNull
  public final StickerView stickerPanel;

  @NonNull
  public final TextStickerView textStickerPanel;

  @NonNull
  public final ColorPickerView widthProgress;

  protected FragmentEditImagePlanBBinding(Object _bindingComponent, View _root, int _localFieldCount, View back, View bgView, BrushView brushContainingView, LinearLayout colorLl, ColorPickerView colorProgress, FrameLayout container, DrawingImageView drawingImageView, ViewEditImagePlanBStep1Binding editImageStep1, ViewEditImagePlanBStep2Binding editImageStep2, ImageView handleImage, View next, LinearLayout progressPanel, StickerView stickerPanel, TextStickerView textStickerPanel, ColorPickerView widthProgress) {
    super(_bindingComponent, _root, _localFieldCount);
    this.back = back;
    this.bgView = bgView;
    this.brushContainingView = brushContainingView;
    this.colorLl = colorLl;
    this.colorProgress = colorProgress;
    this.container = container;
    this.drawingImageView = drawingImageView;
    this.editImageStep1 = editImageStep1;
    this.editImageStep2 = editImageStep2;
    this.handleImage = handleImage;
    this.next = next;
    this.progressPanel = progressPanel;
    this.stickerPanel = stickerPanel;
    this.textStickerPanel = textStickerPanel;
    this.widthProgress = widthProgress;
  }
}
