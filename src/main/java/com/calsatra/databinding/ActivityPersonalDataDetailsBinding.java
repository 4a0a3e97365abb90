/*
 * Exposes the personal data screen's views as final public fields and holds a bindable view model
 * reference. A subclass constructor supplies every view. The view model stays null until something
 * assigns the protected mViewModel field, and getViewModel reads it back.
 */
package com.calsatra.databinding;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.Bindable;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.calsatra.di.vm.PersonalDataDetailsVM;
import com.qmuiteam.qmui.widget.QMUIRadiusImageView;
import com.ralvotro.arch.ui.views.BarView;

public abstract class ActivityPersonalDataDetailsBinding extends ViewDataBinding {
  public final BarView barView;

  public final ImageView arrowImage;

  public final Button btSaveDetails;

  public final EditText nameEdit;

  public final QMUIRadiusImageView ivHead;

  public final RelativeLayout layoutDetails;

  public final LinearLayout llEditInfoLayout;

  public final RadioButton maleRadio;

  public final RadioButton femaleRadio;

  public final RadioButton optionOneRadio;

  public final RadioButton optionTwoRadio;

  public final RadioGroup genderGroup;

  public final RadioGroup optionGroup;

  public final ConstraintLayout rootConstraint;

  public final TextView tvBirthplaceHint;

  public final TextView tvSettingAddress;

  public final TextView tvSettingBirthday;

  @Bindable
  protected PersonalDataDetailsVM mViewModel;

  /**
   * There is no setContainedBinding call, because none of these fields is an included binding.
   */
  protected ActivityPersonalDataDetailsBinding(Object _bindingComponent, View _root,
      int _localFieldCount, BarView barView, ImageView arrowImage, Button btSaveDetails,
      EditText nameEdit, QMUIRadiusImageView ivHead, RelativeLayout layoutDetails,
      LinearLayout llEditInfoLayout, RadioButton maleRadio, RadioButton femaleRadio,
      RadioButton optionOneRadio, RadioButton optionTwoRadio, RadioGroup genderGroup,
      RadioGroup optionGroup, ConstraintLayout rootConstraint, TextView tvBirthplaceHint,
      TextView tvSettingAddress, TextView tvSettingBirthday) {
    super(_bindingComponent, _root, _localFieldCount);
    this.barView = barView;
    this.arrowImage = arrowImage;
    this.btSaveDetails = btSaveDetails;
    this.nameEdit = nameEdit;
    this.ivHead = ivHead;
    this.layoutDetails = layoutDetails;
    this.llEditInfoLayout = llEditInfoLayout;
    this.maleRadio = maleRadio;
    this.femaleRadio = femaleRadio;
    this.optionOneRadio = optionOneRadio;
    this.optionTwoRadio = optionTwoRadio;
    this.genderGroup = genderGroup;
    this.optionGroup = optionGroup;
    this.rootConstraint = rootConstraint;
    this.tvBirthplaceHint = tvBirthplaceHint;
    this.tvSettingAddress = tvSettingAddress;
    this.tvSettingBirthday = tvSettingBirthday;
  }

  /**
   * May return null: nothing in this class sets the field, so it holds whatever a subclass last
   * assigned, and it starts as null.
   */
  @Nullable
  public com.calsatra.di.vm.PersonalDataDetailsVM getViewModel() {
    return mViewModel;
  }
}
