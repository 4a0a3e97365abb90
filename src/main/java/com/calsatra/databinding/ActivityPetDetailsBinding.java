/*
 * Declares the view references and view-model accessor for a pet-details screen binding, leaving
 * the binding logic to a subclass. The subclass constructor hands each view it finds to the
 * protected constructor, which stores it in a public final field, so callers reach the views
 * directly through the binding for its whole life.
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
import androidx.core.widget.NestedScrollView;
import androidx.databinding.Bindable;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.kyleduo.switchbutton.SwitchButton;
import com.calsatra.di.vm.PetNewDetailsVM;
import com.qmuiteam.qmui.widget.QMUIRadiusImageView;
import com.ralvotro.arch.ui.views.BarView;

public abstract class ActivityPetDetailsBinding extends ViewDataBinding {

  public final BarView barView;

  public final ImageView imageView;

  public final Button btSaveDetails;

  public final EditText editText;

  public final TextView ivAdPetImageTitle;

  public final QMUIRadiusImageView ivHead;

  public final RelativeLayout layoutDetails;

  public final LinearLayout llEditInfoLayout;

  public final NestedScrollView nestedScrollView;

  public final RadioButton firstRadioButton;

  public final RadioButton secondRadioButton;

  public final RecyclerView rvPhotos;

  public final RadioGroup rgSex;

  public final SwitchButton switchButton;

  public final TextView tvAddMore;

  public final TextView tvPetKind;

  public final ConstraintLayout constraintLayout;

  @Bindable
  protected PetNewDetailsVM viewModel;

  /**
   * getViewModel returns this field, so the getter reflects a view model only if the subclass's
   * setViewModel stores it here.
   */
  @Bindable
  protected com.calsatra.di.vm.PetNewDetailsVM mViewModel;

  /**
   * _localFieldCount is passed on to ViewDataBinding as the number of observed data slots the
   * subclass uses. Each view argument must already be cast to its field type by the caller.
   */
  protected ActivityPetDetailsBinding(Object _bindingComponent, View _root, int _localFieldCount,
      BarView barView, ImageView imageView, Button btSaveDetails, EditText editText, TextView ivAdPetImageTitle,
      QMUIRadiusImageView ivHead, RelativeLayout layoutDetails,
      LinearLayout llEditInfoLayout, NestedScrollView nestedScrollView, RadioButton firstRadioButton,
      RadioButton secondRadioButton, RecyclerView rvPhotos, RadioGroup rgSex,
      SwitchButton switchButton, TextView tvAddMore, TextView tvPetKind,
      ConstraintLayout constraintLayout) {
    super(_bindingComponent, _root, _localFieldCount);
    this.barView = barView;
    this.imageView = imageView;
    this.btSaveDetails = btSaveDetails;
    this.editText = editText;
    this.ivAdPetImageTitle = ivAdPetImageTitle;
    this.ivHead = ivHead;
    this.layoutDetails = layoutDetails;
    this.llEditInfoLayout = llEditInfoLayout;
    this.nestedScrollView = nestedScrollView;
    this.firstRadioButton = firstRadioButton;
    this.secondRadioButton = secondRadioButton;
    this.rvPhotos = rvPhotos;
    this.rgSex = rgSex;
    this.switchButton = switchButton;
    this.tvAddMore = tvAddMore;
    this.tvPetKind = tvPetKind;
    this.constraintLayout = constraintLayout;
  }

  public abstract void setViewModel(@Nullable com.calsatra.di.vm.PetNewDetailsVM viewModel);

  @Nullable
  public com.calsatra.di.vm.PetNewDetailsVM getViewModel() {
    // Returns null until a view model has been stored.
    return mViewModel;
  }
}
