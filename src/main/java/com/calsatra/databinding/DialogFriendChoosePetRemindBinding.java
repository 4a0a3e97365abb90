/*
 * Holds final references to the five views of the pet-remind dialog that other code reaches by
 * field; the subclass constructor sets them once from its mapped view array.
 */
package com.calsatra.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;
import androidx.viewpager.widget.ViewPager;

import com.qmuiteam.qmui.widget.QMUIRadiusImageView;

import net.lucode.hackware.magicindicator.MagicIndicator;

public abstract class DialogFriendChoosePetRemindBinding extends ViewDataBinding {
  public final TextView clickForDetal;

  public final MagicIndicator ind;

  public final TextView joinMyNewMatchs;

  public final QMUIRadiusImageView petHeadImage;

  public final ViewPager petInfoImgViewPager;

  /**
   * _localFieldCount is the number of observed fields, passed on to ViewDataBinding; the subclass
   * passes 0.
   */
  protected DialogFriendChoosePetRemindBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView clickForDetal, MagicIndicator ind, TextView joinMyNewMatchs,
      QMUIRadiusImageView petHeadImage, ViewPager petInfoImgViewPager) {
    super(_bindingComponent, _root, _localFieldCount);
    this.clickForDetal = clickForDetal;
    this.ind = ind;
    this.joinMyNewMatchs = joinMyNewMatchs;
    this.petHeadImage = petHeadImage;
    this.petInfoImgViewPager = petInfoImgViewPager;
  }
}
