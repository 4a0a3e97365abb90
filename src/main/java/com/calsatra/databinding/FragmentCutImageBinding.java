/*
 * Holds the views of the image cutting layout, among them a CropImageView, a Guideline and a
 * TabLayout, as public final fields. The protected constructor first hands the root and local
 * field count to ViewDataBinding, then stores each view once, so the fields never change after
 * construction. Two ImageButtons and two ImageViews share types, so a caller that swaps them still
 * compiles yet binds the wrong view.
 */
package com.calsatra.databinding;

import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;
import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.databinding.ViewDataBinding;
import com.calsatra.image.edit.corpview.CropImageView;
import com.google.android.material.tabs.TabLayout;

public abstract class FragmentCutImageBinding extends ViewDataBinding {
  @NonNull
  public final ImageButton btRotateLeft;

  @NonNull
  public final ImageButton btRotateRight;

  @NonNull
  public final CropImageView cropImageView;

  @NonNull
  public final Guideline guideline;

  @NonNull
  public final ImageView imageClose;

  @NonNull
  public final ImageView imgSave;

  @NonNull
  public final ConstraintLayout layoutOption;

  @NonNull
  public final TabLayout layoutRatio;

  /**
   * Parameters follow alphabetical order of the field names, and a subclass must pass the views in
   * that same order.
   */
  protected FragmentCutImageBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageButton btRotateLeft, ImageButton btRotateRight, CropImageView cropImageView,
      Guideline guideline, ImageView imageClose, ImageView imgSave, ConstraintLayout layoutOption,
      TabLayout layoutRatio) {
    super(_bindingComponent, _root, _localFieldCount);
    this.btRotateLeft = btRotateLeft;
    this.btRotateRight = btRotateRight;
    this.cropImageView = cropImageView;
    this.guideline = guideline;
    this.imageClose = imageClose;
    this.imgSave = imgSave;
    this.layoutOption = layoutOption;
    this.layoutRatio = layoutRatio;
  }
}
