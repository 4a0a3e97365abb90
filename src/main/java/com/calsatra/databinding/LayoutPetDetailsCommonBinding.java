/*
 * Holds the views of the shared pet-details layout and its model. The constructor stores fourteen
 * view references, two QMUI rounded images and twelve text views. The PetDetailsVM lives in mVm,
 * written by a subclass's setVm and read back by getVm.
 */
package com.calsatra.databinding;

import android.view.View;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;
import com.calsatra.di.vm.PetDetailsVM;
import com.qmuiteam.qmui.widget.QMUIRadiusImageView;

public abstract class LayoutPetDetailsCommonBinding extends ViewDataBinding {
  @NonNull
  public final QMUIRadiusImageView ivConsanguinity;

  @NonNull
  public final QMUIRadiusImageView ivHealth;

  @NonNull
  public final TextView tvFavorite;

  @NonNull
  public final TextView tvContact;

  @NonNull
  public final TextView tvWeight;

  @NonNull
  public final TextView tvInsecticidalTimeTitle;

  @NonNull
  public final TextView tvDescription;

  @NonNull
  public final TextView tvPregnancyHistoryTitle;

  @NonNull
  public final TextView tvPriceText;

  @NonNull
  public final TextView tvPriceTitle;

  @NonNull
  public final TextView tvLocation;

  @NonNull
  public final TextView tvSterilizationTitle;

  @NonNull
  public final TextView tvColor;

  @NonNull
  public final TextView tvVaccinationTimeTitle;

  /**
   * Null until setVm stores a model; getVm returns whatever is stored, without any check.
   */
  @Bindable
  protected PetDetailsVM mVm;

  /**
   * All twelve TextView parameters share one type, so the compiler cannot catch two of them passed
   * in the wrong order. A subclass must pass the views in exactly this parameter order, or each
   * field would hold another view.
   */
  protected LayoutPetDetailsCommonBinding(Object _bindingComponent, View _root, int _localFieldCount, QMUIRadiusImageView ivConsanguinity, QMUIRadiusImageView ivHealth, TextView tvFavorite, TextView tvContact, TextView tvWeight, TextView tvInsecticidalTimeTitle, TextView tvDescription, TextView tvPregnancyHistoryTitle, TextView tvPriceText, TextView tvPriceTitle, TextView tvLocation, TextView tvSterilizationTitle, TextView tvColor, TextView tvVaccinationTimeTitle) {
    super(_bindingComponent, _root, _localFieldCount);
    this.ivConsanguinity = ivConsanguinity;
    this.ivHealth = ivHealth;
    this.tvFavorite = tvFavorite;
    this.tvContact = tvContact;
    this.tvWeight = tvWeight;
    this.tvInsecticidalTimeTitle = tvInsecticidalTimeTitle;
    this.tvDescription = tvDescription;
    this.tvPregnancyHistoryTitle = tvPregnancyHistoryTitle;
    this.tvPriceText = tvPriceText;
    this.tvPriceTitle = tvPriceTitle;
    this.tvLocation = tvLocation;
    this.tvSterilizationTitle = tvSterilizationTitle;
    this.tvColor = tvColor;
    this.tvVaccinationTimeTitle = tvVaccinationTimeTitle;
  }

  public abstract void setVm(@Nullable PetDetailsVM vm);

  @Nullable
  public PetDetailsVM getVm() {
    return mVm;
  }
}
