/*
 * Declares the nine views of a tip layout as public final fields, each set once by the protected
 * constructor. That constructor hands the component, root and observer slot count to
 * ViewDataBinding. The bindable CommonTipVM lives in mVm, and subclasses must implement setVm.
 */
package com.calsatra.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import com.calsatra.di.vm.CommonTipVM;
import com.calsatra.view.TextImageView;
import com.qmuiteam.qmui.widget.QMUIRadiusImageView;

public abstract class LayoutPetNotOpenMatchingReadFinishTipBinding extends ViewDataBinding {
  public final TextView btnOpenMatching;

  public final ImageView ivClose;

  /**
   * Unlike tipImage in the read-finish no-pet binding, which is a plain ImageView, this one is a
   * QMUIRadiusImageView.
   */
  public final QMUIRadiusImageView tipImage;

  public final TextView tipTitle;

  public final LinearLayout tipTitleLayout;

  public final TextImageView tvLeftTitle;

  public final TextImageView tvMiddleTitle;

  public final TextImageView tvRightTitle;

  public final TextView tvTip;

  /**
   * This field is protected and bindable. setVm is abstract here, so storing the VM and any rebind
   * are left to the subclass.
   */
  @Bindable
  protected CommonTipVM mVm;

  protected LayoutPetNotOpenMatchingReadFinishTipBinding(Object _bindingComponent, View _root,
      int _localFieldCount, TextView btnOpenMatching, ImageView ivClose, QMUIRadiusImageView tipImage,
      TextView tipTitle, LinearLayout tipTitleLayout, TextImageView tvLeftTitle,
      TextImageView tvMiddleTitle, TextImageView tvRightTitle, TextView tvTip) {
    super(_bindingComponent, _root, _localFieldCount);
    this.btnOpenMatching = btnOpenMatching;
    this.ivClose = ivClose;
    this.tipImage = tipImage;
    this.tipTitle = tipTitle;
    this.tipTitleLayout = tipTitleLayout;
    this.tvLeftTitle = tvLeftTitle;
    this.tvMiddleTitle = tvMiddleTitle;
    this.tvRightTitle = tvRightTitle;
    this.tvTip = tvTip;
  }

  public abstract void setVm(CommonTipVM vm);
}
