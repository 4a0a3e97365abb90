/*
 * Holds direct references to the views of the pet matching type screen: the bar, the gender and
 * type choice images, the step and tip labels, the GPS layout and button, and the button that
 * leads on to matching. It declares no view model variable and observes nothing, so it carries no
 * bindable state; a subclass looks the views up and hands them to the protected constructor.
 */
package com.calsatra.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;
import com.ralvotro.arch.ui.views.BarView;

public abstract class ActivityPetMatchingTypeBinding extends ViewDataBinding {
  @NonNull
  public final BarView barView;

  @NonNull
  public final TextView btnToMatching;

  @NonNull
  public final LinearLayout gpsLayout;

  @NonNull
  public final ImageView ivGenderBoy;

  @NonNull
  public final ImageView ivGenderGirl;

  @NonNull
  public final ImageView ivStepOneGender;

  @NonNull
  public final ImageView ivStepTwoGender;

  @NonNull
  public final ImageView ivTip;

  @NonNull
  public final ImageView ivTypeCat;

  @NonNull
  public final ImageView ivTypeDog;

  /**
   * Typed as TextView despite its iv prefix, so code that casts it to ImageView will fail.
   */
  @NonNull
  public final TextView ivTypeOther;

  @NonNull
  public final TextView gpsButton;

  @NonNull
  public final TextView tvStepOneGender;

  @NonNull
  public final TextView tvStepTwoGender;

  @NonNull
  public final TextView tvTip;

  /**
   * The views arrive positionally and are stored in the same order, so a subclass must pass them
   * in exactly this order. Runs of parameters of one type (ImageView, TextView) still compile if
   * two are swapped, but the fields would then point at the wrong views.
   */
  protected ActivityPetMatchingTypeBinding(Object _bindingComponent, View _root, int _localFieldCount, BarView barView, TextView btnToMatching, LinearLayout gpsLayout, ImageView ivGenderBoy, ImageView ivGenderGirl, ImageView ivStepOneGender, ImageView ivStepTwoGender, ImageView ivTip, ImageView ivTypeCat, ImageView ivTypeDog, TextView ivTypeOther, TextView gpsButton, TextView tvStepOneGender, TextView tvStepTwoGender, TextView tvTip) {
    super(_bindingComponent, _root, _localFieldCount);
    this.barView = barView;
    this.btnToMatching = btnToMatching;
    this.gpsLayout = gpsLayout;
    this.ivGenderBoy = ivGenderBoy;
    this.ivGenderGirl = ivGenderGirl;
    this.ivStepOneGender = ivStepOneGender;
    this.ivStepTwoGender = ivStepTwoGender;
    this.ivTip = ivTip;
    this.ivTypeCat = ivTypeCat;
    this.ivTypeDog = ivTypeDog;
    this.ivTypeOther = ivTypeOther;
    this.gpsButton = gpsButton;
    this.tvStepOneGender = tvStepOneGender;
    this.tvStepTwoGender = tvStepTwoGender;
    this.tvTip = tvTip;
  }
}
