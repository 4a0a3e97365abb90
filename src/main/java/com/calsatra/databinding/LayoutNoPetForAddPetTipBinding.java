/*
 * Holds the eight views of the add-pet tip layout, each assigned once by the constructor to a
 * public final field. No layout variable is declared, so callers reach the tip only through these
 * view references.
 */
package com.calsatra.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;
import com.calsatra.view.TextImageView;

public abstract class LayoutNoPetForAddPetTipBinding extends ViewDataBinding {
  @NonNull
  public final TextView btnAddData;

  @NonNull
  public final ImageView ivClose;

  @NonNull
  public final ImageView tipImage;

  @NonNull
  public final TextView tipTitle;

  /**
   * This one is a LinearLayout, while the three fields below use the app's own TextImageView type,
   * so callers can use that class's methods on them without a cast.
   */
  @NonNull
  public final LinearLayout tipTitleLayout;

  @NonNull
  public final TextImageView tvLeftTitle;

  @NonNull
  public final TextImageView tvMiddleTitle;

  @NonNull
  public final TextImageView tvRightTitle;

  protected LayoutNoPetForAddPetTipBinding(Object _bindingComponent, View _root, int _localFieldCount, TextView btnAddData, ImageView ivClose, ImageView tipImage, TextView tipTitle, LinearLayout tipTitleLayout, TextImageView tvLeftTitle, TextImageView tvMiddleTitle, TextImageView tvRightTitle) {
    super(_bindingComponent, _root, _localFieldCount);
    this.btnAddData = btnAddData;
    this.ivClose = ivClose;
    this.tipImage = tipImage;
    this.tipTitle = tipTitle;
    this.tipTitleLayout = tipTitleLayout;
    this.tvLeftTitle = tvLeftTitle;
    this.tvMiddleTitle = tvMiddleTitle;
    this.tvRightTitle = tvRightTitle;
  }
}
