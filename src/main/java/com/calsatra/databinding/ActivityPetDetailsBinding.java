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
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.kyleduo.switchbutton.SwitchButton;
import com.calsatra.di.vm.PetNewDetailsVM;
import com.qmuiteam.qmui.widget.QMUIRadiusImageView;
import com.ralvotro.arch.ui.views.BarView;

/**
 * Holds typed references to the pet details layout's views and the PetNewDetailsVM variable. A
 * generated subclass supplies the views and fills in viewModel.
 */
public abstract class ActivityPetDetailsBinding extends ViewDataBinding {

  public final BarView barView;

  public final ImageView imageView;

  public final Button button;

  public final EditText editText;

  public final TextView textView;

  public final QMUIRadiusImageView radiusImageView;

  public final RelativeLayout relativeLayout;

  public final LinearLayout linearLayout;

  public final NestedScrollView nestedScrollView;

  public final RadioButton firstRadioButton;

  public final RadioButton secondRadioButton;

  public final RecyclerView recyclerView;

  public final RadioGroup radioGroup;

  public final SwitchButton switchButton;

  public final TextView firstTextView;

  public final TextView secondTextView;

  public final ConstraintLayout constraintLayout;

  /**
   * Bindable, so a subclass setter can notify observers of this property when it replaces the view
   * model.
   */
  @Bindable
  protected PetNewDetailsVM viewModel;

  /**
   * Views arrive in a fixed order from the subclass's mapped array. Reordering these parameters
   * would assign views to the wrong fields.
   */
  protected ActivityPetDetailsBinding(Object _bindingComponent, View _root, int _localFieldCount,
      BarView barView, ImageView imageView, Button button, EditText editText, TextView textView,
      QMUIRadiusImageView radiusImageView, RelativeLayout relativeLayout,
      LinearLayout linearLayout, NestedScrollView nestedScrollView, RadioButton firstRadioButton,
      RadioButton secondRadioButton, RecyclerView recyclerView, RadioGroup radioGroup,
      SwitchButton switchButton, TextView firstTextView, TextView secondTextView,
      ConstraintLayout constraintLayout) {
    // _localFieldCount sizes the observer slots that ViewDataBinding keeps for this binding.
    super(_bindingComponent, _root, _localFieldCount);
    this.barView = barView;
    this.imageView = imageView;
    this.button = button;
    this.editText = editText;
    this.textView = textView;
    this.radiusImageView = radiusImageView;
    this.relativeLayout = relativeLayout;
    this.linearLayout = linearLayout;
    this.nestedScrollView = nestedScrollView;
    this.firstRadioButton = firstRadioButton;
    this.secondRadioButton = secondRadioButton;
    this.recyclerView = recyclerView;
    this.radioGroup = radioGroup;
    this.switchButton = switchButton;
    this.firstTextView = firstTextView;
    this.secondTextView = secondTextView;
    this.constraintLayout = constraintLayout;
  }
}
