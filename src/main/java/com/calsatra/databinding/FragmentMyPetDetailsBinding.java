/*
 * Abstract binding for a details layout with 22 final fields: 21 views and the nested
 * LayoutPetDetailsCommonBinding of another layout. A subclass's setPetDetailsVM stores the
 * PetDetailsVM variable in mPetDetailsVM. The constructor sets every field once and in a fixed
 * order that must match the subclass's arguments.
 */
package com.calsatra.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;
import com.calsatra.di.vm.PetDetailsVM;
import com.qmuiteam.qmui.widget.QMUIRadiusImageView;

public abstract class FragmentMyPetDetailsBinding extends ViewDataBinding {
  @NonNull
  public final TextView ageText;

  @NonNull
  public final TextView matchingDescText;

  @NonNull
  public final TextView descriptionTitle;

  @NonNull
  public final TextView constellationText;

  @NonNull
  public final QMUIRadiusImageView head;

  @NonNull
  public final ImageView ivEdit;

  /**
   * ivPetImage1 to ivPetImage4 and head are all QMUIRadiusImageViews, so only the constructor's
   * positional order ties each name to its view.
   */
  @NonNull
  public final QMUIRadiusImageView ivPetImage1;

  @NonNull
  public final QMUIRadiusImageView ivPetImage2;

  @NonNull
  public final QMUIRadiusImageView ivPetImage3;

  @NonNull
  public final QMUIRadiusImageView ivPetImage4;

  @NonNull
  public final View ivPetImage4Layer;

  /**
   * ivShare holds a TextView, not an ImageView, so code using it must treat it as a TextView; a
   * cast to ImageView would fail at run time.
   */
  @NonNull
  public final TextView ivShare;

  @NonNull
  public final RelativeLayout layoutImage4;

  /**
   * Holds the binding object of another layout rather than a view; that layout's views are reached
   * through its own fields.
   */
  @NonNull
  public final LayoutPetDetailsCommonBinding layoutPetDetailsCommon;

  @NonNull
  public final LinearLayout layoutPetImage;

  @NonNull
  public final TextView petNameText;

  @NonNull
  public final View outer2;

  @NonNull
  public final ImageView topBg;

  @NonNull
  public final LinearLayout topLayout;

  @NonNull
  public final TextView tvPetMoreNum;

  @NonNull
  public final TextView varietyText;

  @NonNull
  public final TextView weightText;

  /**
   * Null until setPetDetailsVM runs; getPetDetailsVM returns it unchanged, so readers must handle
   * null.
   */
  @Bindable
  protected PetDetailsVM mPetDetailsVM;

  /**
   * Twenty-two arguments stored in parameter order. Many share a type: eight TextViews, five
   * radius image views and three plain Views. A swap among same-typed arguments compiles but shows
   * content in the wrong place.
   */
  protected FragmentMyPetDetailsBinding(Object _bindingComponent, View _root, int _localFieldCount, TextView ageText, TextView matchingDescText, TextView descriptionTitle, TextView constellationText, QMUIRadiusImageView head, ImageView ivEdit, QMUIRadiusImageView ivPetImage1, QMUIRadiusImageView ivPetImage2, QMUIRadiusImageView ivPetImage3, QMUIRadiusImageView ivPetImage4, View ivPetImage4Layer, TextView ivShare, RelativeLayout layoutImage4, LayoutPetDetailsCommonBinding layoutPetDetailsCommon, LinearLayout layoutPetImage, TextView petNameText, View outer2, ImageView topBg, LinearLayout topLayout, TextView tvPetMoreNum, TextView varietyText, TextView weightText) {
    super(_bindingComponent, _root, _localFieldCount);
    this.ageText = ageText;
    this.matchingDescText = matchingDescText;
    this.descriptionTitle = descriptionTitle;
    this.constellationText = constellationText;
    this.head = head;
    this.ivEdit = ivEdit;
    this.ivPetImage1 = ivPetImage1;
    this.ivPetImage2 = ivPetImage2;
    this.ivPetImage3 = ivPetImage3;
    this.ivPetImage4 = ivPetImage4;
    this.ivPetImage4Layer = ivPetImage4Layer;
    this.ivShare = ivShare;
    this.layoutImage4 = layoutImage4;
    this.layoutPetDetailsCommon = layoutPetDetailsCommon;
    this.layoutPetImage = layoutPetImage;
    this.petNameText = petNameText;
    this.outer2 = outer2;
    this.topBg = topBg;
    this.topLayout = topLayout;
    this.tvPetMoreNum = tvPetMoreNum;
    this.varietyText = varietyText;
    this.weightText = weightText;
  }

  public abstract void setPetDetailsVM(@Nullable PetDetailsVM petDetailsVM);

  @Nullable
  public PetDetailsVM getPetDetailsVM() {
    return mPetDetailsVM;
  }
}
