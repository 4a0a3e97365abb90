/*
 * Abstract binding for a details layout that pages its content with a ViewPager and a
 * MagicIndicator. It has 21 final fields, one of them the nested LayoutPetDetailsCommonBinding,
 * plus a PetDetailsVM variable that a subclass's setPetDetailsVM stores. The variable has the same
 * type as in FragmentMyPetDetailsBinding, so one PetDetailsVM can be passed to either binding.
 */
package com.calsatra.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;
import androidx.viewpager.widget.ViewPager;
import com.calsatra.di.vm.PetDetailsVM;
import com.qmuiteam.qmui.layout.QMUIRelativeLayout;
import net.lucode.hackware.magicindicator.MagicIndicator;

public abstract class FragmentOtherPetDetailsBinding extends ViewDataBinding {
  /**
   * contentImage holds a ViewPager, not an ImageView, so it is filled by setting an adapter on the
   * pager rather than by setting an image.
   */
  @NonNull
  public final ViewPager contentImage;

  /**
   * contentLayout and topLayout share the QMUIRelativeLayout type, so only the constructor's
   * argument order tells them apart.
   */
  @NonNull
  public final QMUIRelativeLayout contentLayout;

  @NonNull
  public final MagicIndicator ind;

  /**
   * ivPetType, ivPetTypeName and ivPetWeight are all ImageViews; ivPetTypeName holds an image, not
   * text.
   */
  @NonNull
  public final ImageView ivPetType;

  @NonNull
  public final ImageView ivPetTypeName;

  @NonNull
  public final ImageView ivPetWeight;

  @NonNull
  public final LayoutPetDetailsCommonBinding layoutPetDetailsCommon;

  @NonNull
  public final View outer2;

  @NonNull
  public final QMUIRelativeLayout topLayout;

  @NonNull
  public final ImageView topMore;

  @NonNull
  public final ImageView topPullDown;

  @NonNull
  public final TextView ageText;

  @NonNull
  public final TextView matchingDescText;

  @NonNull
  public final TextView tvCharacterTitle;

  @NonNull
  public final TextView districtText;

  @NonNull
  public final ImageView ivGender;

  @NonNull
  public final TextView nameText;

  /**
   * varietyText and varietyTextAlt are adjacent TextViews in the parameter list; swapping them
   * compiles yet shows each text in the other's place.
   */
  @NonNull
  public final TextView varietyText;

  @NonNull
  public final TextView varietyTextAlt;

  @NonNull
  public final TextView weightText;

  @NonNull
  public final TextView sterilizedText;

  /**
   * Null until setPetDetailsVM is called; getPetDetailsVM returns it as is.
   */
  @Bindable
  protected PetDetailsVM mPetDetailsVM;

  /**
   * The argument order differs from FragmentMyPetDetailsBinding's, for example ageText comes after
   * the top views here, so arguments cannot be copied positionally from one constructor call to
   * the other.
   */
  protected FragmentOtherPetDetailsBinding(Object _bindingComponent, View _root, int _localFieldCount, ViewPager contentImage, QMUIRelativeLayout contentLayout, MagicIndicator ind, ImageView ivPetType, ImageView ivPetTypeName, ImageView ivPetWeight, LayoutPetDetailsCommonBinding layoutPetDetailsCommon, View outer2, QMUIRelativeLayout topLayout, ImageView topMore, ImageView topPullDown, TextView ageText, TextView matchingDescText, TextView tvCharacterTitle, TextView districtText, ImageView ivGender, TextView nameText, TextView varietyText, TextView varietyTextAlt, TextView weightText, TextView sterilizedText) {
    super(_bindingComponent, _root, _localFieldCount);
    this.contentImage = contentImage;
    this.contentLayout = contentLayout;
    this.ind = ind;
    this.ivPetType = ivPetType;
    this.ivPetTypeName = ivPetTypeName;
    this.ivPetWeight = ivPetWeight;
    this.layoutPetDetailsCommon = layoutPetDetailsCommon;
    this.outer2 = outer2;
    this.topLayout = topLayout;
    this.topMore = topMore;
    this.topPullDown = topPullDown;
    this.ageText = ageText;
    this.matchingDescText = matchingDescText;
    this.tvCharacterTitle = tvCharacterTitle;
    this.districtText = districtText;
    this.ivGender = ivGender;
    this.nameText = nameText;
    this.varietyText = varietyText;
    this.varietyTextAlt = varietyTextAlt;
    this.weightText = weightText;
    this.sterilizedText = sterilizedText;
  }

  public abstract void setPetDetailsVM(@Nullable PetDetailsVM petDetailsVM);

  @Nullable
  public PetDetailsVM getPetDetailsVM() {
    return mPetDetailsVM;
  }
}
