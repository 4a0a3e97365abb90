/*
 * Exposes each id-bearing view of the pet details editing form as a final field and adds one
 * bindable PetMoreDetailsVM, stored in mVm and read back through getVm. The views cover the
 * scrolling form: birthday and birthplace settings, area, pregnancy and sterilisation radio
 * groups, deworming and vaccine dates, the two certificate images with their delete icons, the
 * character description and the save button. This class binds nothing itself; it has no
 * executeBindings, so any link between the model and these views comes from a subclass.
 */
package com.calsatra.databinding;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;
import com.calsatra.di.vm.PetMoreDetailsVM;
import com.qmuiteam.qmui.widget.QMUIRadiusImageView;
import com.ralvotro.arch.ui.views.BarView;

public abstract class ActivityPetMoreDetailsBinding extends ViewDataBinding {
  @NonNull
  public final BarView barView;

  @NonNull
  public final View bg;

  @NonNull
  public final Button btSaveDetails;

  @NonNull
  public final EditText etCharacterDescription;

  /**
   * A QMUIRadiusImageView rather than a plain ImageView, so the rounded-image settings of that
   * widget apply to it; ivHealth below has the same type.
   */
  @NonNull
  public final QMUIRadiusImageView ivConsanguinity;

  @NonNull
  public final ImageView ivDeleteBloodCert;

  @NonNull
  public final ImageView ivDeleteHealthCert;

  @NonNull
  public final QMUIRadiusImageView ivHealth;

  @NonNull
  public final LinearLayout layoutConsanguinity;

  @NonNull
  public final LinearLayout layoutDeworming;

  @NonNull
  public final LinearLayout layoutPregnancy;

  @NonNull
  public final LinearLayout llEditInfoLayout;

  @NonNull
  public final LinearLayout llMatchingLayout;

  @NonNull
  public final NestedScrollView nestedScrollView;

  @NonNull
  public final RadioButton rbForeign;

  @NonNull
  public final RadioButton rbInland;

  @NonNull
  public final RadioButton sterilizedButton;

  @NonNull
  public final RadioButton dewormedButton;

  @NonNull
  public final RadioButton vaccinatedButton;

  @NonNull
  public final RadioButton secondChoiceNoButton;

  @NonNull
  public final RadioButton secondChoiceYesButton;

  @NonNull
  public final RadioGroup rgArea;

  @NonNull
  public final RadioGroup rgPregnancy;

  @NonNull
  public final RadioGroup rgSterilized;

  @NonNull
  public final TextView tvBirthplaceHint;

  @NonNull
  public final TextView tvConsanguinity;

  @NonNull
  public final TextView tvDewormingDate;

  @NonNull
  public final TextView tvHealth;

  /**
   * An EditText, unlike the neighbouring tvSetting labels, so its content is editable and is read
   * as typed text rather than set as a label.
   */
  @NonNull
  public final EditText birthdayInput;

  @NonNull
  public final TextView tvSettingBirthday;

  @NonNull
  public final TextView tvSettingBirthplace;

  @NonNull
  public final TextView tvVaccineDate;

  @NonNull
  public final ConstraintLayout rootLayout;

  @Bindable
  protected PetMoreDetailsVM mVm;

  /**
   * All thirty-three views arrive positionally and are stored in declaration order. A subclass
   * must keep that order exactly: adjacent parameters of one type (the seven RadioButtons, the
   * LinearLayouts, the TextViews) would compile if swapped but wire fields to the wrong views.
   */
  protected ActivityPetMoreDetailsBinding(Object _bindingComponent, View _root, int _localFieldCount, BarView barView, View bg, Button btSaveDetails, EditText etCharacterDescription, QMUIRadiusImageView ivConsanguinity, ImageView ivDeleteBloodCert, ImageView ivDeleteHealthCert, QMUIRadiusImageView ivHealth, LinearLayout layoutConsanguinity, LinearLayout layoutDeworming, LinearLayout layoutPregnancy, LinearLayout llEditInfoLayout, LinearLayout llMatchingLayout, NestedScrollView nestedScrollView, RadioButton rbForeign, RadioButton rbInland, RadioButton sterilizedButton, RadioButton dewormedButton, RadioButton vaccinatedButton, RadioButton secondChoiceNoButton, RadioButton secondChoiceYesButton, RadioGroup rgArea, RadioGroup rgPregnancy, RadioGroup rgSterilized, TextView tvBirthplaceHint, TextView tvConsanguinity, TextView tvDewormingDate, TextView tvHealth, EditText birthdayInput, TextView tvSettingBirthday, TextView tvSettingBirthplace, TextView tvVaccineDate, ConstraintLayout rootLayout) {
    super(_bindingComponent, _root, _localFieldCount);
    this.barView = barView;
    this.bg = bg;
    this.btSaveDetails = btSaveDetails;
    this.etCharacterDescription = etCharacterDescription;
    this.ivConsanguinity = ivConsanguinity;
    this.ivDeleteBloodCert = ivDeleteBloodCert;
    this.ivDeleteHealthCert = ivDeleteHealthCert;
    this.ivHealth = ivHealth;
    this.layoutConsanguinity = layoutConsanguinity;
    this.layoutDeworming = layoutDeworming;
    this.layoutPregnancy = layoutPregnancy;
    this.llEditInfoLayout = llEditInfoLayout;
    this.llMatchingLayout = llMatchingLayout;
    this.nestedScrollView = nestedScrollView;
    this.rbForeign = rbForeign;
    this.rbInland = rbInland;
    this.sterilizedButton = sterilizedButton;
    this.dewormedButton = dewormedButton;
    this.vaccinatedButton = vaccinatedButton;
    this.secondChoiceNoButton = secondChoiceNoButton;
    this.secondChoiceYesButton = secondChoiceYesButton;
    this.rgArea = rgArea;
    this.rgPregnancy = rgPregnancy;
    this.rgSterilized = rgSterilized;
    this.tvBirthplaceHint = tvBirthplaceHint;
    this.tvConsanguinity = tvConsanguinity;
    this.tvDewormingDate = tvDewormingDate;
    this.tvHealth = tvHealth;
    this.birthdayInput = birthdayInput;
    this.tvSettingBirthday = tvSettingBirthday;
    this.tvSettingBirthplace = tvSettingBirthplace;
    this.tvVaccineDate = tvVaccineDate;
    this.rootLayout = rootLayout;
  }

  public abstract void setVm(@Nullable PetMoreDetailsVM vm);

  /**
   * Returns whatever mVm currently holds, which is null until something assigns a model.
   */
  @Nullable
  public PetMoreDetailsVM getVm() {
    return mVm;
  }
}
