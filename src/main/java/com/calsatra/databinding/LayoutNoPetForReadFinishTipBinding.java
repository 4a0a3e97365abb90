/*
 * Declares the nine views of the read-finish tip layout as public final fields, and holds the
 * bindable CommonTipVM in mVm, which getVm returns and which may be null. A subclass supplies the
 * views through the protected constructor. That constructor passes the component, root and
 * observer slot count straight to ViewDataBinding, then stores each view in its field.
 */
package com.calsatra.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.databinding.Bindable;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.calsatra.di.vm.CommonTipVM;
import com.calsatra.view.TextImageView;

public abstract class LayoutNoPetForReadFinishTipBinding extends ViewDataBinding {
  public final TextView btnAddData;

  public final ImageView ivClose;

  public final ImageView tipImage;

  public final TextView tipTitle;

  public final LinearLayout tipTitleLayout;

  public final TextImageView tvLeftTitle;

  public final TextImageView tvMiddleTitle;

  public final TextImageView tvRightTitle;

  public final TextView tvTip;

  /**
   * Subclasses assign this bindable VM field; getVm only reads it.
   */
  @Bindable
  protected CommonTipVM mVm;

  protected LayoutNoPetForReadFinishTipBinding(Object _bindingComponent, View _root,
      int _localFieldCount, TextView btnAddData, ImageView ivClose, ImageView tipImage,
      TextView tipTitle, LinearLayout tipTitleLayout, TextImageView tvLeftTitle,
      TextImageView tvMiddleTitle, TextImageView tvRightTitle, TextView tvTip) {
    super(_bindingComponent, _root, _localFieldCount);
    this.btnAddData = btnAddData;
    this.ivClose = ivClose;
    this.tipImage = tipImage;
    this.tipTitle = tipTitle;
    this.tipTitleLayout = tipTitleLayout;
    this.tvLeftTitle = tvLeftTitle;
    this.tvMiddleTitle = tvMiddleTitle;
    this.tvRightTitle = tvRightTitle;
    this.tvTip = tvTip;
  }

  @Nullable
  public com.calsatra.di.vm.CommonTipVM getVm() {
    return mVm;
  }
}
