package com.calsatra.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;
import androidx.viewpager.widget.ViewPager;

import com.qmuiteam.qmui.widget.QMUIRadiusImageView;

import net.lucode.hackware.magicindicator.MagicIndicator;

/**
 * Holds the pet-reminder dialog's views. Each field is set once in the constructor, and the
 * subclass supplies them in parameter order.
 */
public abstract class DialogFriendChoosePetRemindBinding extends ViewDataBinding {
  public final TextView clickForDetail;

  public final MagicIndicator ind;

  public final TextView joinMatchButton;

  public final QMUIRadiusImageView petHeadImage;

  public final ViewPager petInfoViewPager;

  protected DialogFriendChoosePetRemindBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView clickForDetail, MagicIndicator ind, TextView joinMatchButton,
      QMUIRadiusImageView petHeadImage, ViewPager petInfoViewPager) {
    // _localFieldCount is the number of observed fields; the subclass passes 0.
    super(_bindingComponent, _root, _localFieldCount);
    this.clickForDetail = clickForDetail;
    this.ind = ind;
    this.joinMatchButton = joinMatchButton;
    this.petHeadImage = petHeadImage;
    this.petInfoViewPager = petInfoViewPager;
  }
}
