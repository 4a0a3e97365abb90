/*
 * Holds typed references to a pet profile header, with pet and owner avatars, name, age, weight,
 * base info and fan count views, plus one bindable Pet variable. Setting the pet goes through the
 * abstract setPetsInfo, reached either directly or through setPet. getPetsInfo reads back
 * mPetsInfo, which is null until assigned.
 */
package com.calsatra.databinding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;
import com.calsatra.model.Pet;
import com.qmuiteam.qmui.widget.QMUIRadiusImageView;

public abstract class HeaderPetsFragmentBinding extends ViewDataBinding {
  @NonNull
  public final QMUIRadiusImageView ivAvatar;

  @NonNull
  public final RelativeLayout ivHeadLayout;

  @NonNull
  public final QMUIRadiusImageView ivOwnerAvatar;

  @NonNull
  public final LinearLayout llAlbum;

  @NonNull
  public final LinearLayout llFans;

  @NonNull
  public final LinearLayout llNumData;

  @NonNull
  public final TextView tvAgeMonth;

  @NonNull
  public final TextView tvBaseInfo;

  @NonNull
  public final TextView tvFansCount;

  @NonNull
  public final TextView tvName;

  @NonNull
  public final TextView tvWeight;

  /**
   * Assigned by subclass setters; getPetsInfo returns this value.
   */
  @Bindable
  protected Pet mPetsInfo;

  /**
   * Views must arrive in field order. The three LinearLayouts and five TextViews sit in same-typed
   * runs, where a swap still compiles but fills the wrong field.
   */
  protected HeaderPetsFragmentBinding(Object _bindingComponent, View _root, int _localFieldCount,
      QMUIRadiusImageView ivAvatar, RelativeLayout ivHeadLayout, QMUIRadiusImageView ivOwnerAvatar,
      LinearLayout llAlbum, LinearLayout llFans, LinearLayout llNumData, TextView tvAgeMonth,
      TextView tvBaseInfo, TextView tvFansCount, TextView tvName, TextView tvWeight) {
    super(_bindingComponent, _root, _localFieldCount);
    this.ivAvatar = ivAvatar;
    this.ivHeadLayout = ivHeadLayout;
    this.ivOwnerAvatar = ivOwnerAvatar;
    this.llAlbum = llAlbum;
    this.llFans = llFans;
    this.llNumData = llNumData;
    this.tvAgeMonth = tvAgeMonth;
    this.tvBaseInfo = tvBaseInfo;
    this.tvFansCount = tvFansCount;
    this.tvName = tvName;
    this.tvWeight = tvWeight;
  }

  /**
   * Accepts null; the subclass decides how the header shows a missing pet.
   */
  public abstract void setPetsInfo(@Nullable Pet petsInfo);

  /** The pets page sets the header's pet under this name. */
  public void setPet(@Nullable Pet pet) {
    // Passes the argument on unchanged, so setPet(p) and setPetsInfo(p) have the same effect.
    setPetsInfo(pet);
  }

  @Nullable
  public Pet getPetsInfo() {
    return mPetsInfo;
  }
}
